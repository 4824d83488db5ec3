/*
 * Combines two system-wide flags read from SystemSettingDAO, use-global-setting and
 * enable-space-by-default, with a global style model. That model is stored and read as an ordinary
 * space setting under Constants.GLOBAL_SETTING_SPACE_ID through SpaceAdminService. Reads therefore
 * inherit that service's default fallback, CSS rendering and license message. Each save writes
 * first and then calls getSystemSetting again, so the returned global model reflects what was just
 * stored.
 */
package com.ralnolor.confluence.headingpro.service;

import com.atlassian.confluence.api.service.content.ContentService;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.StyleTemplates;
import com.ralnolor.confluence.headingpro.dao.SystemSettingDAO;
import com.ralnolor.confluence.headingpro.domain.SysSettingObject;
import com.ralnolor.confluence.headingpro.exception.EasyHeadingException;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SystemSettingViewModel;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named
public class SystemAdminServiceImpl implements SystemAdminService {
    private static final Logger log = LoggerFactory.getLogger(SystemAdminServiceImpl.class);

    private final I18nResolver i18nResolver;
    private final ContentService contentService;

    private final SystemSettingDAO systemSettingDAO;
    private final SpaceAdminService spaceAdminService;

    @Inject
    public SystemAdminServiceImpl(@ComponentImport I18nResolver i18nResolver, @ComponentImport ContentService contentService,
                                  SystemSettingDAO systemSettingDAO, SpaceAdminService spaceAdminService) {
        this.i18nResolver = i18nResolver;
        this.contentService = contentService;
        this.systemSettingDAO = systemSettingDAO;
        this.spaceAdminService = spaceAdminService;
    }

    @Override
    public SystemSettingViewModel getSystemSetting() {
        SysSettingObject obj = systemSettingDAO.getSystemSetting();
        // When no row exists for the global id, SpaceAdminService falls back to defaults whose
        // enabled flags follow the system enable-by-default value.
        SpaceSettingViewModel globalSetting = spaceAdminService.getSpaceSetting(Constants.GLOBAL_SETTING_SPACE_ID);
        return new SystemSettingViewModel(obj.getUseGlobalSetting(), obj.getEnableSpaceByDefault(), globalSetting);
    }

    /**
     * Same as getSystemSetting, but the global model comes from the render-page lookup, so the
     * Atlassian theme replaces the colors when custom colors are off.
     */
    @Override
    public SystemSettingViewModel getSystemSettingRenderPage() {
        SysSettingObject obj = systemSettingDAO.getSystemSetting();
        SpaceSettingViewModel globalSetting = spaceAdminService.getSpaceSettingRenderPage(Constants.GLOBAL_SETTING_SPACE_ID);
        return new SystemSettingViewModel(obj.getUseGlobalSetting(), obj.getEnableSpaceByDefault(), globalSetting);
    }

    /**
     * Keeps the current two flags but replaces the global style model with plugin defaults taken
     * from Constants; nothing is saved.
     */
    @Override
    public SystemSettingViewModel getSystemDefaultSetting() {
        SystemSettingViewModel systemSetting = getSystemSetting();
        SpaceSettingViewModel spaceSetting = SpaceSettingViewModel.createDefaultSetting(Constants.GLOBAL_SETTING_SPACE_ID, Constants.DEFAULT_ENABLE_PLUGIN, Constants.DEFAULT_ENABLE_FOR_HOME);
        return new SystemSettingViewModel(systemSetting.isUseGlobalSetting(), systemSetting.isEnableSpaceByDefault(), spaceSetting);
    }

    /**
     * Applies a style template to the global model without saving it. "orange" and "green" pick
     * their own templates, any other non-null name gives blue, and a null name throws
     * NullPointerException from the switch.
     */
    @Override
    public SystemSettingViewModel getSettingByTemplate(String templateName) {
        SystemSettingViewModel systemSetting = getSystemSetting();
        SpaceSettingViewModel spaceSetting;

        switch (templateName) {
            case "orange":
                spaceSetting = StyleTemplates.OrangeStandard(systemSetting.getGlobalSetting());
                break;
            case "green":
                spaceSetting = StyleTemplates.GreenStandard(systemSetting.getGlobalSetting());
                break;
            default: {
                spaceSetting = StyleTemplates.BlueStandard(systemSetting.getGlobalSetting());
            }
        }

        return new SystemSettingViewModel(systemSetting.isUseGlobalSetting(), systemSetting.isEnableSpaceByDefault(), spaceSetting);
    }

    @Override
    public SpaceSettingViewModel saveSystemSettingUseGlobal(boolean useGlobalSetting)  {
        systemSettingDAO.saveSystemSettingUseGlobal(useGlobalSetting);
        SystemSettingViewModel systemSetting = getSystemSetting();
        return systemSetting.getGlobalSetting();
    }

    @Override
    public SpaceSettingViewModel saveSystemSettingEnableSpaceByDefault(boolean enableSpaceByDefault)  {
        systemSettingDAO.saveSystemSettingEnableSpaceByDefault(enableSpaceByDefault);
        SystemSettingViewModel systemSetting = getSystemSetting();
        return systemSetting.getGlobalSetting();
    }

    /**
     * The flags are written before the global model goes to SpaceAdminService. If that call
     * rejects the model with EasyHeadingException (a null model or a negative space id), the flag
     * change has already been stored.
     */
    @Override
    public SpaceSettingViewModel saveSystemSetting(SystemSettingViewModel model) throws EasyHeadingException {
        systemSettingDAO.saveSystemSettings(model.isUseGlobalSetting(), model.isEnableSpaceByDefault());
        spaceAdminService.saveSpaceSetting(model.getGlobalSetting());

        SystemSettingViewModel systemSetting = getSystemSetting();
        return systemSetting.getGlobalSetting();
    }
}
