/*
 * Tests the system setting servlet over HTTP: reading, templates and defaults for the global
 * setting, the licence check on saves, deactivation lists across spaces, and who may call it. As
 * in the space tests, stored changes are made through service beans because the servlet refuses
 * saves unlicensed, then read back over HTTP.
 */
package com.ralnolor.confluence.headingpro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnolor.confluence.headingpro.service.ContentDeactivationService;
import com.ralnolor.confluence.headingpro.service.SystemAdminService;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SystemSettingViewModel;

import java.net.http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The system admin's global settings and deactivation lists.
 */
public class SystemSettingJobsTest extends PluginHostTest {
    private static final String SYSTEM_SETTING = "/plugins/servlet/easy-heading-pro/system-setting";

    @Test
    public void globalSettingsAreReadAsStoredAsDefaultsOrFromATemplate() throws Exception {
        JSONObject setting = getJson("admin", SYSTEM_SETTING + "?action=get");
        // The global setting answers with spaceId 0, the same id the editor parameters report once
        // it is in force.
        assertEquals(0, setting.getLong("spaceId"));
        assertTrue(setting.getBoolean("enabled"));
        assertEquals(UNLICENSED, setting.getString("licenseError"));

        assertEquals("#FE7D55", getJson("admin", SYSTEM_SETTING + "?action=template&template=orange").getString("navBackgroundColor"));
        // Without a template name the border colour is #0049B0, as for a space.
        assertEquals("#0049B0", getJson("admin", SYSTEM_SETTING + "?action=template").getString("navBorderColor"));

        SystemAdminService systemAdminService = bean(SystemAdminService.class);
        SpaceSettingViewModel global = systemAdminService.getSystemSetting().getGlobalSetting();
        global.setEnabled(false);
        global.setSelector("h1");
        systemAdminService.saveSystemSetting(new SystemSettingViewModel(false, true, global));
        // Unlike the space default action, this one also resets enabled, back to true, along with
        // the selector.
        JSONObject defaults = getJson("admin", SYSTEM_SETTING + "?action=default");
        assertTrue(defaults.getBoolean("enabled"));
        assertEquals("h1,h2,h3", defaults.getString("selector"));
    }

    @Test
    public void globalSettingsAreSavedBehindTheLicenceCheck() throws Exception {
        // Even a system admin's save is refused with 400 while unlicensed.
        HttpResponse<String> refused = post("admin", SYSTEM_SETTING, "{\"action\": \"update-use-global\", \"useGlobalSetting\": true}");
        assertEquals(400, refused.statusCode());
        assertEquals(UNLICENSED, refused.body());

        SystemAdminService systemAdminService = bean(SystemAdminService.class);
        // Switches on use-global and switches off enable-by-default through the bean, then saves
        // the changed global setting, which returns what was stored.
        systemAdminService.saveSystemSettingUseGlobal(true);
        systemAdminService.saveSystemSettingEnableSpaceByDefault(false);
        SystemSettingViewModel system = systemAdminService.getSystemSetting();
        assertTrue(system.isUseGlobalSetting());
        SpaceSettingViewModel global = system.getGlobalSetting();
        global.setEnabledForHome(false);
        global.setSelector("h1");
        global.setNavigationEditMode("left");
        global.setNavLinkColor("#123456");
        SpaceSettingViewModel saved = systemAdminService.saveSystemSetting(new SystemSettingViewModel(true, false, global));
        assertEquals("h1", saved.getSelector());
        bean(ContentDeactivationService.class).deactivateContent(22, true);

        JSONObject setting = getJson("admin", SYSTEM_SETTING + "?action=get");
        assertFalse(setting.getBoolean("enabledForHome"));
        assertEquals("h1", setting.getString("selector"));
        assertEquals("left", setting.getString("navigationEditMode"));
        assertTrue(setting.getString("navigationCssStyle").contains("color: #123456"));
        // With enable-by-default off, space 2 reads as disabled through the space setting servlet.
        assertFalse(getJson("admin", "/plugins/servlet/easy-heading-pro/space-setting?spaceId=2&action=get").getBoolean("enabled"));
        // Deactivation set through the service shows in the system servlet's get as well.
        String deactivation = get("admin", SYSTEM_SETTING + "?action=deactivation-get&contentId=22").body();
        assertTrue(new JSONArray(deactivation).getJSONObject(0).getBoolean("deactivated"));
    }

    @Test
    public void globalDeactivationSearchGetAndGetAllCoverEverySpace() throws Exception {
        // The global search spans spaces, so both content 12 and content 22 match.
        String search = get("admin", SYSTEM_SETTING + "?action=deactivation-search&title=Guide").body();
        assertTrue(search.contains("data-content-id=\"12\""));
        assertTrue(search.contains("data-content-id=\"22\""));

        JSONArray models = new JSONArray(get("admin", SYSTEM_SETTING + "?action=deactivation-get&contentId=13").body());
        assertEquals(1, models.length());
        // A blog post's row carries blogpost as its type and the blog post view address as its
        // url.
        assertEquals("blogpost", models.getJSONObject(0).getString("contentType"));
        assertEquals("/pages/viewblogpost.action?pageId=13", models.getJSONObject(0).getString("url"));
        // An unknown id yields an empty array.
        assertEquals("[]", get("admin", SYSTEM_SETTING + "?action=deactivation-get&contentId=99").body());

        bean(ContentDeactivationService.class).deactivateContent(12, true);
        bean(ContentDeactivationService.class).deactivateContent(22, true);
        // Without spaceKey the list holds deactivated content from more than one space; with TEAM
        // only content 22 remains.
        String all = get("admin", SYSTEM_SETTING + "?action=deactivation-get-all").body();
        assertTrue(all.contains("data-content-id=\"12\"") && all.contains("data-content-id=\"22\""));
        String team = get("admin", SYSTEM_SETTING + "?action=deactivation-get-all&spaceKey=TEAM").body();
        assertFalse(team.contains("data-content-id=\"12\""));
        assertTrue(team.contains("data-content-id=\"22\""));
    }

    @Test
    public void globalSettingsAreForSystemAdminsOnly() throws Exception {
        // Here an anonymous caller gets the permission message rather than the not-signed-in one
        // the other servlets give; a space admin is refused too.
        assertEquals(NO_PERMISSION, get(null, SYSTEM_SETTING + "?action=get").body());
        HttpResponse<String> spaceAdmin = get("alice", SYSTEM_SETTING + "?action=get");
        assertEquals(400, spaceAdmin.statusCode());
        assertEquals(NO_PERMISSION, spaceAdmin.body());
        assertEquals(NO_PERMISSION, post("alice", SYSTEM_SETTING, "{\"action\": \"update-use-global\", \"useGlobalSetting\": true}").body());
        // An unknown action or a contentId that is not a number fails with the generic message.
        assertEquals(REQUEST_FAILED, get("admin", SYSTEM_SETTING + "?action=rename").body());
        assertEquals(REQUEST_FAILED, get("admin", SYSTEM_SETTING + "?action=deactivation-get&contentId=twelve").body());
        // Read-only mode is switched on last and refuses an otherwise valid save.
        model.readOnly = true;
        assertEquals(READ_ONLY, post("admin", SYSTEM_SETTING, "{\"action\": \"update-use-global\", \"useGlobalSetting\": true}").body());
    }
}
