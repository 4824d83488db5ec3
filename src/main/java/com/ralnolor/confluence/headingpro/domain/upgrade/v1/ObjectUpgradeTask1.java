/*
 * Active Objects upgrade to model version 1. It shapes the space and user setting tables from the
 * v1 interfaces, then copies each row's old space id or user key into its indexed column. Each row
 * is saved one at a time.
 */
package com.ralnolor.confluence.headingpro.domain.upgrade.v1;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.external.ActiveObjectsUpgradeTask;
import com.atlassian.activeobjects.external.ModelVersion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ObjectUpgradeTask1 implements ActiveObjectsUpgradeTask {
    private static final Logger log = LoggerFactory.getLogger(ObjectUpgradeTask1.class);
    
    @Override
    public ModelVersion getModelVersion() {
        return ModelVersion.valueOf("1");
    }

    @Override
    public void upgrade(ModelVersion currentVersion, ActiveObjects ao) {
        // Create the table for the first time or make sure the table is updated
        ao.migrate(SpaceSettingObject.class);
        // Both tables are migrated before any copying, so the indexed columns exist when the loops
        // write them.
        ao.migrate(UserSettingObject.class);

        // Copy data to "indexed" columns
        for (SpaceSettingObject obj : ao.find(SpaceSettingObject.class)) {
            obj.setIndexedSpaceId(obj.getSpaceId());
            obj.save();
        }

        for (UserSettingObject obj : ao.find(UserSettingObject.class)) {
            obj.setIndexedUserKey(obj.getUserKey());
            obj.save();
        }
    }
}
