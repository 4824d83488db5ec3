/*
 * Holds one space's heading, navigation and navigation-style settings as plain fields with getters
 * and setters, and builds instances in three ways. The all-arguments constructor copies every
 * value and normalizes each color string by trimming and upper-casing it. createDefaultSetting
 * keeps the caller's space id and two enabled flags and fills the remaining options from Constants
 * through applyDefault. convertObjectToViewModel copies a stored SpaceSettingObject, substituting
 * Constants defaults only for null core strings and for a non-positive navigation top. None of
 * these paths sets licenseError, navigationLinkStyle or navigationCssStyle, so those stay null
 * until their setters are called.
 */
package com.ralnolor.confluence.headingpro.viewmodel;

import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.domain.SpaceSettingObject;

/**
 * Mutable bean carrying one space's heading and navigation settings between storage and the page.
 * There are no validation rules: ranges, allowed keyword values and color format are only enforced
 * where the constructor and the factories below do so.
 */
public class SpaceSettingViewModel {

    /**
     * Returns whatever setLicenseError last stored; the constructors and factories in this class
     * never assign it, so it is null otherwise.
     */
    public String getLicenseError() {
        return licenseError;
    }

    public void setLicenseError(String licenseError) {
        this.licenseError = licenseError;
    }

    private String licenseError;

    /**
     * Primitive long, so an instance from the no-argument constructor reports 0 until set;
     * convertObjectToViewModel takes it from the stored object's indexed space id.
     */
    public long getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(long spaceId) {
        this.spaceId = spaceId;
    }

    private long spaceId;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Taken from the factory argument or the stored object; applyDefault never changes it.
     */
    private boolean enabled;

    /**
     * Like enabled, this flag keeps the caller's value in createDefaultSetting because
     * applyDefault does not overwrite it.
     */
    public boolean isEnabledForHome() { return enabledForHome; }

    public void setEnabledForHome(boolean enabledForHome) { this.enabledForHome = enabledForHome; }

    private boolean enabledForHome;

    public String getSelector() {
        return selector;
    }

    public void setSelector(String selector) {
        this.selector = selector;
    }

    /**
     * convertObjectToViewModel replaces this with Constants.DEFAULT_SELECTOR only when the stored
     * value is null; any non-null stored string, even an empty one, is kept as it is.
     */
    private String selector;

    public int getHeadingIndent() {
        return headingIndent;
    }

    public void setHeadingIndent(int headingIndent) {
        this.headingIndent = headingIndent;
    }

    /**
     * Copied from a stored object with no fallback, so a stored 0 stays 0 rather than becoming
     * Constants.DEFAULT_HEADING_INDENT.
     */
    private int headingIndent;

    public String getNumberOption() {
        return numberOption;
    }

    public void setNumberOption(String numberOption) {
        this.numberOption = numberOption;
    }

    /**
     * A null in storage becomes Constants.DEFAULT_NUMBER_OPTIONS during conversion; the setter
     * itself accepts any string, null included.
     */
    private String numberOption;

    public String getExpandCollapseOption() {
        return expandCollapseOption;
    }

    public void setExpandCollapseOption(String expandCollapseOption) {
        this.expandCollapseOption = expandCollapseOption;
    }

    /**
     * Falls back to Constants.DEFAULT_EXPAND_COLLAPSE_OPTION on conversion only when the stored
     * value is null.
     */
    private String expandCollapseOption;

    public boolean isTitleExpandClickable() {
        return titleExpandClickable;
    }

    public void setTitleExpandClickable(boolean titleExpandClickable) {
        this.titleExpandClickable = titleExpandClickable;
    }

    /**
     * Primitive boolean, so it reads false after the no-argument constructor; conversion copies
     * the stored flag with no default.
     */
    private boolean titleExpandClickable;

    /**
     * Copied from storage with no default, unlike navigationMode and navigationTitle beside it,
     * which fall back to Constants values when null.
     */
    public boolean isUseNavigation() {
        return useNavigation;
    }

    public void setUseNavigation(boolean useNavigation) {
        this.useNavigation = useNavigation;
    }

    private boolean useNavigation;

    public String getNavigationMode() {
        return navigationMode;
    }

    public void setNavigationMode(String navigationMode) {
        this.navigationMode = navigationMode;
    }

    /**
     * Null in storage is replaced by Constants.DEFAULT_NAVIGATION_MODE on conversion; no check
     * limits it to particular values.
     */
    private String navigationMode;

    public boolean isWrapNavigationText() {
        return wrapNavigationText;
    }

    public void setWrapNavigationText(boolean wrapNavigationText) {
        this.wrapNavigationText = wrapNavigationText;
    }

    private boolean wrapNavigationText;

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public void setNavigationTitle(String navigationTitle) {
        this.navigationTitle = navigationTitle;
    }

    /**
     * Null in storage is replaced by Constants.DEFAULT_NAVIGATION_TITLE on conversion.
     */
    private String navigationTitle;

    public int getNavigationTop() {
        return navigationTop;
    }

    public void setNavigationTop(int navigationTop) {
        this.navigationTop = navigationTop;
    }

    /**
     * The setter accepts any int, including 0 and negatives; only conversion from a stored object
     * treats non-positive values as unset.
     */
    private int navigationTop;

    public int getNavigationWidth() {
        return navigationWidth;
    }

    public void setNavigationWidth(int navigationWidth) {
        this.navigationWidth = navigationWidth;
    }

    private int navigationWidth;

    public int getNavigationIndent() {
        return navigationIndent;
    }

    public void setNavigationIndent(int navigationIndent) {
        this.navigationIndent = navigationIndent;
    }

    private int navigationIndent;

    public int getDisableNavLinksUnder() {
        return disableNavLinksUnder;
    }

    public void setDisableNavLinksUnder(int disableNavLinksUnder) {
        this.disableNavLinksUnder = disableNavLinksUnder;
    }

    /**
     * Integer threshold with no range check in this class; the default comes from
     * Constants.DEFAULT_DISABLE_NAV_LINKS_UNDER and a stored value is copied unchanged.
     */
    private int disableNavLinksUnder;

    public String getNavigationLinkStyle() {
        return navigationLinkStyle;
    }

    public void setNavigationLinkStyle(String navigationLinkStyle) {
        this.navigationLinkStyle = navigationLinkStyle;
    }

    /**
     * Neither constructor nor any factory here assigns this field, so it stays null unless
     * setNavigationLinkStyle is called.
     */
    private String navigationLinkStyle;

    public String getExpandCollapseNavOption() {
        return expandCollapseNavOption;
    }

    public void setExpandCollapseNavOption(String expandCollapseNavOption) {
        this.expandCollapseNavOption = expandCollapseNavOption;
    }

    /**
     * Null in storage becomes Constants.DEFAULT_EXPAND_COLLAPSE_NAV_OPTION on conversion.
     */
    private String expandCollapseNavOption;

    public String getLabelsAppDisabled() {
        return labelsAppDisabled;
    }

    public void setLabelsAppDisabled(String labelsAppDisabled) {
        this.labelsAppDisabled = labelsAppDisabled;
    }

    /**
     * Held as a String rather than a boolean; conversion substitutes
     * Constants.DEFAULT_LABELS_APP_DISABLED for null, and the all-arguments constructor fills it
     * from the parameter named disabledLabelsApp.
     */
    private String labelsAppDisabled;

    public String getMacrosAppDisabled() {
        return macrosAppDisabled;
    }

    public void setMacrosAppDisabled(String macrosAppDisabled) {
        this.macrosAppDisabled = macrosAppDisabled;
    }

    /**
     * Same String handling and null fallback as labelsAppDisabled; the constructor fills it from
     * disabledMacrosApp.
     */
    private String macrosAppDisabled;

    public String getMacrosTOCDisabled() {
        return macrosTOCDisabled;
    }

    public void setMacrosTOCDisabled(String macrosTOCDisabled) {
        this.macrosTOCDisabled = macrosTOCDisabled;
    }

    /**
     * Same handling again; the constructor fills it from disabledMacroTOC.
     */
    private String macrosTOCDisabled;

    public String getNavigationEditMode() {
        return navigationEditMode;
    }

    public void setNavigationEditMode(String navigationEditMode) {
        this.navigationEditMode = navigationEditMode;
    }

    /**
     * Null in storage becomes Constants.DEFAULT_NAVIGATION_EDIT_MODE on conversion.
     */
    private String navigationEditMode;

    /**
     * Returns the stored text as is: it is upper-cased and trimmed only when the value came
     * through the all-arguments constructor, so values set by this setter or by conversion keep
     * their original case and spacing.
     */
    public String getNavBackgroundColor() {
        return navBackgroundColor;
    }

    /**
     * Unlike the constructor, this setter does no trimming or case change and accepts null.
     */
    public void setNavBackgroundColor(String navBackgroundColor) {
        this.navBackgroundColor = navBackgroundColor;
    }

    /**
     * Held as a double with no range check here; conversion copies the stored value and a fresh
     * no-argument instance reports 0.0.
     */
    public double getNavOpacity() {
        return navOpacity;
    }

    public void setNavOpacity(double navOpacity) {
        this.navOpacity = navOpacity;
    }

    public int getNavBorderWidth() {
        return navBorderWidth;
    }

    public void setNavBorderWidth(int navBorderWidth) {
        this.navBorderWidth = navBorderWidth;
    }

    public int getNavBorderRadius() {
        return navBorderRadius;
    }

    public void setNavBorderRadius(int navBorderRadius) {
        this.navBorderRadius = navBorderRadius;
    }

    public String getNavBorderStyle() {
        return navBorderStyle;
    }

    public void setNavBorderStyle(String navBorderStyle) {
        this.navBorderStyle = navBorderStyle;
    }

    public String getNavBorderColor() {
        return navBorderColor;
    }

    public void setNavBorderColor(String navBorderColor) {
        this.navBorderColor = navBorderColor;
    }

    public int getNavPadding() {
        return navPadding;
    }

    public void setNavPadding(int navPadding) {
        this.navPadding = navPadding;
    }

    public String getNavTitleBackgroundColor() {
        return navTitleBackgroundColor;
    }

    public void setNavTitleBackgroundColor(String navTitleBackgroundColor) {
        this.navTitleBackgroundColor = navTitleBackgroundColor;
    }

    public String getNavTitleColor() {
        return navTitleColor;
    }

    public void setNavTitleColor(String navTitleColor) {
        this.navTitleColor = navTitleColor;
    }

    public int getNavTitleFontSize() {
        return navTitleFontSize;
    }

    public void setNavTitleFontSize(int navTitleFontSize) {
        this.navTitleFontSize = navTitleFontSize;
    }

    public String getNavTitleFontWeight() {
        return navTitleFontWeight;
    }

    public void setNavTitleFontWeight(String navTitleFontWeight) {
        this.navTitleFontWeight = navTitleFontWeight;
    }

    public String getNavLinkColor() {
        return navLinkColor;
    }

    public void setNavLinkColor(String navLinkColor) {
        this.navLinkColor = navLinkColor;
    }

    public int getNavLinkFontSize() {
        return navLinkFontSize;
    }

    public void setNavLinkFontSize(int navLinkFontSize) {
        this.navLinkFontSize = navLinkFontSize;
    }

    public String getNavLinkFontWeight() {
        return navLinkFontWeight;
    }

    public void setNavLinkFontWeight(String navLinkFontWeight) {
        this.navLinkFontWeight = navLinkFontWeight;
    }

    public String getNavLinkDecoration() {
        return navLinkDecoration;
    }

    public void setNavLinkDecoration(String navLinkDecoration) {
        this.navLinkDecoration = navLinkDecoration;
    }

    public String getNavLinkDecorationColor() {
        return navLinkDecorationColor;
    }

    public void setNavLinkDecorationColor(String navLinkDecorationColor) {
        this.navLinkDecorationColor = navLinkDecorationColor;
    }

    public String getNavLinkHoverColor() {
        return navLinkHoverColor;
    }

    public void setNavLinkHoverColor(String navLinkHoverColor) {
        this.navLinkHoverColor = navLinkHoverColor;
    }

    public String getNavLinkHoverDecoration() {
        return navLinkHoverDecoration;
    }

    public void setNavLinkHoverDecoration(String navLinkHoverDecoration) {
        this.navLinkHoverDecoration = navLinkHoverDecoration;
    }

    public String getNavLinkHoverDecorationColor() {
        return navLinkHoverDecorationColor;
    }

    public void setNavLinkHoverDecorationColor(String navLinkHoverDecorationColor) {
        this.navLinkHoverDecorationColor = navLinkHoverDecorationColor;
    }

    public String getNavLinkHighlightColor() {
        return navLinkHighlightColor;
    }

    public void setNavLinkHighlightColor(String navLinkHighlightColor) {
        this.navLinkHighlightColor = navLinkHighlightColor;
    }

    public String getNavLinkHighlightFontWeight() {
        return navLinkHighlightFontWeight;
    }

    public void setNavLinkHighlightFontWeight(String navLinkHighlightFontWeight) {
        this.navLinkHighlightFontWeight = navLinkHighlightFontWeight;
    }

    public String getNavLinkHighlightDecoration() {
        return navLinkHighlightDecoration;
    }

    public void setNavLinkHighlightDecoration(String navLinkHighlightDecoration) {
        this.navLinkHighlightDecoration = navLinkHighlightDecoration;
    }

    public String getNavLinkHighlightDecorationColor() {
        return navLinkHighlightDecorationColor;
    }

    public void setNavLinkHighlightDecorationColor(String navLinkHighlightDecorationColor) {
        this.navLinkHighlightDecorationColor = navLinkHighlightDecorationColor;
    }

    public String getNavExpandButtonColor() {
        return navExpandButtonColor;
    }

    public void setNavExpandButtonColor(String navExpandButtonColor) {
        this.navExpandButtonColor = navExpandButtonColor;
    }

    public String getNavExpandButtonHoverColor() {
        return navExpandButtonHoverColor;
    }

    public void setNavExpandButtonHoverColor(String navExpandButtonHoverColor) {
        this.navExpandButtonHoverColor = navExpandButtonHoverColor;
    }

    public String getNavSwitcherButtonColor() {
        return navSwitcherButtonColor;
    }

    public void setNavSwitcherButtonColor(String navSwitcherButtonColor) {
        this.navSwitcherButtonColor = navSwitcherButtonColor;
    }

    public String getNavSwitcherButtonHoverColor() {
        return navSwitcherButtonHoverColor;
    }

    public void setNavSwitcherButtonHoverColor(String navSwitcherButtonHoverColor) {
        this.navSwitcherButtonHoverColor = navSwitcherButtonHoverColor;
    }

    public boolean isUseCustomColors() {
        return useCustomColors;
    }

    public void setUseCustomColors(boolean useCustomColors) {
        this.useCustomColors = useCustomColors;
    }

    /**
     * Conversion copies these styling fields with no null fallback, so a null stored color or
     * keyword arrives here as null; only the all-arguments constructor normalizes the color
     * strings.
     */
    private String navBackgroundColor;
    private double navOpacity;
    private int navBorderWidth;
    private int navBorderRadius;
    private String navBorderStyle;
    private String navBorderColor;
    private int navPadding;
    private String navTitleBackgroundColor;
    private String navTitleColor;
    private int navTitleFontSize;
    private String navTitleFontWeight;
    private String navLinkColor;
    private int navLinkFontSize;
    private String navLinkFontWeight;
    private String navLinkDecoration;
    private String navLinkDecorationColor;
    private String navLinkHoverColor;
    private String navLinkHoverDecoration;
    private String navLinkHoverDecorationColor;
    private String navLinkHighlightColor;
    private String navLinkHighlightFontWeight;
    private String navLinkHighlightDecoration;
    private String navLinkHighlightDecorationColor;
    private String navExpandButtonColor;
    private String navExpandButtonHoverColor;
    private String navSwitcherButtonColor;
    private String navSwitcherButtonHoverColor;
    /**
     * Copied without fallback on conversion; applyDefault sets it from
     * Constants.DEFAULT_USE_CUSTOM_COLORS.
     */
    private boolean useCustomColors;


    public String getNavigationCssStyle() {
        return navigationCssStyle;
    }

    public void setNavigationCssStyle(String navigationCssStyle) {
        this.navigationCssStyle = navigationCssStyle;
    }

    /**
     * Like navigationLinkStyle, never assigned by the constructors or factories, so null until its
     * setter runs.
     */
    private String navigationCssStyle;

    /**
     * Leaves every field at its Java default (null, 0, 0.0 or false); createDefaultSetting and
     * convertObjectToViewModel start from this and then fill fields by direct assignment or
     * setters.
     */
    public SpaceSettingViewModel() {
    }

    /**
     * Assigns each parameter to the field of the same name, except the three disabled-app strings,
     * and leaves licenseError, navigationLinkStyle and navigationCssStyle null. Parameters are
     * positional and many share a type, so swapping two neighbouring String or int arguments still
     * compiles but stores each value in the other's field.
     */
    public SpaceSettingViewModel(
            long spaceId,
            boolean enabled,
            boolean enabledForHome,
            String selector,
            int headingIndent,
            String numberOption,
            String expandCollapseOption,
            boolean titleExpandClickable,
            boolean useNavigation,
            String navigationMode,
            boolean wrapNavigationText,
            String navigationTitle,
            int navigationTop,
            int navigationWidth,
            int navigationIndent,
            int disableNavLinksUnder,
            String expandCollapseNavOption,
            String disabledLabelsApp,
            String disabledMacrosApp,
            String disabledMacroTOC,
            String navigationEditMode,
            String navBackgroundColor,
            double navOpacity,
            int navBorderWidth,
            int navBorderRadius,
            String navBorderStyle,
            String navBorderColor,
            int navPadding,
            String navTitleBackgroundColor,
            String navTitleColor,
            int navTitleFontSize,
            String navTitleFontWeight,
            String navLinkColor,
            int navLinkFontSize,
            String navLinkFontWeight,
            String navLinkDecoration,
            String navLinkDecorationColor,
            String navLinkHoverColor,
            String navLinkHoverDecoration,
            String navLinkHoverDecorationColor,
            String navLinkHighlightColor,
            String navLinkHighlightFontWeight,
            String navLinkHighlightDecoration,
            String navLinkHighlightDecorationColor,
            String navExpandButtonColor,
            String navExpandButtonHoverColor,
            String navSwitcherButtonColor,
            String navSwitcherButtonHoverColor,
            boolean useCustomColors) {

        this.spaceId = spaceId;
        this.enabled = enabled;
        this.enabledForHome = enabledForHome;
        this.selector = selector;
        this.headingIndent = headingIndent;
        this.numberOption = numberOption;
        this.expandCollapseOption = expandCollapseOption;
        this.titleExpandClickable = titleExpandClickable;
        this.useNavigation = useNavigation;
        this.navigationMode = navigationMode;
        this.wrapNavigationText = wrapNavigationText;
        this.navigationTitle = navigationTitle;
        this.navigationTop = navigationTop;
        this.navigationWidth = navigationWidth;
        this.navigationIndent = navigationIndent;
        this.disableNavLinksUnder = disableNavLinksUnder;
        this.expandCollapseNavOption = expandCollapseNavOption;
        // Parameter names differ from field names here: disabledLabelsApp feeds labelsAppDisabled,
        // and the next two lines follow the same pattern.
        this.labelsAppDisabled = disabledLabelsApp;
        this.macrosAppDisabled = disabledMacrosApp;
        this.macrosTOCDisabled = disabledMacroTOC;
        this.navigationEditMode = navigationEditMode;
        // Each color argument is trimmed then upper-cased, so " #1a2b3c " is stored as "#1A2B3C";
        // a null color argument throws NullPointerException here, and toUpperCase() follows the
        // default locale.
        this.navBackgroundColor = navBackgroundColor.trim().toUpperCase();
        this.navOpacity = navOpacity;
        this.navBorderWidth = navBorderWidth;
        this.navBorderRadius = navBorderRadius;
        // Keyword strings such as the border style are stored untouched, with no trim or case
        // change, unlike the colors around them.
        this.navBorderStyle = navBorderStyle;
        this.navBorderColor = navBorderColor.trim().toUpperCase();
        this.navPadding = navPadding;
        this.navTitleBackgroundColor = navTitleBackgroundColor.trim().toUpperCase();
        this.navTitleColor = navTitleColor.trim().toUpperCase();
        this.navTitleFontSize = navTitleFontSize;
        // Font weights and decorations keep their case; among the constructor's assignments, only
        // fields whose names end in Color are normalized.
        this.navTitleFontWeight = navTitleFontWeight;
        this.navLinkColor = navLinkColor.trim().toUpperCase();
        this.navLinkFontSize = navLinkFontSize;
        this.navLinkFontWeight = navLinkFontWeight;
        this.navLinkDecoration = navLinkDecoration;
        this.navLinkDecorationColor = navLinkDecorationColor.trim().toUpperCase();
        this.navLinkHoverColor = navLinkHoverColor.trim().toUpperCase();
        this.navLinkHoverDecoration = navLinkHoverDecoration;
        this.navLinkHoverDecorationColor = navLinkHoverDecorationColor.trim().toUpperCase();
        this.navLinkHighlightColor = navLinkHighlightColor.trim().toUpperCase();
        this.navLinkHighlightFontWeight = navLinkHighlightFontWeight;
        this.navLinkHighlightDecoration = navLinkHighlightDecoration;
        this.navLinkHighlightDecorationColor = navLinkHighlightDecorationColor.trim().toUpperCase();
        this.navExpandButtonColor = navExpandButtonColor.trim().toUpperCase();
        this.navExpandButtonHoverColor = navExpandButtonHoverColor.trim().toUpperCase();
        this.navSwitcherButtonColor = navSwitcherButtonColor.trim().toUpperCase();
        this.navSwitcherButtonHoverColor = navSwitcherButtonHoverColor.trim().toUpperCase();
        this.useCustomColors = useCustomColors;
    }

    /**
     * Sets the space id and the two enabled flags by direct field access, then passes the instance
     * to applyDefault, which overwrites every other option it covers; since applyDefault never
     * touches these three fields, they survive. Color defaults go through setters, so they are not
     * trimmed or upper-cased on this path.
     */
    public static SpaceSettingViewModel createDefaultSetting(long spaceId, boolean enabled, boolean enabledForHome) {
        SpaceSettingViewModel setting = new SpaceSettingViewModel();
        setting.spaceId = spaceId;
        setting.enabled = enabled;
        setting.enabledForHome = enabledForHome;

        return applyDefault(setting);
    }

    /**
     * Builds a new view model from a stored record through setters, applying Constants fallbacks
     * only for the null checks shown and the non-positive navigationTop check, while every styling
     * field is copied unchanged, null included. A null obj throws NullPointerException at the
     * first getter call, and licenseError, navigationLinkStyle and navigationCssStyle are not
     * filled.
     */
    public static SpaceSettingViewModel convertObjectToViewModel(SpaceSettingObject obj) {
        SpaceSettingViewModel setting = new SpaceSettingViewModel();
        setting.setSpaceId(obj.getIndexedSpaceId());
        setting.setEnabled(obj.getEnabled());
        setting.setEnabledForHome(obj.getEnabledForHome());
        // Each ternary below calls the getter twice and falls back only on null, so any non-null
        // stored value passes through instead of becoming the default.
        setting.setSelector(obj.getSelector() != null ? obj.getSelector() : Constants.DEFAULT_SELECTOR);
        setting.setHeadingIndent(obj.getHeadingIndent());
        setting.setNumberOption(obj.getNumberOption() != null ? obj.getNumberOption() : Constants.DEFAULT_NUMBER_OPTIONS);
        setting.setExpandCollapseOption(obj.getExpandCollapseOption() != null ? obj.getExpandCollapseOption() : Constants.DEFAULT_EXPAND_COLLAPSE_OPTION);
        setting.setTitleExpandClickable(obj.getTitleExpandClickable());
        setting.setUseNavigation(obj.getUseNavigation());
        setting.setNavigationMode(obj.getNavigationMode() != null ? obj.getNavigationMode() : Constants.DEFAULT_NAVIGATION_MODE);
        setting.setWrapNavigationText(obj.getWrapNavigationText());
        setting.setNavigationTitle(obj.getNavigationTitle() != null ? obj.getNavigationTitle() : Constants.DEFAULT_NAVIGATION_TITLE);
        // Values of 0 or below count as unset: a stored 0 yields Constants.DEFAULT_NAVIGATION_TOP,
        // while a stored 120 is kept.
        setting.setNavigationTop(obj.getNavigationTop() > 0 ? obj.getNavigationTop() : Constants.DEFAULT_NAVIGATION_TOP);
        // Width, indent and the link threshold get no fallback, so a stored 0 stays 0 even though
        // navigationTop treats 0 as unset.
        setting.setNavigationWidth(obj.getNavigationWidth());
        setting.setNavigationIndent(obj.getNavigationIndent());
        setting.setDisableNavLinksUnder(obj.getDisableNavLinksUnder());
        setting.setExpandCollapseNavOption(obj.getExpandCollapseNavOption() != null ? obj.getExpandCollapseNavOption() : Constants.DEFAULT_EXPAND_COLLAPSE_NAV_OPTION);
        setting.setLabelsAppDisabled(obj.getLabelsAppDisabled() != null ? obj.getLabelsAppDisabled() : Constants.DEFAULT_LABELS_APP_DISABLED);
        setting.setMacrosAppDisabled(obj.getMacrosAppDisabled() != null ? obj.getMacrosAppDisabled() : Constants.DEFAULT_MACROS_APP_DISABLED);
        setting.setMacrosTOCDisabled(obj.getMacrosTOCDisabled() != null ? obj.getMacrosTOCDisabled() : Constants.DEFAULT_MACROS_TOC_DISABLED);

        setting.setNavigationEditMode(obj.getNavigationEditMode() != null ? obj.getNavigationEditMode() : Constants.DEFAULT_NAVIGATION_EDIT_MODE);

        // From here on every styling value is copied verbatim: a null color stays null and
        // lower-case hex stays lower-case, because the setters skip the trim and upper-casing the
        // all-arguments constructor performs.
        setting.setNavBackgroundColor(obj.getNavBackgroundColor());
        setting.setNavOpacity(obj.getNavOpacity());
        setting.setNavBorderWidth(obj.getNavBorderWidth());
        setting.setNavBorderRadius(obj.getNavBorderRadius());
        setting.setNavBorderStyle(obj.getNavBorderStyle());
        setting.setNavBorderColor(obj.getNavBorderColor());
        setting.setNavPadding(obj.getNavPadding());

        setting.setNavTitleBackgroundColor(obj.getNavTitleBackgroundColor());
        setting.setNavTitleColor(obj.getNavTitleColor());
        setting.setNavTitleFontSize(obj.getNavTitleFontSize());
        setting.setNavTitleFontWeight(obj.getNavTitleFontWeight());

        setting.setNavLinkColor(obj.getNavLinkColor());
        setting.setNavLinkFontSize(obj.getNavLinkFontSize());
        setting.setNavLinkFontWeight(obj.getNavLinkFontWeight());
        setting.setNavLinkDecoration(obj.getNavLinkDecoration());
        setting.setNavLinkDecorationColor(obj.getNavLinkDecorationColor());

        setting.setNavLinkHoverColor(obj.getNavLinkHoverColor());
        setting.setNavLinkHoverDecoration(obj.getNavLinkHoverDecoration());
        setting.setNavLinkHoverDecorationColor(obj.getNavLinkHoverDecorationColor());

        setting.setNavLinkHighlightColor(obj.getNavLinkHighlightColor());
        setting.setNavLinkHighlightFontWeight(obj.getNavLinkHighlightFontWeight());
        setting.setNavLinkHighlightDecoration(obj.getNavLinkHighlightDecoration());
        setting.setNavLinkHighlightDecorationColor(obj.getNavLinkHighlightDecorationColor());

        setting.setNavExpandButtonColor(obj.getNavExpandButtonColor());
        setting.setNavExpandButtonHoverColor(obj.getNavExpandButtonHoverColor());
        setting.setNavSwitcherButtonColor(obj.getNavSwitcherButtonColor());
        setting.setNavSwitcherButtonHoverColor(obj.getNavSwitcherButtonHoverColor());
        setting.setUseCustomColors(obj.getUseCustomColors());


        return setting;
    }


    /**
     * Overwrites every option except spaceId, enabled, enabledForHome, licenseError,
     * navigationLinkStyle and navigationCssStyle with its Constants default, and returns the same
     * instance it was given, so the caller's object is changed in place. Each setter writes its
     * own field, so their order carries no meaning. A new setting field needs a line here too, or
     * default settings will leave it at its Java default.
     */
    private static SpaceSettingViewModel applyDefault(SpaceSettingViewModel setting) {
        setting.setSelector(Constants.DEFAULT_SELECTOR);
        setting.setHeadingIndent(Constants.DEFAULT_HEADING_INDENT);
        setting.setNumberOption(Constants.DEFAULT_NUMBER_OPTIONS);
        setting.setExpandCollapseOption(Constants.DEFAULT_EXPAND_COLLAPSE_OPTION);
        setting.setTitleExpandClickable(Constants.DEFAULT_TITLE_EXPAND_CLICKABLE);
        setting.setUseNavigation(Constants.DEFAULT_USE_NAVIGATION);
        setting.setNavigationMode(Constants.DEFAULT_NAVIGATION_MODE);
        setting.setWrapNavigationText(Constants.DEFAULT_WRAP_NAVIGATION_TEXT);
        setting.setNavigationTitle(Constants.DEFAULT_NAVIGATION_TITLE);
        setting.setNavigationTop(Constants.DEFAULT_NAVIGATION_TOP);
        setting.setNavigationWidth(Constants.DEFAULT_NAVIGATION_WIDTH);
        setting.setNavigationIndent(Constants.DEFAULT_NAVIGATION_INDENT);
        setting.setDisableNavLinksUnder(Constants.DEFAULT_DISABLE_NAV_LINKS_UNDER);
        setting.setExpandCollapseNavOption(Constants.DEFAULT_EXPAND_COLLAPSE_NAV_OPTION);
        setting.setLabelsAppDisabled(Constants.DEFAULT_LABELS_APP_DISABLED);
        setting.setMacrosAppDisabled(Constants.DEFAULT_MACROS_APP_DISABLED);
        setting.setMacrosTOCDisabled(Constants.DEFAULT_MACROS_TOC_DISABLED);
        setting.setNavigationEditMode(Constants.DEFAULT_NAVIGATION_EDIT_MODE);

        // Default colors go through the plain setters, so they are stored exactly as written in
        // Constants with no trimming or upper-casing.
        setting.setNavBackgroundColor(Constants.DEFAULT_NAVIGATION_BACKGROUND_COLOR);
        setting.setNavOpacity(Constants.DEFAULT_NAVIGATION_OPACITY);
        setting.setNavBorderWidth(Constants.DEFAULT_NAVIGATION_BORDER_WIDTH);
        setting.setNavBorderRadius(Constants.DEFAULT_NAVIGATION_BORDER_RADIUS);
        setting.setNavBorderStyle(Constants.DEFAULT_NAVIGATION_BORDER_STYLE);
        setting.setNavBorderColor(Constants.DEFAULT_NAVIGATION_BORDER_COLOR);
        setting.setNavPadding(Constants.DEFAULT_NAVIGATION_PADDING);

        setting.setNavTitleBackgroundColor(Constants.DEFAULT_NAVIGATION_TITLE_BACKGROUND_COLOR);
        setting.setNavTitleColor(Constants.DEFAULT_NAVIGATION_TITLE_COLOR);
        setting.setNavTitleFontSize(Constants.DEFAULT_NAVIGATION_TITLE_FONT_SIZE);
        setting.setNavTitleFontWeight(Constants.DEFAULT_NAVIGATION_TITLE_FONT_WEIGHT);

        setting.setNavLinkColor(Constants.DEFAULT_NAVIGATION_LINK_COLOR);
        setting.setNavLinkFontSize(Constants.DEFAULT_NAVIGATION_LINK_FONT_SIZE);
        setting.setNavLinkFontWeight(Constants.DEFAULT_NAVIGATION_LINK_FONT_WEIGHT);
        setting.setNavLinkDecoration(Constants.DEFAULT_NAVIGATION_LINK_DECORATION);
        setting.setNavLinkDecorationColor(Constants.DEFAULT_NAVIGATION_LINK_DECORATION_COLOR);

        setting.setNavLinkHoverColor(Constants.DEFAULT_NAVIGATION_LINK_HOVER_COLOR);
        setting.setNavLinkHoverDecoration(Constants.DEFAULT_NAVIGATION_LINK_HOVER_DECORATION);
        setting.setNavLinkHoverDecorationColor(Constants.DEFAULT_NAVIGATION_LINK_HOVER_DECORATION_COLOR);

        setting.setNavLinkHighlightColor(Constants.DEFAULT_NAVIGATION_LINK_HIGHLIGHT_COLOR);
        setting.setNavLinkHighlightFontWeight(Constants.DEFAULT_NAVIGATION_LINK_HIGHLIGHT_FONT_WEIGHT);
        setting.setNavLinkHighlightDecoration(Constants.DEFAULT_NAVIGATION_LINK_HIGHLIGHT_DECORATION);
        setting.setNavLinkHighlightDecorationColor(Constants.DEFAULT_NAVIGATION_LINK_HIGHLIGHT_DECORATION_COLOR);

        setting.setNavExpandButtonColor(Constants.DEFAULT_NAVIGATION_EXPAND_BUTTON_COLOR);
        setting.setNavExpandButtonHoverColor(Constants.DEFAULT_NAVIGATION_EXPAND_BUTTON_HOVER_COLOR);
        setting.setNavSwitcherButtonColor(Constants.DEFAULT_NAVIGATION_SWITCHER_BUTTON_COLOR);
        setting.setNavSwitcherButtonHoverColor(Constants.DEFAULT_NAVIGATION_SWITCHER_BUTTON_HOVER_COLOR);
        setting.setUseCustomColors(Constants.DEFAULT_USE_CUSTOM_COLORS);

        // Returning the argument lets createDefaultSetting hand back the call's result directly.
        return setting;
    }
}
