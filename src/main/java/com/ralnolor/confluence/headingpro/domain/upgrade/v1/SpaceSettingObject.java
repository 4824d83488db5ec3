/*
 * Shape of the EHSpaceSetting table as the version 1 upgrade task sees it. It maps the same table
 * as the current entity but declares both the older spaceId column and indexedSpaceId, so the task
 * can read one and write the other. Its columns differ from the current entity's: navigationTop,
 * disableNavLinksUnder, the three disabled-app and TOC options, navigationEditMode and
 * useCustomColors are absent. ObjectUpgradeTask1 passes this interface to migrate, so during that
 * step the table is shaped from these declarations.
 */
package com.ralnolor.confluence.headingpro.domain.upgrade.v1;

import net.java.ao.Accessor;
import net.java.ao.Entity;
import net.java.ao.Mutator;
import net.java.ao.Preload;
import net.java.ao.schema.Table;

@Preload
@Table("EHSpaceSetting")
public interface SpaceSettingObject extends Entity {
    /**
     * spaceId is the source column: ObjectUpgradeTask1 reads it for each row and copies it into
     * indexedSpaceId.
     */
    long getSpaceId();

    void setSpaceId(long spaceId);

    long getIndexedSpaceId();

    void setIndexedSpaceId(long spaceId);

    boolean getEnabled();

    void setEnabled(boolean value);

    boolean getEnabledForHome();

    void setEnabledForHome(boolean value);

    String getSelector();

    void setSelector(String value);

    int getHeadingIndent();

    void setHeadingIndent(int value);

    String getNumberOption();

    void setNumberOption(String value);

    String getExpandCollapseOption();

    void setExpandCollapseOption(String value);

    boolean getTitleExpandClickable();

    void setTitleExpandClickable(boolean value);

    boolean getUseNavigation();

    void setUseNavigation(boolean value);

    String getNavigationMode();

    void setNavigationMode(String value);

    boolean getWrapNavigationText();

    void setWrapNavigationText(boolean value);

    String getNavigationTitle();

    void setNavigationTitle(String value);

    int getNavigationWidth();

    void setNavigationWidth(int value);

    int getNavigationIndent();

    void setNavigationIndent(int value);

    String getExpandCollapseNavOption();

    void setExpandCollapseNavOption(String value);

    // Navigation default style configuration
    String getNavBackgroundColor();

    void setNavBackgroundColor(String value);

    /**
     * Opacity stays a double, matching the type the current entity gives the same column.
     */
    double getNavOpacity();

    void setNavOpacity(double value);

    int getNavBorderWidth();

    void setNavBorderWidth(int value);

    int getNavBorderRadius();

    void setNavBorderRadius(int value);

    String getNavBorderStyle();

    void setNavBorderStyle(String value);

    String getNavBorderColor();

    void setNavBorderColor(String value);

    int getNavPadding();

    void setNavPadding(int value);

    String getNavTitleBackgroundColor();

    void setNavTitleBackgroundColor(String value);

    String getNavTitleColor();

    void setNavTitleColor(String value);

    int getNavTitleFontSize();

    void setNavTitleFontSize(int value);

    String getNavTitleFontWeight();

    void setNavTitleFontWeight(String value);

    String getNavLinkColor();

    void setNavLinkColor(String value);

    int getNavLinkFontSize();

    void setNavLinkFontSize(int value);

    String getNavLinkFontWeight();

    void setNavLinkFontWeight(String value);

    String getNavLinkDecoration();

    void setNavLinkDecoration(String value);
    
	/**
	 * These explicit column names repeat the current entity's exactly, so both interfaces address
	 * the same columns. Changing one string here would map the method to a different column.
	 */
	@Accessor("LINK_DEC_COLOR")
	String getNavLinkDecorationColor();
	
	@Mutator("LINK_DEC_COLOR")
	void setNavLinkDecorationColor(String value);
    
    @Accessor("HOVER_LINK_COLOR")
   	String getNavLinkHoverColor();
   	
   	@Mutator("HOVER_LINK_COLOR")
   	void setNavLinkHoverColor(String value);
      
    @Accessor("HOVER_LINK_DEC")
	String getNavLinkHoverDecoration();
	
	@Mutator("HOVER_LINK_DEC")
	void setNavLinkHoverDecoration(String value);
	
	@Accessor("HOVER_LINK_DEC_COLOR")
	String getNavLinkHoverDecorationColor();
	
	@Mutator("HOVER_LINK_DEC_COLOR")
	void setNavLinkHoverDecorationColor(String value);
	
	@Accessor("HIGH_LINK_COLOR")
	String getNavLinkHighlightColor();
	
	@Mutator("HIGH_LINK_COLOR")
	void setNavLinkHighlightColor(String value);
	
	@Accessor("HIGH_LINK_FONT_WEIGHT")
	String getNavLinkHighlightFontWeight();
	
	@Mutator("HIGH_LINK_FONT_WEIGHT")
	void setNavLinkHighlightFontWeight(String value);
	
	@Accessor("HIGH_LINK_DEC")
	String getNavLinkHighlightDecoration();
	
	@Mutator("HIGH_LINK_DEC")
	void setNavLinkHighlightDecoration(String value);
	
	@Accessor("HIGH_LINK_DEC_COLOR")
	String getNavLinkHighlightDecorationColor();
	
	@Mutator("HIGH_LINK_DEC_COLOR")
	void setNavLinkHighlightDecorationColor(String value);
	
	@Accessor("EXP_BTN_COLOR")
	String getNavExpandButtonColor();
	
	@Mutator("EXP_BTN_COLOR")
	void setNavExpandButtonColor(String value);
	
	@Accessor("EXP_BTN_HOVER_COLOR")
	String getNavExpandButtonHoverColor();
	
	@Mutator("EXP_BTN_HOVER_COLOR")
	void setNavExpandButtonHoverColor(String value);
	
	@Accessor("SWITCH_BTN_COLOR")
	String getNavSwitcherButtonColor();
	
	@Mutator("SWITCH_BTN_COLOR")
	void setNavSwitcherButtonColor(String value);

	/**
	 * The switcher hover colour is the last column declared here; the current entity adds
	 * useCustomColors after it.
	 */
	@Accessor("SWITCH_BTN_HOVER_COLOR")
	String getNavSwitcherButtonHoverColor();
	
	@Mutator("SWITCH_BTN_HOVER_COLOR")
	void setNavSwitcherButtonHoverColor(String value);
}
