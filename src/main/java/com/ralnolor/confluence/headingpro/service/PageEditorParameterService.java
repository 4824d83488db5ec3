/*
 * Contract for the effective space setting of a space key and for the parameters the page editor
 * needs from it.
 */
package com.ralnolor.confluence.headingpro.service;

import com.ralnolor.confluence.headingpro.viewmodel.PageEditorParameterViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;

public interface PageEditorParameterService {
	
	SpaceSettingViewModel getSpaceSetting(String spaceKey);
	
	PageEditorParameterViewModel getPageEditorParameters(String spaceKey);	
}
