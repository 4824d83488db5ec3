/*
 * Seeds the store, through the store() hook, with rows in the shapes of model versions 1 and 3. It
 * then checks what remains once the plug-in has upgraded them, both as read through the current
 * entity types and as served by the space-setting servlet. The seeded rows are a space with two
 * conflicting rows, a duplicate and a null user key, and a system row.
 */
package com.ralnolor.confluence.headingpro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.ralnolor.confluence.headingpro.domain.SpaceSettingObject;
import com.ralnolor.confluence.headingpro.domain.SysSettingObject;
import com.ralnolor.confluence.headingpro.domain.UserSettingObject;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.java.ao.DBParam;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * Rows written by the plug-in's first model versions are upgraded when the host starts it.
 */
public class UpgradeTasksTest extends PluginHostTest {
    /**
     * One store is shared by store() and the test, so the assertions read the very rows that were
     * seeded and then upgraded.
     */
    private final ActiveObjects ao = new ActiveObjects();

    @Override
    protected ActiveObjects store() {
        // These are two rows for space 1, yet the test expects a single space-1 row to remain,
        // carrying this first row's h2 selector and disabled state.
        ao.create(com.ralnolor.confluence.headingpro.domain.upgrade.v1.SpaceSettingObject.class,
                new DBParam("SPACE_ID", 1L), new DBParam("ENABLED", false), new DBParam("SELECTOR", "h2"));
        ao.create(com.ralnolor.confluence.headingpro.domain.upgrade.v1.SpaceSettingObject.class,
                new DBParam("SPACE_ID", 1L), new DBParam("ENABLED", true), new DBParam("SELECTOR", "h3"));
        com.ralnolor.confluence.headingpro.domain.upgrade.v1.SpaceSettingObject team =
                ao.create(com.ralnolor.confluence.headingpro.domain.upgrade.v1.SpaceSettingObject.class, new DBParam("USE_CUSTOM_COLORS", true));
        // Setter values reach the stored row only on save(), so without it space 2 would have no
        // SPACE_ID or ENABLED column.
        team.setSpaceId(2);
        team.setEnabled(true);
        team.save();
        // This makes two rows for bob and one without a key, and only one bob row is expected
        // afterwards.
        for (String userKey : new String[]{"bob", "bob", null}) {
            com.ralnolor.confluence.headingpro.domain.upgrade.v1.UserSettingObject user =
                    ao.create(com.ralnolor.confluence.headingpro.domain.upgrade.v1.UserSettingObject.class);
            user.setUserKey(userKey);
            user.save();
        }
        // The value is stored false here, but after the upgrade the test expects
        // ENABLE_SPACE_BY_DEFAULT to read true.
        ao.create(com.ralnolor.confluence.headingpro.domain.upgrade.v3.SysSettingObject.class,
                new DBParam("USE_GLOBAL_SETTING", false), new DBParam("ENABLE_SPACE_BY_DEFAULT", false));
        return ao;
    }

    @Test
    public void storedRowsAreUpgradedFromModelVersionOneToFour() throws Exception {
        SpaceSettingObject[] spaces = ao.find(SpaceSettingObject.class);
        assertEquals("1,2", Arrays.stream(spaces).map(space -> String.valueOf(space.getIndexedSpaceId())).collect(Collectors.joining(",")));
        assertEquals("h2", spaces[0].getSelector());
        // Space 2 was seeded with USE_CUSTOM_COLORS true, yet it reads false after the upgrade.
        assertFalse(spaces[1].getUseCustomColors());
        UserSettingObject[] users = ao.find(UserSettingObject.class);
        assertEquals(1, users.length);
        assertEquals("bob", users[0].getIndexedUserKey());
        assertTrue(ao.find(SysSettingObject.class)[0].getEnableSpaceByDefault());

        // The servlet must serve the kept space-1 row, disabled with selector h2, not the second
        // row's h3.
        JSONObject doc = getJson("alice", "/plugins/servlet/easy-heading-pro/space-setting?spaceId=1&action=get");
        assertFalse(doc.getBoolean("enabled"));
        assertEquals("h2", doc.getString("selector"));
        assertTrue(getJson("admin", "/plugins/servlet/easy-heading-pro/space-setting?spaceId=2&action=get").getBoolean("enabled"));
    }
}
