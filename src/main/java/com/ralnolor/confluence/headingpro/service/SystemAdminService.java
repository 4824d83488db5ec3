package com.ralnolor.confluence.headingpro.service;

import com.ralnolor.confluence.headingpro.exception.EasyHeadingException;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SystemSettingViewModel;

/**
 * Reads and saves the system-wide settings and the global style setting, which is kept as the
 * space setting with id 0.
 */
public interface SystemAdminService {
    /**
     * Retrieve system settings
     *
     * @return SystemSettingViewModel
     */
    SystemSettingViewModel getSystemSetting();

    /**
     * Retrieve system settings with css render for render page
     *
     * @return SystemSettingViewModel
     */
    SystemSettingViewModel getSystemSettingRenderPage();

    /**
     * Retrieve default system setting
     *
     * @return SystemSettingViewModel
     */
    SystemSettingViewModel getSystemDefaultSetting();

    /**
     * Returns the current system setting with the named color preset applied to the global style;
     * it is not saved.
     */
    SystemSettingViewModel getSettingByTemplate(String templateName);

    /**
     * Each save method returns the global style setting as reloaded after the write.
     */
    SpaceSettingViewModel saveSystemSettingUseGlobal(boolean useGlobalSetting);

    SpaceSettingViewModel saveSystemSettingEnableSpaceByDefault(boolean enableSpaceByDefault);

    SpaceSettingViewModel saveSystemSetting(SystemSettingViewModel model) throws EasyHeadingException;
}
