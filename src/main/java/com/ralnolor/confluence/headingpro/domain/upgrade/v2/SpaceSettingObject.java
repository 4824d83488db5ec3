/*
 * Maps the EHSpaceSetting table as the version 2 upgrade needs it: one Active Objects row holding
 * heading options and navigation panel styling. The upgrade migrates the table to match these
 * getters, then reads only getIndexedSpaceId and deletes rows that repeat a value. Each getter and
 * setter pair stands for one column. Most column names come from the property name, while the
 * link, hover, highlight and button properties give theirs explicitly.
 */
package com.ralnolor.confluence.headingpro.domain.upgrade.v2;

import net.java.ao.Accessor;
import net.java.ao.Entity;
import net.java.ao.Mutator;
import net.java.ao.Preload;
import net.java.ao.schema.Table;

/**
 * Preload asks Active Objects to load every column when rows are fetched, so iterating find
 * results in the upgrade needs no further query per getter.
 */
@Preload
@Table("EHSpaceSetting")
public interface SpaceSettingObject extends Entity {

  /**
   * Not used for deduplication: two rows with the same space id both survive the upgrade when
   * their indexed space ids differ.
   */
  long getSpaceId();

  void setSpaceId(long spaceId);

  /**
   * Grouping key of the version 2 upgrade; once it has run, each value is held by at most one row.
   */
  long getIndexedSpaceId();

  void setIndexedSpaceId(long indexedSpaceId);

  boolean getEnabled();

  void setEnabled(boolean enabled);

  boolean getEnabledForHome();

  void setEnabledForHome(boolean enabledForHome);

  String getSelector();

  void setSelector(String selector);

  int getHeadingIndent();

  void setHeadingIndent(int headingIndent);

  String getNumberOption();

  void setNumberOption(String numberOption);

  String getExpandCollapseOption();

  void setExpandCollapseOption(String expandCollapseOption);

  boolean getTitleExpandClickable();

  void setTitleExpandClickable(boolean titleExpandClickable);

  boolean getUseNavigation();

  void setUseNavigation(boolean useNavigation);

  String getNavigationMode();

  void setNavigationMode(String navigationMode);

  boolean getWrapNavigationText();

  void setWrapNavigationText(boolean wrapNavigationText);

  String getNavigationTitle();

  void setNavigationTitle(String navigationTitle);

  int getNavigationWidth();

  void setNavigationWidth(int navigationWidth);

  int getNavigationIndent();

  void setNavigationIndent(int navigationIndent);

  String getExpandCollapseNavOption();

  void setExpandCollapseNavOption(String expandCollapseNavOption);

  String getNavBackgroundColor();

  void setNavBackgroundColor(String navBackgroundColor);

  double getNavOpacity();

  void setNavOpacity(double navOpacity);

  int getNavBorderWidth();

  void setNavBorderWidth(int navBorderWidth);

  int getNavBorderRadius();

  void setNavBorderRadius(int navBorderRadius);

  String getNavBorderStyle();

  void setNavBorderStyle(String navBorderStyle);

  String getNavBorderColor();

  void setNavBorderColor(String navBorderColor);

  int getNavPadding();

  void setNavPadding(int navPadding);

  String getNavTitleBackgroundColor();

  void setNavTitleBackgroundColor(String navTitleBackgroundColor);

  String getNavTitleColor();

  void setNavTitleColor(String navTitleColor);

  int getNavTitleFontSize();

  void setNavTitleFontSize(int navTitleFontSize);

  String getNavTitleFontWeight();

  void setNavTitleFontWeight(String navTitleFontWeight);

  String getNavLinkColor();

  void setNavLinkColor(String navLinkColor);

  int getNavLinkFontSize();

  void setNavLinkFontSize(int navLinkFontSize);

  String getNavLinkFontWeight();

  void setNavLinkFontWeight(String navLinkFontWeight);

  String getNavLinkDecoration();

  void setNavLinkDecoration(String navLinkDecoration);

  /**
   * Accessor and Mutator must name the same column so that reads and writes agree. LINK_DEC_COLOR
   * replaces the column name that Active Objects would otherwise derive from the method name.
   */
  @Accessor("LINK_DEC_COLOR")
  String getNavLinkDecorationColor();

  @Mutator("LINK_DEC_COLOR")
  void setNavLinkDecorationColor(String navLinkDecorationColor);

  /**
   * Hover styling columns share the HOVER_ prefix, with each literal repeated on its getter and
   * setter.
   */
  @Accessor("HOVER_LINK_COLOR")
  String getNavLinkHoverColor();

  @Mutator("HOVER_LINK_COLOR")
  void setNavLinkHoverColor(String navLinkHoverColor);

  @Accessor("HOVER_LINK_DEC")
  String getNavLinkHoverDecoration();

  @Mutator("HOVER_LINK_DEC")
  void setNavLinkHoverDecoration(String navLinkHoverDecoration);

  @Accessor("HOVER_LINK_DEC_COLOR")
  String getNavLinkHoverDecorationColor();

  @Mutator("HOVER_LINK_DEC_COLOR")
  void setNavLinkHoverDecorationColor(String navLinkHoverDecorationColor);

  /**
   * Highlight styling columns use the HIGH_ prefix under the same pairing rule.
   */
  @Accessor("HIGH_LINK_COLOR")
  String getNavLinkHighlightColor();

  @Mutator("HIGH_LINK_COLOR")
  void setNavLinkHighlightColor(String navLinkHighlightColor);

  @Accessor("HIGH_LINK_FONT_WEIGHT")
  String getNavLinkHighlightFontWeight();

  @Mutator("HIGH_LINK_FONT_WEIGHT")
  void setNavLinkHighlightFontWeight(String navLinkHighlightFontWeight);

  @Accessor("HIGH_LINK_DEC")
  String getNavLinkHighlightDecoration();

  @Mutator("HIGH_LINK_DEC")
  void setNavLinkHighlightDecoration(String navLinkHighlightDecoration);
  
  @Accessor("HIGH_LINK_DEC_COLOR")
  String getNavLinkHighlightDecorationColor();

  @Mutator("HIGH_LINK_DEC_COLOR")
  void setNavLinkHighlightDecorationColor(String navLinkHighlightDecorationColor);

  /**
   * Expand and switcher button colours use the EXP_BTN_ and SWITCH_BTN_ column prefixes.
   */
  @Accessor("EXP_BTN_COLOR")
  String getNavExpandButtonColor();

  @Mutator("EXP_BTN_COLOR")
  void setNavExpandButtonColor(String navExpandButtonColor);

  @Accessor("EXP_BTN_HOVER_COLOR")
  String getNavExpandButtonHoverColor();

  @Mutator("EXP_BTN_HOVER_COLOR")
  void setNavExpandButtonHoverColor(String navExpandButtonHoverColor);

  @Accessor("SWITCH_BTN_COLOR")
  String getNavSwitcherButtonColor();

  @Mutator("SWITCH_BTN_COLOR")
  void setNavSwitcherButtonColor(String navSwitcherButtonColor);

  @Accessor("SWITCH_BTN_HOVER_COLOR")
  String getNavSwitcherButtonHoverColor();

  @Mutator("SWITCH_BTN_HOVER_COLOR")
  void setNavSwitcherButtonHoverColor(String navSwitcherButtonHoverColor);
}
