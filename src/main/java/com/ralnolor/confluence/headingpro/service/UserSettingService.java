/*
 * Declares reading and saving a user's setting by user key; the implementation shown rejects blank
 * keys with EasyHeadingException.
 */
package com.ralnolor.confluence.headingpro.service;

import com.ralnolor.confluence.headingpro.exception.EasyHeadingException;
import com.ralnolor.confluence.headingpro.viewmodel.UserSettingViewModel;

public interface UserSettingService {
    UserSettingViewModel getUserSetting(String userKey) throws EasyHeadingException;

    UserSettingViewModel saveUserSetting(UserSettingViewModel setting) throws EasyHeadingException;
}
