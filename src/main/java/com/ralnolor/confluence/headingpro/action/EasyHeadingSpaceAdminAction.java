/*
 * Space admin page action: doDefault returns the input result, and the view reads the
 * global-setting flag and the current space's setting through the two getters. Its three services
 * arrive through setters and must all be set before either getter runs.
 */
package com.ralnolor.confluence.headingpro.action;

import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.atlassian.confluence.spaces.actions.SpaceAdminAction;
import com.ralnolor.confluence.headingpro.service.SpaceAdminService;
import com.ralnolor.confluence.headingpro.service.SystemAdminService;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SystemSettingViewModel;

public class EasyHeadingSpaceAdminAction extends SpaceAdminAction {
    private static final long serialVersionUID = 1L;
    private SpaceManager spaceManager;
    private SpaceAdminService spaceAdminService;
    private SystemAdminService systemAdminService;

    @Override
    public String doDefault() {
        return "input";
    }

    public void setSpaceManager(SpaceManager spaceManager){
        this.spaceManager = spaceManager;
    }

    public void setSpaceAdminService(SpaceAdminService spaceAdminService) {
        this.spaceAdminService = spaceAdminService;
    }

    public void setSystemAdminService(SystemAdminService systemAdminService) {
        this.systemAdminService = systemAdminService;
    }

    public boolean getUseGlobalSetting() {
        SystemSettingViewModel systemSetting = this.systemAdminService.getSystemSetting();

        return systemSetting.isUseGlobalSetting();
    }

    /**
     * Resolves the space key from the action helper to a Space, then asks the service for the
     * setting by the space's numeric id; a null Space would throw at getId.
     */
    public SpaceSettingViewModel getSpaceSetting() {
        String spaceKey = this.getHelper().getSpaceKey();
        Space space = this.spaceManager.getSpace(spaceKey);
        long spaceId = space.getId();

        return this.spaceAdminService.getSpaceSetting(spaceId);
    }
}
