/*
 * Declares per-space settings access: find by space ID, save from a view model, and remove a given
 * record, each run transactionally.
 */
package com.ralnolor.confluence.headingpro.dao;

import com.atlassian.activeobjects.tx.Transactional;
import com.ralnolor.confluence.headingpro.domain.SpaceSettingObject;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;

@Transactional
public interface SpaceSettingDAO
{

	SpaceSettingObject find(long spaceId);

	SpaceSettingObject save(SpaceSettingViewModel setting);

	void remove(SpaceSettingObject obj);

}
