/*
 * Brings the Active Objects model to version 2: it migrates the space and user setting tables,
 * then removes repeated rows so that each indexed space id, and each non-empty indexed user key,
 * is left on a single row. Both passes keep the first row that find returns for a value and delete
 * every later one. User rows whose indexed key is null or empty are deleted outright.
 */
package com.ralnolor.confluence.headingpro.domain.upgrade.v2;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.external.ActiveObjectsUpgradeTask;
import com.atlassian.activeobjects.external.ModelVersion;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ObjectUpgradeTask1 implements ActiveObjectsUpgradeTask {

	private static final Logger log = LoggerFactory.getLogger(ObjectUpgradeTask1.class);
	
	@Override
	public ModelVersion getModelVersion() {
		return ModelVersion.valueOf("2");
	}

	@Override
	public void upgrade(ModelVersion currentVersion, ActiveObjects ao) {
		ao.migrate(SpaceSettingObject.class);
		ao.migrate(UserSettingObject.class);
		
		List<Long> indexedSpaceIds = new ArrayList<Long>();
		for(SpaceSettingObject obj : ao.find(SpaceSettingObject.class)) {
			long indexedSpaceId = obj.getIndexedSpaceId();
			if(indexedSpaceIds.contains(indexedSpaceId)) {
				ao.delete(obj);
			} 
			else {
				indexedSpaceIds.add(indexedSpaceId);
			}
		}
		
		
		List<String> indexedUserKeys = new ArrayList<String>();
		for(UserSettingObject obj : ao.find(UserSettingObject.class)) {
			String indexedUserKey = obj.getIndexedUserKey();
			// Null and empty keys are deleted along with repeats, so every kept user row has a
			// non-empty key.
			if(indexedUserKey == null || indexedUserKey.isEmpty() || indexedUserKeys.contains(indexedUserKey)) {
				ao.delete(obj);
			}
			else {
				indexedUserKeys.add(indexedUserKey);
			}
		}
	}
}
