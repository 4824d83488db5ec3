/*
 * Stores one settings row per user through Active Objects, keyed by the INDEXED_USER_KEY column.
 * save looks the user up, creates a row with that key if absent, then sets the enabled flag and
 * saves.
 */
package com.ralnolor.confluence.headingpro.dao;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.ralnolor.confluence.headingpro.domain.UserSettingObject;
import com.ralnolor.confluence.headingpro.viewmodel.UserSettingViewModel;

import javax.inject.Inject;
import javax.inject.Named;

import net.java.ao.DBParam;
import net.java.ao.Query;

@Named
public class UserSettingDAOImpl
	implements
	UserSettingDAO
{
	private final ActiveObjects ao;

	@Inject
	public UserSettingDAOImpl(
			@ComponentImport ActiveObjects ao
		)
	{
		this.ao = ao;
	}

	@Override
	public UserSettingObject find(
			String userKey
		)
	{
		UserSettingObject[] result = ao.find(
				UserSettingObject.class,
				Query.select().where(
						"INDEXED_USER_KEY = ?",
						userKey)
			);
		// Null when the user has no stored setting; only the first match counts.
		return result.length > 0 ? result[0] : null;
	}

	@Override
	public UserSettingObject save(
			UserSettingViewModel setting
		)
	{
		UserSettingObject obj = this.find(setting.getUserKey());
		if(obj == null)
		{
			obj = ao.create(UserSettingObject.class,
					new DBParam("INDEXED_USER_KEY", setting.getUserKey()));
		}
		// Only the enabled flag is copied; the key is fixed when the row is created.
		obj.setEnabled(setting.isEnabled());
		obj.save();
		return obj;
	}

}
