/*
 * Declares access to the single system-wide settings record: reading it, saving both flags
 * together, or updating one flag while keeping the other.
 */
package com.ralnolor.confluence.headingpro.dao;

import com.atlassian.activeobjects.tx.Transactional;
import com.ralnolor.confluence.headingpro.domain.SysSettingObject;

@Transactional
public interface SystemSettingDAO
{

	SysSettingObject getSystemSetting();

	SysSettingObject saveSystemSettings(
			boolean useGlobalSetting,
			boolean enableSpaceByDefault
		);

	SysSettingObject saveSystemSettingUseGlobal(
			boolean useGlobalSetting
		);

	SysSettingObject saveSystemSettingEnableSpaceByDefault(
			boolean enableSpaceByDefault
		);

}
