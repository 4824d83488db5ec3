/*
 * Declares per-user settings access: find a record by user key, and save one from a view model,
 * transactionally.
 */
package com.ralnolor.confluence.headingpro.dao;

import com.atlassian.activeobjects.tx.Transactional;
import com.ralnolor.confluence.headingpro.domain.UserSettingObject;
import com.ralnolor.confluence.headingpro.viewmodel.UserSettingViewModel;

@Transactional
public interface UserSettingDAO
{

	UserSettingObject find(String userKey);

	UserSettingObject save(UserSettingViewModel setting);

}
