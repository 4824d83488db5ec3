/*
 * Resolves which settings apply to a space and narrows them for the editor. Both methods read the
 * system setting first. When it says to use the global setting, that global SpaceSettingViewModel
 * is used for every space; otherwise the space's own setting is loaded by key through
 * SpaceAdminService.
 */
package com.ralnolor.confluence.headingpro.service;

import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.ralnolor.confluence.headingpro.viewmodel.PageEditorParameterViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SystemSettingViewModel;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named
public class PageEditorParameterServiceImpl implements PageEditorParameterService {	
	private static final Logger log = LoggerFactory.getLogger(PageEditorParameterServiceImpl.class);
	private final I18nResolver i18nResolver;	
	private final PluginLicenseManager pluginLicenseManager;
	private final SpaceAdminService spaceAdminService;
	private final SystemAdminService systemAdminService;
	
	
	@Inject
	public PageEditorParameterServiceImpl(
		@ComponentImport I18nResolver i18nResolver,
		@ComponentImport PluginLicenseManager pluginLicenseManager,
		SpaceAdminService spaceAdminService,
		SystemAdminService systemAdminService){
		this.i18nResolver = i18nResolver;
		this.pluginLicenseManager = pluginLicenseManager;
		this.spaceAdminService = spaceAdminService;
		this.systemAdminService = systemAdminService;
	}
	
	/**
	 * Returns the effective setting, so callers need not check the global flag themselves.
	 */
	@Override	
	public SpaceSettingViewModel getSpaceSetting(String spaceKey){
		
		SystemSettingViewModel systemSetting = systemAdminService.getSystemSetting();		
		SpaceSettingViewModel spaceSetting;
		if (systemSetting.isUseGlobalSetting()){
			spaceSetting = systemSetting.getGlobalSetting();			
		}
		else {
			spaceSetting = spaceAdminService.getSpaceSetting(spaceKey);		
		}
		return spaceSetting;
	}
	
	/**
	 * Repeats the same global-or-space choice as getSpaceSetting, then copies only the license
	 * error, navigation edit mode and TOC-disabled flag into the editor view model, in that
	 * constructor order.
	 */
	@Override
	public PageEditorParameterViewModel getPageEditorParameters(String spaceKey){
		SystemSettingViewModel systemSetting = systemAdminService.getSystemSetting();		
		SpaceSettingViewModel spaceSetting;
		if (systemSetting.isUseGlobalSetting()){
			spaceSetting = systemSetting.getGlobalSetting();			
		}
		else {
			spaceSetting = spaceAdminService.getSpaceSetting(spaceKey);		
		}		
		return new PageEditorParameterViewModel(
				spaceSetting.getLicenseError(),
				spaceSetting.getNavigationEditMode(),
				spaceSetting.getMacrosTOCDisabled()
		);
		
	}
}
