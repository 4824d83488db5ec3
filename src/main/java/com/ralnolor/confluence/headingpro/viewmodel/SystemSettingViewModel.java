/*
 * Holds three system-level settings as a mutable bean, two flags and a nested
 * SpaceSettingViewModel, each read and written through its own getter and setter.
 */
package com.ralnolor.confluence.headingpro.viewmodel;

public class SystemSettingViewModel {
    /**
     * Package-private fields let classes in this package change them without the setters.
     */
    boolean useGlobalSetting;
    boolean enableSpaceByDefault;
    SpaceSettingViewModel globalSetting;

    public boolean isUseGlobalSetting() {
        return useGlobalSetting;
    }

    public void setUseGlobalSetting(boolean useGlobalSetting) {
        this.useGlobalSetting = useGlobalSetting;
    }

    public boolean isEnableSpaceByDefault() { return enableSpaceByDefault; }

    public void setEnableSpaceByDefault(boolean enableSpaceByDefault) {
        this.enableSpaceByDefault = enableSpaceByDefault;
    }

    public SpaceSettingViewModel getGlobalSetting() {
        return this.globalSetting;
    }

    public void setGlobalSetting(SpaceSettingViewModel globalSetting) { this.globalSetting = globalSetting; }

    /**
     * Leaves both flags false and globalSetting null until setters run.
     */
    public SystemSettingViewModel() {
    }

    /**
     * Stores the given globalSetting reference, so later changes to that object show here.
     */
    public SystemSettingViewModel(boolean useGlobalSetting, boolean enableSpaceByDefault, SpaceSettingViewModel globalSetting) {
        this.useGlobalSetting = useGlobalSetting;
        this.enableSpaceByDefault = enableSpaceByDefault;
        this.globalSetting = globalSetting;
    }
}
