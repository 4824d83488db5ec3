/*
 * Tests the space setting servlet, the space admin page and the space admin action over HTTP, as
 * seen by the space admin of DOC, a user who is not one, a system admin and an anonymous caller.
 * Because the servlet refuses saves while unlicensed, tests that need stored changes make them
 * through the service beans and then read them back over HTTP. Deactivation lists through this
 * servlet are limited to the requested space.
 */
package com.ralnolor.confluence.headingpro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnolor.confluence.headingpro.service.ContentDeactivationService;
import com.ralnolor.confluence.headingpro.service.SpaceAdminService;
import com.ralnolor.confluence.headingpro.service.SystemAdminService;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;

import java.net.http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The space admin's settings: reads, saves behind the licence check, deactivation lists, the
 * settings page and the action, and who may use them.
 */
public class SpaceSettingJobsTest extends PluginHostTest {
    private static final String SPACE_SETTING = "/plugins/servlet/easy-heading-pro/space-setting";

    @Test
    public void spaceSettingsAreReadAsStoredAsDefaultsOrFromATemplate() throws Exception {
        // Reading a space setting returns the stored or default values along with the licence
        // error and the CSS built from them.
        JSONObject setting = getJson("alice", SPACE_SETTING + "?spaceId=1&action=get");
        assertEquals(1, setting.getLong("spaceId"));
        assertEquals("#F4F5F7", setting.getString("navBackgroundColor"));
        assertEquals(UNLICENSED, setting.getString("licenseError"));
        assertTrue(setting.getString("navigationCssStyle").contains("border-radius: 4px"));

        // A named template replaces the style values; without a template name the answer still
        // carries a style, with border colour #0049B0.
        JSONObject green = getJson("alice", SPACE_SETTING + "?spaceId=1&action=template&template=green");
        assertEquals("dotted", green.getString("navBorderStyle"));
        assertEquals(13, green.getInt("navLinkFontSize"));
        assertEquals("#0049B0", getJson("alice", SPACE_SETTING + "?spaceId=1&action=template").getString("navBorderColor"));

        SpaceSettingViewModel stored = bean(SpaceAdminService.class).getSpaceSetting(1);
        stored.setEnabled(false);
        stored.setSelector("h2");
        bean(SpaceAdminService.class).saveSpaceSetting(stored);
        // The default action resets the selector to h1,h2,h3 but keeps the stored enabled flag
        // false.
        JSONObject defaults = getJson("alice", SPACE_SETTING + "?spaceId=1&action=default");
        assertEquals("h1,h2,h3", defaults.getString("selector"));
        assertFalse(defaults.getBoolean("enabled"));
    }

    @Test
    public void aSpaceWithoutItsOwnRowStaysEnabledByDefault() throws Exception {
        // Read twice, so a first read that stored something would show up in the second; both must
        // say enabled.
        assertTrue(getJson("alice", SPACE_SETTING + "?spaceId=1&action=get").getBoolean("enabled"));
        assertTrue(getJson("alice", SPACE_SETTING + "?spaceId=1&action=get").getBoolean("enabled"));
        // A system admin may read space 2, which the space admin of DOC may not.
        assertTrue(getJson("admin", SPACE_SETTING + "?spaceId=2&action=get").getBoolean("enabledForHome"));
    }

    @Test
    public void spaceSettingsAreSavedBehindTheLicenceCheck() throws Exception {
        // The save is refused for the missing licence with 400, and the following read shows
        // nothing changed.
        HttpResponse<String> refused = post("alice", SPACE_SETTING, "{\"action\": \"enable\", \"spaceId\": 1, \"enabled\": false}");
        assertEquals(400, refused.statusCode());
        assertEquals(UNLICENSED, refused.body());
        assertTrue(getJson("alice", SPACE_SETTING + "?spaceId=1&action=get").getBoolean("enabled"));

        SpaceAdminService spaceAdminService = bean(SpaceAdminService.class);
        // Saves go through the service bean, which stores them despite the missing licence: the
        // enabled flag, the home-page flag, the style and a deactivation.
        spaceAdminService.saveSpaceSetting(1, false);
        spaceAdminService.saveSpaceSettingEnabledForHome(1, false);
        SpaceSettingViewModel setting = spaceAdminService.getSpaceSetting(1);
        setting.setSelector("h2,h3");
        setting.setNavigationEditMode("left");
        setting.setNavBackgroundColor("#FFFFFF");
        spaceAdminService.saveSpaceSetting(setting);
        bean(ContentDeactivationService.class).deactivateContent(12, true);

        JSONObject saved = getJson("alice", SPACE_SETTING + "?spaceId=1&action=get");
        assertFalse(saved.getBoolean("enabled"));
        assertFalse(saved.getBoolean("enabledForHome"));
        assertEquals("h2,h3", saved.getString("selector"));
        assertEquals("left", saved.getString("navigationEditMode"));
        assertTrue(saved.getString("navigationCssStyle").contains("background-color: #FFFFFF"));
        // Deactivation reads through the space servlet return a JSON array even for one id.
        String deactivation = get("alice", SPACE_SETTING + "?spaceId=1&action=deactivation-get&contentId=12").body();
        assertTrue(new JSONArray(deactivation).getJSONObject(0).getBoolean("deactivated"));
    }

    @Test
    public void spaceDeactivationSearchGetAndGetAllStayInTheSpace() throws Exception {
        // The title search stays inside space 1: content 12 is listed and content 22, from another
        // space, is not; each row links to its space by name.
        String search = get("alice", SPACE_SETTING + "?spaceId=1&action=deactivation-search&title=Guide").body();
        assertTrue(search.contains("data-content-id=\"12\""));
        assertFalse(search.contains("data-content-id=\"22\""));
        assertTrue(search.contains("<a href=\"/display/DOC\">Documentation</a>"));

        HttpResponse<String> one = get("alice", SPACE_SETTING + "?spaceId=1&action=deactivation-get&contentId=12");
        JSONArray models = new JSONArray(one.body());
        assertEquals(1, models.length());
        assertEquals(12, models.getJSONObject(0).getLong("contentId"));
        assertEquals("Guide", models.getJSONObject(0).getString("title"));
        // Status is Active until the content is deactivated.
        assertEquals("Active", models.getJSONObject(0).getString("status"));

        bean(ContentDeactivationService.class).deactivateContent(12, true);
        bean(ContentDeactivationService.class).deactivateContent(22, true);
        String all = get("alice", SPACE_SETTING + "?spaceId=1&action=deactivation-get-all").body();
        // The get-all list is HTML rows carrying the id and deactivated flag as data attributes
        // and the status as a cell; content 22 is deactivated too but stays out because it belongs
        // to another space.
        assertTrue(all.contains("data-content-id=\"12\" data-deactivated=\"true\""));
        assertTrue(all.contains("<td>Deactivated</td>"));
        assertFalse(all.contains("data-content-id=\"22\""));

        // Asking for content of another space is a permission failure, not an empty array.
        HttpResponse<String> otherSpace = get("alice", SPACE_SETTING + "?spaceId=1&action=deactivation-get&contentId=22");
        assertEquals(400, otherSpace.statusCode());
        assertEquals(NO_PERMISSION, otherSpace.body());
    }

    @Test
    public void spaceSettingsAreForTheSpacesAdminsOnly() throws Exception {
        // No user gets the not-signed-in message; a signed-in user who is not this space's admin,
        // or DOC's admin asking for space 2, gets the permission message.
        assertEquals(NOT_AUTHENTICATED, get(null, SPACE_SETTING + "?spaceId=1&action=get").body());
        HttpResponse<String> notAdmin = get("bob", SPACE_SETTING + "?spaceId=1&action=get");
        assertEquals(400, notAdmin.statusCode());
        assertEquals(NO_PERMISSION, notAdmin.body());
        assertEquals(NO_PERMISSION, get("alice", SPACE_SETTING + "?spaceId=2&action=get").body());
        assertEquals(NO_PERMISSION, post("bob", SPACE_SETTING, "{\"action\": \"enable\", \"spaceId\": 1, \"enabled\": false}").body());
        // A missing spaceId, an unknown action or no action at all fail with the generic message.
        assertEquals(REQUEST_FAILED, get("alice", SPACE_SETTING + "?action=get").body());
        assertEquals(REQUEST_FAILED, get("alice", SPACE_SETTING + "?spaceId=1&action=rename").body());
        assertEquals(REQUEST_FAILED, get("alice", SPACE_SETTING + "?spaceId=1").body());

        assertEquals(NOT_AUTHENTICATED, post(null, SPACE_SETTING, "{\"action\": \"enable\", \"spaceId\": 1}").body());
        // POSTs are checked the same way: a body that is not JSON or lacks spaceId fails
        // generically, and read-only mode, switched on last, refuses an otherwise valid save.
        assertEquals(REQUEST_FAILED, post("alice", SPACE_SETTING, "action=enable").body());
        assertEquals(REQUEST_FAILED, post("alice", SPACE_SETTING, "{\"action\": \"enable\"}").body());
        model.readOnly = true;
        assertEquals(READ_ONLY, post("alice", SPACE_SETTING, "{\"action\": \"enable\", \"spaceId\": 1, \"enabled\": false}").body());
    }

    @Test
    public void theSpaceAdminPageShowsTheSettingsInForce() throws Exception {
        // The admin page for DOC shows space id 1 and the headings in force, and adds a notice
        // once the global setting is in use.
        String page = get("alice", "/plugins/servlet/easy-heading-pro/space-admin?spaceKey=DOC").body();
        assertTrue(page.contains("data-space-id=\"1\""));
        assertTrue(page.contains("<th>Headings</th><td>h1,h2,h3</td>"));
        assertFalse(page.contains("The global setting is in force"));

        bean(SystemAdminService.class).saveSystemSettingUseGlobal(true);
        assertTrue(get("alice", "/plugins/servlet/easy-heading-pro/space-admin?spaceKey=DOC").body().contains("The global setting is in force"));

        // An anonymous caller is sent to login.action with an os_destination parameter; the client
        // in the base class does not follow the redirect.
        HttpResponse<String> anonymous = get(null, "/plugins/servlet/easy-heading-pro/space-admin?spaceKey=DOC");
        assertEquals(302, anonymous.statusCode());
        assertTrue(anonymous.headers().firstValue("Location").get().contains("/login.action?os_destination="));
    }

    @Test
    public void theSpaceAdminActionShowsTheSettingsInForce() throws Exception {
        SpaceSettingViewModel setting = bean(SpaceAdminService.class).getSpaceSetting(1);
        setting.setNumberOption("arabic-numbers");
        bean(SpaceAdminService.class).saveSpaceSetting(setting);

        // The action route takes the space key as key and shows the stored number option, then the
        // same global-setting notice.
        HttpResponse<String> action = get("alice", "/spaces/easy-heading-pro/space-admin.action?key=DOC");
        assertEquals(200, action.statusCode());
        assertTrue(action.body().contains("<th>Numbers</th><td>arabic-numbers</td>"));
        assertFalse(action.body().contains("The global setting is in force"));

        bean(SystemAdminService.class).saveSystemSettingUseGlobal(true);
        assertTrue(get("alice", "/spaces/easy-heading-pro/space-admin.action?key=DOC").body().contains("The global setting is in force"));
    }
}
