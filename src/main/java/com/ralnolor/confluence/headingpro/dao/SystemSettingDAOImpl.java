/*
 * Keeps the system settings as the first row of the SysSettingObject table. getSystemSetting
 * creates that row with defaults from Constants the first time it is read. Each save method starts
 * from that row, so the single-flag update methods change only the flag they are given and leave
 * the other at its stored value.
 */
package com.ralnolor.confluence.headingpro.dao;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.domain.SysSettingObject;

import javax.inject.Inject;
import javax.inject.Named;

import net.java.ao.Query;

@Named
public class SystemSettingDAOImpl
	implements
	SystemSettingDAO
{
	private final ActiveObjects ao;

	@Inject
	public SystemSettingDAOImpl(
			@ComponentImport ActiveObjects ao
		)
	{
		this.ao = ao;
	}

	@Override
	public SysSettingObject getSystemSetting()
	{
		// Fetches all rows with no filter; when several exist, only the first is used.
		SysSettingObject[] result = ao.find(
				SysSettingObject.class,
				Query.select()
			);
		// An empty table, for example on first use, gets a row with default flags, so this method
		// returns a persisted row rather than null.
		if(result.length == 0)
		{
			SysSettingObject obj = ao.create(SysSettingObject.class);
			obj.setUseGlobalSetting(Constants.DEFAULT_USE_GLOBAL_SETTING);
			obj.setEnableSpaceByDefault(Constants.DEFAULT_ENABLE_SPACE_BY_DEFAULT);
			// The defaults are saved at once, so every later read finds them.
			obj.save();
			return obj;
		}
		else
			return result[0];
	}

	@Override
	public SysSettingObject saveSystemSettings(
			boolean useGlobalSetting,
			boolean enableSpaceByDefault
		)
	{
		 SysSettingObject obj = this.getSystemSetting();
		 if(obj == null)
		 {
			 obj = ao.create(SysSettingObject.class);
		 }
		 // Both flags are set before one save, so they are stored together.
		 obj.setUseGlobalSetting(useGlobalSetting);
		 obj.setEnableSpaceByDefault(enableSpaceByDefault);
		 obj.save();
		 return obj;
	}

	@Override
	public SysSettingObject saveSystemSettingUseGlobal(
			boolean useGlobalSetting
		)
	{
		 SysSettingObject obj = this.getSystemSetting();
		 if(obj == null)
		 {
			 obj = ao.create(SysSettingObject.class);
			 obj.setEnableSpaceByDefault(Constants.DEFAULT_ENABLE_SPACE_BY_DEFAULT);
		 }
		 // Only this flag changes; the other keeps its stored or default value.
		 obj.setUseGlobalSetting(useGlobalSetting);
		 obj.save();
		 return obj;
	}

	@Override
	public SysSettingObject saveSystemSettingEnableSpaceByDefault(
			boolean enableSpaceByDefault
		)
	{
		 SysSettingObject obj = this.getSystemSetting();
		 if(obj == null)
		 {
			 obj = ao.create(SysSettingObject.class);
			 obj.setUseGlobalSetting(Constants.DEFAULT_USE_GLOBAL_SETTING);
		 }
		 obj.setEnableSpaceByDefault(enableSpaceByDefault);
		 obj.save();
		 return obj;
	}

}
