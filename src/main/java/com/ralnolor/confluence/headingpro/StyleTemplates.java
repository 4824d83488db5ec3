/*
 * Preset navigation styles, each a static method that writes a fixed set of values into the
 * SpaceSettingViewModel it is given and returns that same object. The caller's model is changed in
 * place, so a caller that needs its earlier values must copy them first. The blue, orange and
 * green presets each set the same 27 fields, covering colours, opacity, border, padding, fonts and
 * link decorations, so applying one replaces any earlier preset on those fields. AtlassianTheme
 * sets only 14 colour fields, so the other style fields keep what the model held before. A null
 * model throws NullPointerException at the first setter.
 */
package com.ralnolor.confluence.headingpro;

import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;

public class StyleTemplates {

    /**
     * Each value is a CSS var() reference to a design token with a hex fallback that the browser
     * uses when the token is not defined; the fallbacks equal the colour defaults in Constants, so
     * without tokens the result looks like the default style. Opacity, border width, radius and
     * style, padding, font sizes, weights and decorations are left as they were.
     */
    public static SpaceSettingViewModel AtlassianTheme(SpaceSettingViewModel setting) {
        setting.setNavBackgroundColor("var(--ds-background-accent-gray-subtlest, #F4F5F7)");
        setting.setNavBorderColor("var(--ds-background-accent-gray-subtlest, #F4F5F7)");
        setting.setNavTitleBackgroundColor("var(--ds-background-accent-gray-subtlest, #F4F5F7)");
        setting.setNavTitleColor("var(--ds-text, #2C2C2C)");
        setting.setNavLinkColor("var(--ds-link, #0052CC)");
        setting.setNavLinkDecorationColor("var(--ds-link, #0052CC)");
        setting.setNavLinkHoverColor("var(--ds-link, #0052CC)");
        setting.setNavLinkHoverDecorationColor("var(--ds-link, #0052CC)");
        setting.setNavLinkHighlightColor("var(--ds-link, #0052CC)");
        setting.setNavLinkHighlightDecorationColor("var(--ds-link, #0052CC)");
        setting.setNavExpandButtonColor("var(--ds-icon, #999999)");
        // Hover colours for both buttons use the same selected-hover token with a #333333
        // fallback.
        setting.setNavExpandButtonHoverColor("var(--ds-background-selected-bold-hovered, #333333)");
        setting.setNavSwitcherButtonColor("var(--ds-icon, #999999)");
        setting.setNavSwitcherButtonHoverColor("var(--ds-background-selected-bold-hovered, #333333)");

        return setting;
    }

    /**
     * White panel framed by a one-pixel solid border in the same blue as the title bar, links and
     * highlights.
     */
    public static SpaceSettingViewModel BlueStandard(SpaceSettingViewModel setting) {
        setting.setNavBackgroundColor("#FFFFFF");
        setting.setNavOpacity(0.9);
        setting.setNavBorderWidth(1);
        setting.setNavBorderRadius(10);
        setting.setNavBorderStyle("solid");
        setting.setNavBorderColor("#0049B0");
        setting.setNavPadding(8);
        setting.setNavTitleBackgroundColor("#0049B0");
        setting.setNavTitleColor("#FFFFFF");
        setting.setNavTitleFontSize(18);
        setting.setNavTitleFontWeight("bold");
        setting.setNavLinkColor("#0049B0");
        setting.setNavLinkFontSize(14);
        setting.setNavLinkFontWeight("normal");
        setting.setNavLinkDecoration("none");
        setting.setNavLinkDecorationColor("#0049B0");
        setting.setNavLinkHoverColor("#0049B0");
        setting.setNavLinkHoverDecoration("underline");
        setting.setNavLinkHoverDecorationColor("#0049B0");
        setting.setNavLinkHighlightColor("#0049B0");
        setting.setNavLinkHighlightFontWeight("bold");
        setting.setNavLinkHighlightDecoration("none");
        setting.setNavLinkHighlightDecorationColor("#0049B0");
        setting.setNavExpandButtonColor("#999999");
        setting.setNavExpandButtonHoverColor("#0049B0");
        // The switcher button uses light greys (#CCCCCC, hover #EEEEEE), unlike the grey-to-blue
        // expand button above.
        setting.setNavSwitcherButtonColor("#CCCCCC");
        setting.setNavSwitcherButtonHoverColor("#EEEEEE");

        return setting;
    }

    /**
     * Orange panel with near-white links; the border colour matches the background.
     */
    public static SpaceSettingViewModel OrangeStandard(SpaceSettingViewModel setting) {
        setting.setNavBackgroundColor("#FE7D55");
        setting.setNavOpacity(0.9);
        // A border width of 0 means no border is drawn, even though a style and colour are set.
        setting.setNavBorderWidth(0);
        setting.setNavBorderRadius(10);
        setting.setNavBorderStyle("solid");
        setting.setNavBorderColor("#FE7D55");
        setting.setNavPadding(8);
        // The title bar is light grey with dark text, unlike the near-white links on orange.
        setting.setNavTitleBackgroundColor("#dddddd");
        setting.setNavTitleColor("#2C2C2C");
        setting.setNavTitleFontSize(18);
        setting.setNavTitleFontWeight("bold");
        setting.setNavLinkColor("#FEFEFE");
        setting.setNavLinkFontSize(14);
        setting.setNavLinkFontWeight("normal");
        setting.setNavLinkDecoration("none");
        setting.setNavLinkDecorationColor("#FEFEFE");
        setting.setNavLinkHoverColor("#FEFEFE");
        setting.setNavLinkHoverDecoration("underline");
        setting.setNavLinkHoverDecorationColor("#FEFEFE");
        setting.setNavLinkHighlightColor("#FEFEFE");
        setting.setNavLinkHighlightFontWeight("bold");
        setting.setNavLinkHighlightDecoration("none");
        setting.setNavLinkHighlightDecorationColor("#FEFEFE");
        setting.setNavExpandButtonColor("#999999");
        setting.setNavExpandButtonHoverColor("#333333");
        setting.setNavSwitcherButtonColor("#999999");
        setting.setNavSwitcherButtonHoverColor("#333333");

        return setting;
    }

    /**
     * White panel with a dotted green border and grey text that turns green on hover.
     */
    public static SpaceSettingViewModel GreenStandard(SpaceSettingViewModel setting) {
        setting.setNavBackgroundColor("#FFFFFF");
        setting.setNavOpacity(0.9);
        setting.setNavBorderWidth(1);
        setting.setNavBorderRadius(10);
        setting.setNavBorderStyle("dotted");
        setting.setNavBorderColor("#B2CD43");
        setting.setNavPadding(8);
        setting.setNavTitleBackgroundColor("#B2CD43");
        setting.setNavTitleColor("#707070");
        setting.setNavTitleFontSize(18);
        setting.setNavTitleFontWeight("normal");
        setting.setNavLinkColor("#707070");
        setting.setNavLinkFontSize(13);
        // lighter is a relative CSS weight, worked out against the inherited font weight, and
        // pairs with the smaller size of 13.
        setting.setNavLinkFontWeight("lighter");
        setting.setNavLinkDecoration("none");
        setting.setNavLinkDecorationColor("#707070");
        setting.setNavLinkHoverColor("#B2CD43");
        // Hover changes only the colour here; no underline appears, unlike the blue and orange
        // presets.
        setting.setNavLinkHoverDecoration("none");
        setting.setNavLinkHoverDecorationColor("#B2CD43");
        setting.setNavLinkHighlightColor("#B2CD43");
        setting.setNavLinkHighlightFontWeight("normal");
        setting.setNavLinkHighlightDecoration("none");
        setting.setNavLinkHighlightDecorationColor("#B2CD43");
        setting.setNavExpandButtonColor("#707070");
        setting.setNavExpandButtonHoverColor("#B2CD43");
        setting.setNavSwitcherButtonColor("#707070");
        setting.setNavSwitcherButtonHoverColor("#B2CD43");

        return setting;
    }
}
