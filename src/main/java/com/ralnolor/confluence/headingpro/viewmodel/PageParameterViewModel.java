/*
 * Holds the effective heading and navigation settings for one page as a flat bean, derived in the
 * five-argument constructor from a SpaceSettingViewModel and a UserSettingViewModel. Most values
 * are copied straight from the space setting. The constructor also works out whether the feature
 * is on for this page and substitutes a default selector when none is set. It turns each
 * expand/collapse option string into three derived values: an on/off flag, an expand-all flag and
 * a heading level. The getters and setters do no checking, so a setter can later overwrite a
 * derived value without updating the option string it came from.
 */
package com.ralnolor.confluence.headingpro.viewmodel;

import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.Page;
import com.ralnolor.confluence.headingpro.Constants;

public class PageParameterViewModel
{
  private String licenseError;
  /**
   * Effective switch for this page, combining the space settings with the content deactivation
   * flag; the user's own choice is held apart in enabledByUser and does not affect it.
   */
  private boolean enabled;
  private boolean enabledByUser;
  private String selector;
  private int headingIndent;
  private String numberOption;
  private String expandCollapseOption;
  private boolean enableExpandCollapse;
  private boolean expandAllByDefault;
  /**
   * Heading level up to which headings start expanded; it stays 0 unless the option begins with
   * the collapse-all-but-headings- prefix.
   */
  private int expandUntil;
  private boolean titleExpandClickable;
  private boolean useNavigation;
  private String navigationMode;
  private boolean wrapNavigationText;
  private String navigationTitle;
  private int navigationTop;
  private int navigationWidth;
  private int navigationIndent;
  private int disableNavLinksUnder;
  private String navigationLinkStyle;
  private String expandCollapseNavOption;
  private boolean enableNavExpandCollapse;
  private boolean expandNavAllByDefault;
  private int expandNavUntil;
  private String labelsAppDisabled;
  private String macrosAppDisabled;
  private String macrosTOCDisabled;
  private String navigationCssStyle;

  public String getLicenseError()
  {
    return licenseError;
  }

  public void setLicenseError(String licenseError)
  {
    this.licenseError = licenseError;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public boolean isEnabledByUser()
  {
    return enabledByUser;
  }

  public void setEnabledByUser(boolean enabledByUser)
  {
    this.enabledByUser = enabledByUser;
  }

  public String getSelector()
  {
    return selector;
  }

  public void setSelector(String selector)
  {
    this.selector = selector;
  }

  public int getHeadingIndent()
  {
    return headingIndent;
  }

  public void setHeadingIndent(int headingIndent)
  {
    this.headingIndent = headingIndent;
  }

  public String getNumberOption()
  {
    return numberOption;
  }

  public void setNumberOption(String numberOption)
  {
    this.numberOption = numberOption;
  }

  public String getExpandCollapseOption()
  {
    return expandCollapseOption;
  }

  public void setExpandCollapseOption(String expandCollapseOption)
  {
    this.expandCollapseOption = expandCollapseOption;
  }

  public boolean isEnableExpandCollapse()
  {
    return enableExpandCollapse;
  }

  public void setEnableExpandCollapse(boolean enableExpandCollapse)
  {
    this.enableExpandCollapse = enableExpandCollapse;
  }

  public boolean isExpandAllByDefault()
  {
    return expandAllByDefault;
  }

  public void setExpandAllByDefault(boolean expandAllByDefault)
  {
    this.expandAllByDefault = expandAllByDefault;
  }

  public int getExpandUntil()
  {
    return expandUntil;
  }

  public void setExpandUntil(int expandUntil)
  {
    this.expandUntil = expandUntil;
  }

  public boolean isTitleExpandClickable()
  {
    return titleExpandClickable;
  }

  public void setTitleExpandClickable(boolean titleExpandClickable)
  {
    this.titleExpandClickable = titleExpandClickable;
  }

  public boolean isUseNavigation()
  {
    return useNavigation;
  }

  public void setUseNavigation(boolean useNavigation)
  {
    this.useNavigation = useNavigation;
  }

  public String getNavigationMode()
  {
    return navigationMode;
  }

  public void setNavigationMode(String navigationMode)
  {
    this.navigationMode = navigationMode;
  }

  public boolean isWrapNavigationText()
  {
    return wrapNavigationText;
  }

  public void setWrapNavigationText(boolean wrapNavigationText)
  {
    this.wrapNavigationText = wrapNavigationText;
  }

  public String getNavigationTitle()
  {
    return navigationTitle;
  }

  public void setNavigationTitle(String navigationTitle)
  {
    this.navigationTitle = navigationTitle;
  }

  public int getNavigationTop()
  {
    return navigationTop;
  }

  public void setNavigationTop(int navigationTop)
  {
    this.navigationTop = navigationTop;
  }

  public int getNavigationWidth()
  {
    return navigationWidth;
  }

  public void setNavigationWidth(int navigationWidth)
  {
    this.navigationWidth = navigationWidth;
  }

  public int getNavigationIndent()
  {
    return navigationIndent;
  }

  public void setNavigationIndent(int navigationIndent)
  {
    this.navigationIndent = navigationIndent;
  }

  public int getDisableNavLinksUnder()
  {
    return disableNavLinksUnder;
  }

  public void setDisableNavLinksUnder(int disableNavLinksUnder)
  {
    this.disableNavLinksUnder = disableNavLinksUnder;
  }

  public String getNavigationLinkStyle()
  {
    return navigationLinkStyle;
  }

  public void setNavigationLinkStyle(String navigationLinkStyle)
  {
    this.navigationLinkStyle = navigationLinkStyle;
  }

  public String getExpandCollapseNavOption()
  {
    return expandCollapseNavOption;
  }

  public void setExpandCollapseNavOption(String expandCollapseNavOption)
  {
    this.expandCollapseNavOption = expandCollapseNavOption;
  }

  public String getLabelsAppDisabled()
  {
    return labelsAppDisabled;
  }

  public void setLabelsAppDisabled(String labelsAppDisabled)
  {
    this.labelsAppDisabled = labelsAppDisabled;
  }

  public String getMacrosAppDisabled()
  {
    return macrosAppDisabled;
  }

  public void setMacrosAppDisabled(String macrosAppDisabled)
  {
    this.macrosAppDisabled = macrosAppDisabled;
  }

  public String getMacrosTOCDisabled()
  {
    return macrosTOCDisabled;
  }

  public void setMacrosTOCDisabled(String macrosTOCDisabled)
  {
    this.macrosTOCDisabled = macrosTOCDisabled;
  }

  public boolean isEnableNavExpandCollapse()
  {
    return enableNavExpandCollapse;
  }

  public void setEnableNavExpandCollapse(boolean enableNavExpandCollapse)
  {
    this.enableNavExpandCollapse = enableNavExpandCollapse;
  }

  public boolean isExpandNavAllByDefault()
  {
    return expandNavAllByDefault;
  }

  public void setExpandNavAllByDefault(boolean expandNavAllByDefault)
  {
    this.expandNavAllByDefault = expandNavAllByDefault;
  }

  public int getExpandNavUntil()
  {
    return expandNavUntil;
  }

  public void setExpandNavUntil(int expandNavUntil)
  {
    this.expandNavUntil = expandNavUntil;
  }

  public String getNavigationCssStyle()
  {
    return navigationCssStyle;
  }

  public void setNavigationCssStyle(String navigationCssStyle)
  {
    this.navigationCssStyle = navigationCssStyle;
  }

  /**
   * Leaves every field at its Java default (booleans false, ints 0, strings null), so selector and
   * both option strings stay null until set.
   */
  public PageParameterViewModel()
  {
  }

  /**
   * The constructor dereferences spaceSetting and userSetting at once, so neither may be null. The
   * space setting's selector and both expand/collapse option strings must also be non-null,
   * because trim, equals and startsWith are called on them. A null page counts as not the home
   * page.
   */
  public PageParameterViewModel(Page page, BlogPost blogpost, SpaceSettingViewModel spaceSetting, UserSettingViewModel userSetting, boolean contentDeactivated)
  {
    licenseError = spaceSetting.getLicenseError();
    enabledByUser = userSetting.isEnabled();

    // The home page also needs the enabledForHome flag. For example, with the space enabled, home
    // disabled and no deactivation, a home page gets false while any other page, or a null page,
    // gets true; contentDeactivated set to true forces false in both branches.
    if ((page != null) && (page.isHomePage()))
    {
      enabled = ((spaceSetting.isEnabled()) && (spaceSetting.isEnabledForHome()) && (!contentDeactivated));
    }
    else
    {
      enabled = ((spaceSetting.isEnabled()) && (!contentDeactivated));
    }

    selector = spaceSetting.getSelector();
    // Trim is used only for the blank test: a selector of only spaces becomes
    // Constants.ALL_SELECTOR, while a non-blank selector is kept with its surrounding whitespace.
    if (selector.trim().isEmpty()) {
      selector = Constants.ALL_SELECTOR;
    }
    headingIndent = spaceSetting.getHeadingIndent();
    numberOption = spaceSetting.getNumberOption();
    String opt = spaceSetting.getExpandCollapseOption();
    expandCollapseOption = opt;
    // The two flags are separate tests of the same string. An option such as
    // collapse-all-but-headings-3 gives enableExpandCollapse true, expandAllByDefault false and
    // expandUntil 3, while OPTION_NO_EXPAND_COLLAPSE gives false, false and 0.
    enableExpandCollapse = (!opt.equals(Constants.OPTION_NO_EXPAND_COLLAPSE));
    expandAllByDefault = (opt.equals(Constants.OPTION_EXPAND_ALL));
    expandUntil = 0;
    // the heading level is the last character of the option
    if (opt.startsWith("collapse-all-but-headings-")) {
      // Only the final character is read, so "collapse-all-but-headings-3" gives 3. A non-digit
      // last character makes Integer.parseInt throw NumberFormatException.
      expandUntil = Integer.parseInt(opt.substring(opt.length() - 1));
    }
    // These values are copied without range or null checks.
    titleExpandClickable = spaceSetting.isTitleExpandClickable();
    useNavigation = spaceSetting.isUseNavigation();
    navigationMode = spaceSetting.getNavigationMode();
    wrapNavigationText = spaceSetting.isWrapNavigationText();
    navigationTitle = spaceSetting.getNavigationTitle();
    navigationTop = spaceSetting.getNavigationTop();
    navigationWidth = spaceSetting.getNavigationWidth();
    navigationIndent = spaceSetting.getNavigationIndent();
    disableNavLinksUnder = spaceSetting.getDisableNavLinksUnder();
    navigationLinkStyle = spaceSetting.getNavigationLinkStyle();
    // The navigation option is decoded exactly as the heading option above, with the same
    // last-character parse. A last character that is not a digit throws the same
    // NumberFormatException and aborts construction.
    String optNav = spaceSetting.getExpandCollapseNavOption();
    expandCollapseNavOption = optNav;
    enableNavExpandCollapse = (!optNav.equals(Constants.OPTION_NO_EXPAND_COLLAPSE));
    expandNavAllByDefault = (optNav.equals(Constants.OPTION_EXPAND_ALL));
    expandNavUntil = 0;
    if (optNav.startsWith("collapse-all-but-headings-")) {
      expandNavUntil = Integer.parseInt(optNav.substring(optNav.length() - 1));
    }
    // The remaining app and style settings pass through unchanged.
    labelsAppDisabled = spaceSetting.getLabelsAppDisabled();
    macrosAppDisabled = spaceSetting.getMacrosAppDisabled();
    macrosTOCDisabled = spaceSetting.getMacrosTOCDisabled();
    navigationCssStyle = spaceSetting.getNavigationCssStyle();
  }

}
