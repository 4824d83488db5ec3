/*
 * Tests the page parameter and page editor parameter servlets over HTTP, and how stored space
 * settings, the global setting, home-page rules, content deactivation and each user's own switch
 * decide whether headings are on. Some tests change settings through service beans taken from the
 * host and then read the effect back through the servlets, so the order of save and read matters
 * within a test.
 */
package com.ralnolor.confluence.headingpro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnolor.confluence.headingpro.service.SpaceAdminService;
import com.ralnolor.confluence.headingpro.service.SystemAdminService;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SystemSettingViewModel;

import java.net.http.HttpResponse;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * Page parameters, the user's own switch and the editor parameters, and the rules that decide
 * whether headings are on for a page.
 */
public class PageJobsTest extends PluginHostTest {
    private static final String PAGE_PARAMETER = "/plugins/servlet/easy-heading-pro/page-parameter";
    private static final String EDITOR_PARAMETER = "/plugins/servlet/easy-heading-pro/page-editor-parameter";

    /**
     * Reads page parameters for a page id as a given user; getJson fails the test unless the
     * answer is 200.
     */
    private JSONObject page(String user, long pageId) throws Exception {
        return getJson(user, PAGE_PARAMETER + "?pageContentType=page&pageId=" + pageId);
    }

    @Test
    public void pageParametersForAPageAndABlogPost() throws Exception {
        JSONObject page = page("bob", 12);
        assertTrue(page.getBoolean("enabled"));
        assertTrue(page.getBoolean("enabledByUser"));
        assertEquals("h1,h2,h3", page.getString("selector"));
        // The missing licence is reported in the answer while headings stay enabled, so page
        // parameters are still served unlicensed.
        assertEquals(UNLICENSED, page.getString("licenseError"));
        assertTrue(page.getBoolean("expandAllByDefault"));
        // In the default setting the link colour is a CSS variable with a fallback colour.
        assertTrue(page.getString("navigationCssStyle").contains("color: var(--ds-link, #0052CC)"));

        // An anonymous reader still gets parameters, and enabledByUser is true for them.
        JSONObject blogPost = getJson(null, PAGE_PARAMETER + "?pageContentType=blogpost&pageId=13");
        assertTrue(blogPost.getBoolean("enabled"));
        assertTrue(blogPost.getBoolean("enabledByUser"));
    }

    @Test
    public void aUserTurnsHeadingsOffForThemselvesOnly() throws Exception {
        // The user's own switch is a POST with pageId and enabledByUser; the answer is the saved
        // user setting, keyed by the caller.
        HttpResponse<String> saved = post("bob", PAGE_PARAMETER, "{\"pageId\": 12, \"enabledByUser\": false}");
        assertEquals(200, saved.statusCode());
        assertEquals("bob", new JSONObject(saved.body()).getString("userKey"));
        assertFalse(new JSONObject(saved.body()).getBoolean("enabled"));

        assertFalse(page("bob", 12).getBoolean("enabledByUser"));
        // The switch belongs to the caller only; another user reading the same page still has it
        // on.
        assertTrue(page("alice", 12).getBoolean("enabledByUser"));
    }

    @Test
    public void editorParametersAndTheEffectiveSpaceSetting() throws Exception {
        JSONObject editor = getJson("bob", EDITOR_PARAMETER + "?action=getEditorParameters&spaceKey=DOC");
        assertTrue(editor.getBoolean("enabled"));
        assertEquals("right", editor.getString("navigationEditMode"));
        // macrosTOCDisabled comes back as an empty string in the default setting.
        assertEquals("", editor.getString("macrosTOCDisabled"));
        assertEquals(UNLICENSED, editor.getString("licenseError"));

        // Without an action the servlet answers with the space setting in force; DOC resolves to
        // space 1, and an unknown key gives 400.
        JSONObject space = getJson("bob", EDITOR_PARAMETER + "?spaceKey=DOC");
        assertEquals(1, space.getLong("spaceId"));
        assertEquals(400, get("bob", EDITOR_PARAMETER + "?spaceKey=NONE").statusCode());
    }

    @Test
    public void theGlobalSettingOverridesTheSpacesWhenInUse() throws Exception {
        SpaceSettingViewModel space = bean(SpaceAdminService.class).getSpaceSetting(1);
        space.setSelector("h2,h3");
        space.setNavigationEditMode("left");
        bean(SpaceAdminService.class).saveSpaceSetting(space);
        SystemAdminService systemAdminService = bean(SystemAdminService.class);
        // The global setting is fetched, changed and saved, but saving it alone does not put it in
        // force, as the next two assertions show.
        SpaceSettingViewModel global = systemAdminService.getSystemSetting().getGlobalSetting();
        global.setSelector("h1");
        systemAdminService.saveSystemSetting(new SystemSettingViewModel(false, true, global));

        assertEquals("h2,h3", page("bob", 12).getString("selector"));
        assertEquals("left", getJson("bob", EDITOR_PARAMETER + "?action=getEditorParameters&spaceKey=DOC").getString("navigationEditMode"));

        // Once use-global is switched on, both servlets give the global values, and the setting
        // reports spaceId 0, the id the global setting carries.
        systemAdminService.saveSystemSettingUseGlobal(true);
        assertEquals("h1", page("bob", 12).getString("selector"));
        assertEquals("right", getJson("bob", EDITOR_PARAMETER + "?action=getEditorParameters&spaceKey=DOC").getString("navigationEditMode"));
        assertEquals(0, getJson("bob", EDITOR_PARAMETER + "?spaceKey=DOC").getLong("spaceId"));
    }

    @Test
    public void aHomePageAlsoNeedsEnabledForHome() throws Exception {
        // Page 11 acts as the home page of space 1: turning off enabledForHome disables it alone,
        // while turning off the whole space also disables page 12.
        assertTrue(page("bob", 11).getBoolean("enabled"));
        bean(SpaceAdminService.class).saveSpaceSettingEnabledForHome(1, false);
        assertFalse(page("bob", 11).getBoolean("enabled"));
        assertTrue(page("bob", 12).getBoolean("enabled"));

        bean(SpaceAdminService.class).saveSpaceSetting(1, false);
        assertFalse(page("bob", 12).getBoolean("enabled"));
    }

    @Test
    public void deactivatedContentIsNotEnabled() throws Exception {
        // Deactivating content 12 turns headings off for that page only; page 11 in the same space
        // stays enabled.
        post("bob", "/plugins/servlet/easy-heading-pro/content-deactivation", "{\"contentId\": 12, \"beingDeactivated\": true}");
        assertFalse(page("bob", 12).getBoolean("enabled"));
        assertTrue(page("bob", 11).getBoolean("enabled"));
    }

    @Test
    public void badPageRequestsAnswer400WithTheirMessage() throws Exception {
        // A missing pageId, an unknown page and a JSON body without pageId fail with the generic
        // message; a content type other than page or blogpost gets its own message.
        assertEquals(REQUEST_FAILED, get("bob", PAGE_PARAMETER + "?pageContentType=page").body());
        HttpResponse<String> wrongType = get("bob", PAGE_PARAMETER + "?pageContentType=comment&pageId=12");
        assertEquals(400, wrongType.statusCode());
        assertEquals("The content type must be page or blogpost.", wrongType.body());
        assertEquals(REQUEST_FAILED, get("bob", PAGE_PARAMETER + "?pageContentType=page&pageId=99").body());

        assertEquals(NOT_AUTHENTICATED, post(null, PAGE_PARAMETER, "{\"pageId\": 12, \"enabledByUser\": false}").body());
        HttpResponse<String> notJson = post("bob", PAGE_PARAMETER, "enabledByUser=false");
        assertEquals(400, notJson.statusCode());
        assertEquals(REQUEST_FAILED, notJson.body());
        assertEquals(REQUEST_FAILED, post("bob", PAGE_PARAMETER, "{\"enabledByUser\": false}").body());
        // Read-only mode is switched on last because it refuses every later save in this test; the
        // POST is otherwise valid, so read-only mode is what refuses it.
        model.readOnly = true;
        assertEquals(READ_ONLY, post("bob", PAGE_PARAMETER, "{\"pageId\": 12, \"enabledByUser\": false}").body());
    }
}
