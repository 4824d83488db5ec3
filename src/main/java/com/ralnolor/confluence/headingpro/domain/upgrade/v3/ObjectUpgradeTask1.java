/*
 * Brings the model to version 3 by migrating the system setting table, then turning
 * enableSpaceByDefault on for every row where it is off. Rows that are already true are skipped,
 * so only changed rows are written.
 */
package com.ralnolor.confluence.headingpro.domain.upgrade.v3;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.external.ActiveObjectsUpgradeTask;
import com.atlassian.activeobjects.external.ModelVersion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ObjectUpgradeTask1 implements ActiveObjectsUpgradeTask {

	private static final Logger log = LoggerFactory.getLogger(ObjectUpgradeTask1.class);
	
	@Override
	public ModelVersion getModelVersion() {
		return ModelVersion.valueOf("3");
	}

	@Override
	public void upgrade(ModelVersion currentVersion, ActiveObjects ao) {
		ao.migrate(SysSettingObject.class);

        for (SysSettingObject sysSetting : ao.find(SysSettingObject.class)) {
		    if (!sysSetting.getEnableSpaceByDefault()) {
                // The setter changes only the entity in memory; save writes the change to the
                // table, so without it the update would be lost.
                sysSetting.setEnableSpaceByDefault(true);
                sysSetting.save();
            }
        }
	}
}
