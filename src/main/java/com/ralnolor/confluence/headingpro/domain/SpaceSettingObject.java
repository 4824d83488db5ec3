/*
 * Active Objects entity for the EHSpaceSetting table, holding one row of settings per space id.
 * The settings cover headings, the navigation panel's placement and mode, and its colours and
 * fonts. Active Objects implements this interface at runtime. Each getter and setter pair maps to
 * one column, named from the getter unless @Accessor and @Mutator name it explicitly. The v1
 * upgrade task fills indexedSpaceId by copying each row's older space id column into it.
 */
package com.ralnolor.confluence.headingpro.domain;

import net.java.ao.Accessor;
import net.java.ao.Entity;
import net.java.ao.Mutator;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;
import net.java.ao.schema.Unique;

@Preload
@Table("EHSpaceSetting")
public interface SpaceSettingObject extends Entity {
    @NotNull
    @Unique
    long getIndexedSpaceId();

    void setIndexedSpaceId(long spaceId);

    boolean getEnabled();

    void setEnabled(boolean enabled);

    boolean getEnabledForHome();

    void setEnabledForHome(boolean enabledForHome);

    /**
     * The selector and the option columns are plain strings, and nothing in this entity limits
     * them to a fixed set of values.
     */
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

    /**
     * Top, width and indent are plain ints, and the entity enforces no range on them.
     */
    int getNavigationTop();

    void setNavigationTop(int value);

    int getNavigationWidth();

    void setNavigationWidth(int value);

    int getNavigationIndent();

    void setNavigationIndent(int value);
    
    int getDisableNavLinksUnder();

    void setDisableNavLinksUnder(int value);
    
    String getExpandCollapseNavOption();

    void setExpandCollapseNavOption(String value);
    
    String getLabelsAppDisabled();

    void setLabelsAppDisabled(String value);
    
    String getMacrosAppDisabled();

    void setMacrosAppDisabled(String value);
    
    String getMacrosTOCDisabled();

    void setMacrosTOCDisabled(String value);
    
    String getNavigationEditMode();

    void setNavigationEditMode(String value); 

    // Navigation default style configuration
    String getNavBackgroundColor();

    void setNavBackgroundColor(String value);

    /**
     * Opacity is the only double column in this entity.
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
	 * From here on, each pair names its column explicitly. The getter and setter must carry the
	 * same string, or they would read and write different columns.
	 */
	@Accessor("LINK_DEC_COLOR")
	String getNavLinkDecorationColor();
	
	@Mutator("LINK_DEC_COLOR")
	void setNavLinkDecorationColor(String value);
    
    /**
     * The hover, highlight, expand-button and switcher-button colours use the same explicit
     * naming. Renaming a method leaves its column unchanged, while changing the annotation string
     * points the method at a different column.
     */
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

	@Accessor("SWITCH_BTN_HOVER_COLOR")
	String getNavSwitcherButtonHoverColor();
	
	@Mutator("SWITCH_BTN_HOVER_COLOR")
	void setNavSwitcherButtonHoverColor(String value);
	
	// switch to control if we use custom colors
	@Accessor("USE_CUSTOM_COLORS")
	boolean getUseCustomColors();
	void setUseCustomColors(boolean value);
}
