/*
 * Tests the content deactivation servlet and the style preview servlet end to end over HTTP, each
 * test on the fresh host and store the base class starts. The deactivation test walks one piece of
 * content through search, deactivation, reading back and activation in that order, so each step
 * sees the state left by the one before. The preview test posts complete style objects and checks
 * the returned CSS text.
 */
package com.ralnolor.confluence.headingpro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * Content deactivation and the navigation style preview.
 */
public class ContentJobsTest extends PluginHostTest {
    /**
     * The deactivation servlet takes an action query parameter on GET and a JSON body on POST.
     */
    private static final String DEACTIVATION = "/plugins/servlet/easy-heading-pro/content-deactivation";
    private static final String STYLE = "/plugins/servlet/easy-heading-pro/style";

    @Test
    public void contentIsSearchedDeactivatedListedAndActivatedAgain() throws Exception {
        String search = get("bob", DEACTIVATION + "?action=search&title=Guide").body();
        // A title search spans spaces here: content 12 and content 22 both match Guide.
        assertTrue(search.contains("data-content-id=\"12\"") && search.contains("data-content-id=\"22\""));

        HttpResponse<String> deactivated = post("bob", DEACTIVATION, "{\"contentId\": 22, \"beingDeactivated\": true}");
        assertEquals(200, deactivated.statusCode());
        // The POST answers with the updated row as JSON, its status derived from the new flag and
        // its space link included.
        assertEquals("Deactivated", new JSONObject(deactivated.body()).getString("status"));
        assertEquals("/display/TEAM", new JSONObject(deactivated.body()).getString("spaceUrl"));

        JSONArray models = new JSONArray(get("bob", DEACTIVATION + "?action=get&contentId=22").body());
        assertEquals(1, models.length());
        assertTrue(models.getJSONObject(0).getBoolean("deactivated"));
        assertEquals("TEAM", models.getJSONObject(0).getString("spaceKey"));
        // An unknown content id on get yields an empty array rather than an error, unlike the POST
        // for id 99 further down.
        assertEquals("[]", get("bob", DEACTIVATION + "?action=get&contentId=99").body());
        // getAll filters by spaceKey, so content 22 shows under TEAM but not under DOC.
        assertTrue(get("bob", DEACTIVATION + "?action=getAll&spaceKey=TEAM").body().contains("data-content-id=\"22\""));
        assertFalse(get("bob", DEACTIVATION + "?action=getAll&spaceKey=DOC").body().contains("data-content-id=\"22\""));

        HttpResponse<String> activated = post("bob", DEACTIVATION, "{\"contentId\": 22, \"beingDeactivated\": false}");
        assertFalse(new JSONObject(activated.body()).getBoolean("deactivated"));
        // Without a spaceKey, getAll is not limited to one space, and content that was activated
        // again drops out of it.
        assertFalse(get("bob", DEACTIVATION + "?action=getAll").body().contains("data-content-id=\"22\""));
    }

    @Test
    public void badDeactivationRequestsAnswer400() throws Exception {
        // A get without contentId, a POST with no signed-in user, a body that is not JSON and an
        // unknown content id each fail with the fixed messages from the base class.
        assertEquals(REQUEST_FAILED, get("bob", DEACTIVATION + "?action=get").body());
        assertEquals(NOT_AUTHENTICATED, post(null, DEACTIVATION, "{\"contentId\": 22, \"beingDeactivated\": true}").body());
        HttpResponse<String> notJson = post("bob", DEACTIVATION, "contentId=22");
        assertEquals(400, notJson.statusCode());
        assertEquals(REQUEST_FAILED, notJson.body());
        assertEquals(REQUEST_FAILED, post("bob", DEACTIVATION, "{\"contentId\": 99, \"beingDeactivated\": false}").body());
    }

    /**
     * Builds a complete style body: text fields set to x, colour fields to #eeeeee, size fields to
     * 12, with custom colours and navigation switched on; tests change or remove single keys from
     * it.
     */
    private static JSONObject style() {
        JSONObject style = new JSONObject();
        for (String key : new String[]{"selector", "numberOption", "expandCollapseOption", "navigationMode", "navigationTitle",
                "expandCollapseNavOption", "labelsAppDisabled", "macrosAppDisabled", "macrosTOCDisabled", "navigationEditMode",
                "navBorderStyle", "navTitleFontWeight", "navLinkFontWeight", "navLinkDecoration", "navLinkHoverDecoration",
                "navLinkHighlightFontWeight", "navLinkHighlightDecoration"}) {
            style.put(key, "x");
        }
        for (String key : new String[]{"navBackgroundColor", "navBorderColor", "navTitleBackgroundColor", "navTitleColor", "navLinkColor",
                "navLinkDecorationColor", "navLinkHoverColor", "navLinkHoverDecorationColor", "navLinkHighlightColor",
                "navLinkHighlightDecorationColor", "navExpandButtonColor", "navExpandButtonHoverColor", "navSwitcherButtonColor",
                "navSwitcherButtonHoverColor"}) {
            style.put(key, "#eeeeee");
        }
        for (String key : new String[]{"headingIndent", "navigationTop", "navigationWidth", "navigationIndent", "disableNavLinksUnder",
                "navBorderWidth", "navTitleFontSize", "navLinkFontSize"}) {
            style.put(key, 12);
        }
        return style.put("titleExpandClickable", false).put("useNavigation", true).put("wrapNavigationText", false)
                .put("useCustomColors", true).put("navOpacity", 0.5).put("navBorderRadius", 1).put("navPadding", 9);
    }

    @Test
    public void theNavigationStyleIsPreviewedFromTheSentSetting() throws Exception {
        // The sent colour has a leading space and lower-case letters; the answer comes back
        // trimmed and upper-cased, and the CSS uses that form.
        JSONObject preview = new JSONObject(post("bob", STYLE, style().put("navLinkColor", " #abcdef").toString()).body());
        assertEquals("#ABCDEF", preview.getString("navLinkColor"));
        String css = preview.getString("navigationCssStyle");
        assertTrue(css.contains("color: #ABCDEF"));
        assertTrue(css.contains("opacity: 0.5"));
        assertTrue(css.contains("border-radius: 0px"));
        // With every colour the same #eeeeee the title's bottom margin is 4px; once the title
        // background differs, as below, it becomes 9px, the sent navPadding.
        assertTrue(css.contains("margin-bottom: 4px"));

        String apart = new JSONObject(post("bob", STYLE, style().put("navTitleBackgroundColor", "#000000").toString()).body())
                .getString("navigationCssStyle");
        assertTrue(apart.contains("margin-bottom: 9px"));

        // Without a user the preview is refused; with one key removed, here navPadding, it answers
        // 400 with the generic failure message.
        assertEquals(NOT_AUTHENTICATED, post(null, STYLE, style().toString()).body());
        JSONObject missing = style();
        missing.remove("navPadding");
        HttpResponse<String> refused = post("bob", STYLE, missing.toString());
        assertEquals(400, refused.statusCode());
        assertEquals(REQUEST_FAILED, refused.body());
    }
}
