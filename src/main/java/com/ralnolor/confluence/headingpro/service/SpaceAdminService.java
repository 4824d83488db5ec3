/*
 * Reads and saves per-space settings: lookups by key or id, a render-page variant, defaults,
 * settings derived from a template name, and saves of a whole model, the global-setting flag or
 * the home-page flag. Saves may throw EasyHeadingException.
 */
package com.ralnolor.confluence.headingpro.service;

import com.ralnolor.confluence.headingpro.exception.EasyHeadingException;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;

public interface SpaceAdminService {
	SpaceSettingViewModel getSpaceSetting(String spaceKey);
	
	SpaceSettingViewModel getSpaceSetting(long spaceId);
	
	SpaceSettingViewModel getSpaceSettingRenderPage(long spaceId);
	
	SpaceSettingViewModel getSpaceDefaultSetting(long spaceId);
	
	SpaceSettingViewModel getSettingByTemplate(long spaceId, String spaceTemplate);
	
	void saveSpaceSetting(SpaceSettingViewModel model) throws EasyHeadingException;
	
	void saveSpaceSetting(long spaceId, boolean useGlobalSetting) throws EasyHeadingException;
	
	void saveSpaceSettingEnabledForHome(long spaceId, boolean enabledForHome) throws EasyHeadingException;
}
