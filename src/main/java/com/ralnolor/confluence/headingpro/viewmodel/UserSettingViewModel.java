/*
 * Carries one user's heading switch from a stored user setting to the answers, as a user key and
 * an enabled flag.
 */
package com.ralnolor.confluence.headingpro.viewmodel;

import com.ralnolor.confluence.headingpro.domain.UserSettingObject;

/**
 * A user's own on/off switch for the heading feature, keyed by user key.
 */
public class UserSettingViewModel {
    private String userKey;
    private boolean enabled;

    public String getUserKey() {
        return userKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public UserSettingViewModel(String userKey, boolean enabled) {
        this.userKey = userKey;
        this.enabled = enabled;
    }

    /**
     * Copies the stored object's indexed user key and enabled flag; a null object throws a
     * NullPointerException.
     */
    public static UserSettingViewModel convertObjectToViewModel(UserSettingObject obj) {
        return new UserSettingViewModel(obj.getIndexedUserKey(), obj.getEnabled());
    }
}
