/*
 * Holds the plugin's fixed values as public static final fields: a template module key and a
 * template name pattern, default values for the space and navigation settings, the strings those
 * settings can take as options, and content type names. Nothing here holds state, since every
 * value is a literal. Some defaults repeat the text of an option constant, so changing one side
 * alone would make them stop matching.
 */
package com.ralnolor.confluence.headingpro;

public class Constants {
    public static final String SOY_TEMPLATE_MODULE_KEY = "com.ralnolor.confluence.headingpro.easy-heading-pro:soy-templates";
    /**
     * The %s slot takes one short template name, so formatting this pattern with a name such as x
     * gives this prefix followed by .x.
     */
    public static final String SOY_TEMPLATE_NAME = "com.ralnolor.confluence.headingpro.templates.%s";

    public static final boolean DEFAULT_USE_GLOBAL_SETTING = false;
    public static final boolean DEFAULT_ENABLE_SPACE_BY_DEFAULT = true;
    public static final boolean DEFAULT_ENABLE_PLUGIN = true;
    public static final boolean DEFAULT_ENABLE_FOR_HOME = true;
    /**
     * Comma-separated CSS selector list that covers the first three heading levels of
     * ALL_SELECTOR, which lists all six.
     */
    public static final String DEFAULT_SELECTOR = "h1,h2,h3";
    public static final int DEFAULT_HEADING_INDENT = 20;
    /**
     * Same text as OPTION_DISABLE_NUMBER, so the default numbering choice is that option; the two
     * must change together to stay matched.
     */
    public static final String DEFAULT_NUMBER_OPTIONS = "disabled";
    /**
     * Same text as OPTION_EXPAND_ALL below.
     */
    public static final String DEFAULT_EXPAND_COLLAPSE_OPTION = "expand-all";
    public static final boolean DEFAULT_TITLE_EXPAND_CLICKABLE = false;

    public static final boolean DEFAULT_USE_NAVIGATION = true;
    public static final String DEFAULT_NAVIGATION_MODE = "right-popup";
    public static final boolean DEFAULT_WRAP_NAVIGATION_TEXT = false;
    public static final String DEFAULT_NAVIGATION_TITLE = "Navigation";
    public static final int DEFAULT_NAVIGATION_TOP = 90;
    public static final int DEFAULT_NAVIGATION_WIDTH = 250;
    public static final int DEFAULT_NAVIGATION_INDENT = 10;
    public static final int DEFAULT_DISABLE_NAV_LINKS_UNDER = 0;
    public static final String DEFAULT_EXPAND_COLLAPSE_NAV_OPTION = "collapse-all";
    /**
     * Empty strings, so by default no labels or macros are listed.
     */
    public static final String DEFAULT_LABELS_APP_DISABLED = "";
    public static final String DEFAULT_MACROS_APP_DISABLED = "";
    public static final String DEFAULT_MACROS_TOC_DISABLED = "";

    public static final String DEFAULT_NAVIGATION_EDIT_MODE = "right";

    /**
     * Colours are CSS hex strings; these defaults equal the fallback values inside the var()
     * expressions of StyleTemplates.AtlassianTheme, for example #F4F5F7 for the backgrounds and
     * #0052CC for the links.
     */
    public static final String DEFAULT_NAVIGATION_BACKGROUND_COLOR = "#F4F5F7";
    /**
     * CSS opacity runs from 0 to 1, so 0.9 leaves the panel slightly see-through.
     */
    public static final double DEFAULT_NAVIGATION_OPACITY = 0.9;
    public static final int DEFAULT_NAVIGATION_BORDER_WIDTH = 1;
    public static final int DEFAULT_NAVIGATION_BORDER_RADIUS = 6;
    public static final String DEFAULT_NAVIGATION_BORDER_STYLE = "solid";
    public static final String DEFAULT_NAVIGATION_BORDER_COLOR = "#F4F5F7";
    public static final int DEFAULT_NAVIGATION_PADDING = 8;
    public static final String DEFAULT_NAVIGATION_TITLE_BACKGROUND_COLOR = "#F4F5F7";
    public static final String DEFAULT_NAVIGATION_TITLE_COLOR = "#2C2C2C";
    public static final int DEFAULT_NAVIGATION_TITLE_FONT_SIZE = 18;
    public static final String DEFAULT_NAVIGATION_TITLE_FONT_WEIGHT = "bold";
    public static final String DEFAULT_NAVIGATION_LINK_COLOR = "#0052CC";
    public static final int DEFAULT_NAVIGATION_LINK_FONT_SIZE = 14;
    public static final String DEFAULT_NAVIGATION_LINK_FONT_WEIGHT = "normal";
    public static final String DEFAULT_NAVIGATION_LINK_DECORATION = "none";
    public static final String DEFAULT_NAVIGATION_LINK_DECORATION_COLOR = "#0052CC";
    public static final String DEFAULT_NAVIGATION_LINK_HOVER_COLOR = "#0052CC";
    public static final String DEFAULT_NAVIGATION_LINK_HOVER_DECORATION = "underline";
    public static final String DEFAULT_NAVIGATION_LINK_HOVER_DECORATION_COLOR = "#0052CC";
    public static final String DEFAULT_NAVIGATION_LINK_HIGHLIGHT_COLOR = "#0052CC";
    public static final String DEFAULT_NAVIGATION_LINK_HIGHLIGHT_FONT_WEIGHT = "bold";
    public static final String DEFAULT_NAVIGATION_LINK_HIGHLIGHT_DECORATION = "none";
    public static final String DEFAULT_NAVIGATION_LINK_HIGHLIGHT_DECORATION_COLOR = "#0052CC";
    public static final String DEFAULT_NAVIGATION_EXPAND_BUTTON_COLOR = "#999999";
    public static final String DEFAULT_NAVIGATION_EXPAND_BUTTON_HOVER_COLOR = "#333333";
    public static final String DEFAULT_NAVIGATION_SWITCHER_BUTTON_COLOR = "#999999";
    public static final String DEFAULT_NAVIGATION_SWITCHER_BUTTON_HOVER_COLOR = "#333333";

    public static final boolean DEFAULT_USE_CUSTOM_COLORS = false;
    public static final boolean DEFAULT_USER_SETTING_ENABLED = true;

    /**
     * Space id reserved for the global setting; it is a long to match Space.getId as used in
     * EasyHeadingSpaceAdminAction.
     */
    public static final long GLOBAL_SETTING_SPACE_ID = 0L;
    public static final String ALL_SELECTOR = "h1,h2,h3,h4,h5,h6";

    /**
     * Values for the expand and collapse options; DEFAULT_EXPAND_COLLAPSE_NAV_OPTION uses
     * collapse-all, which has no constant of its own here.
     */
    public static final String OPTION_NO_EXPAND_COLLAPSE = "no-expand-collapse";
    public static final String OPTION_EXPAND_ALL = "expand-all";

    /**
     * Values for the numbering option; disabled and no-numbers are different strings, so code
     * comparing them treats them as separate choices.
     */
    public static final String OPTION_DISABLE_NUMBER = "disabled";
    public static final String OPTION_NO_NUMBER = "no-numbers";
    public static final String OPTION_NUMBER_ROMAN_UPPER_CASE = "upper-case-roman-numbers";
    public static final String OPTION_NUMBER_ROMAN_LOWER_CASE = "lower-case-roman-numbers";
    public static final String OPTION_NUMBER_ARABIC = "arabic-numbers";

    public static final String PAGE_CONTENT_TYPE_BLOG = "blogpost";
    public static final String PAGE_CONTENT_TYPE_PAGE = "page";
}
