/*
 * Maps the EHSpaceSetting table in the shape the version 4 upgrade migrates to: heading options,
 * navigation panel layout and styling, and a custom colours flag. The upgrade task migrates with
 * this interface, then reads and clears getUseCustomColors on each row. Each getter and setter
 * pair stands for one column, named after the property unless an Accessor or Mutator names it.
 */
package com.ralnolor.confluence.headingpro.domain.upgrade.v4;

import net.java.ao.Accessor;
import net.java.ao.Entity;
import net.java.ao.Mutator;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;
import net.java.ao.schema.Unique;

/**
 * Preload makes Active Objects load all columns with each fetched row, so the getter calls in the
 * upgrade loop need no further query.
 */
@Preload
@Table("EHSpaceSetting")
public interface SpaceSettingObject extends Entity {

  /**
   * Migrating with NotNull and Unique puts constraints on the column: every row must hold an
   * indexed space id, and no two rows may share one. The version 2 upgrade deletes rows that
   * repeat an id, which leaves data that can take the unique constraint.
   */
  @NotNull
  @Unique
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

  int getNavigationTop();

  void setNavigationTop(int navigationTop);

  int getNavigationWidth();

  void setNavigationWidth(int navigationWidth);

  int getNavigationIndent();

  void setNavigationIndent(int navigationIndent);

  int getDisableNavLinksUnder();

  void setDisableNavLinksUnder(int disableNavLinksUnder);

  String getExpandCollapseNavOption();

  void setExpandCollapseNavOption(String expandCollapseNavOption);

  String getLabelsAppDisabled();

  void setLabelsAppDisabled(String labelsAppDisabled);

  String getMacrosAppDisabled();

  void setMacrosAppDisabled(String macrosAppDisabled);

  String getMacrosTOCDisabled();

  void setMacrosTOCDisabled(String macrosTOCDisabled);

  String getNavigationEditMode();

  void setNavigationEditMode(String navigationEditMode);

  String getNavBackgroundColor();

  void setNavBackgroundColor(String navBackgroundColor);

  /**
   * Opacity is the only fractional column, stored as a double.
   */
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
   * Paired annotations must carry the same literal so that reads and writes hit one column. These
   * short names replace the ones Active Objects would derive from the longer method names.
   */
  @Accessor("LINK_DEC_COLOR")
  String getNavLinkDecorationColor();

  @Mutator("LINK_DEC_COLOR")
  void setNavLinkDecorationColor(String navLinkDecorationColor);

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
   * Button colour columns follow the same pairing, under the EXP_BTN_ and SWITCH_BTN_ prefixes.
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

  /**
   * Only the getter names its column. The setter has no Mutator, so its column is the one Active
   * Objects derives from setUseCustomColors. That name must match USE_CUSTOM_COLORS for the
   * version 4 upgrade's writes to land in the column it reads.
   */
  @Accessor("USE_CUSTOM_COLORS")
  boolean getUseCustomColors();

  void setUseCustomColors(boolean useCustomColors);
}
