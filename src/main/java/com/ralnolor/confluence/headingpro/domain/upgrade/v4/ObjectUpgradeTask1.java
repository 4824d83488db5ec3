/*
 * Brings the model to version 4 by migrating the space setting table to the shape declared here.
 * It then clears the custom colours flag on every row where it is set and saves only those rows.
 */
package com.ralnolor.confluence.headingpro.domain.upgrade.v4;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.external.ActiveObjectsUpgradeTask;
import com.atlassian.activeobjects.external.ModelVersion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ObjectUpgradeTask1 implements ActiveObjectsUpgradeTask {

	private static final Logger log = LoggerFactory.getLogger(ObjectUpgradeTask1.class);
	
	@Override
	public ModelVersion getModelVersion() {
		return ModelVersion.valueOf("4");
	}

	@Override
	public void upgrade(ModelVersion currentVersion, ActiveObjects ao) {
		// Migrating first brings the table in line with the entity, including the
		// USE_CUSTOM_COLORS column that the loop reads.
		ao.migrate(SpaceSettingObject.class);

        for (SpaceSettingObject spaceSetting : ao.find(SpaceSettingObject.class)) {
		    if (spaceSetting.getUseCustomColors()) {
                spaceSetting.setUseCustomColors(false);
                spaceSetting.save();
            }
        }
	}
}
