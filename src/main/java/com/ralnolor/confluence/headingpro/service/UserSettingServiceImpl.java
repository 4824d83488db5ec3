/*
 * Reads and saves each user's enabled setting by user key. Both methods reject a null or blank key
 * with a localized EasyHeadingException. A lookup that finds no row creates one with the default
 * from Constants and stores it, so the first read also writes and later reads find the stored row.
 */
package com.ralnolor.confluence.headingpro.service;

import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.dao.UserSettingDAO;
import com.ralnolor.confluence.headingpro.domain.UserSettingObject;
import com.ralnolor.confluence.headingpro.exception.EasyHeadingException;
import com.ralnolor.confluence.headingpro.viewmodel.UserSettingViewModel;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named
public class UserSettingServiceImpl implements UserSettingService {
    private static final Logger log = LoggerFactory.getLogger(UserSettingServiceImpl.class);
    private final I18nResolver i18nResolver;
    private final UserSettingDAO userSettingDAO;

    @Inject
    public UserSettingServiceImpl(@ComponentImport I18nResolver i18nResolver, UserSettingDAO userSettingDAO){
        this.i18nResolver = i18nResolver;
        this.userSettingDAO = userSettingDAO;
    }

    @Override
    public UserSettingViewModel getUserSetting(String userKey) throws EasyHeadingException {
        // Because of the trim, a key made only of spaces, such as "  ", is rejected just like an
        // empty one.
        if(userKey == null || userKey.trim().isEmpty()) {
            throw new EasyHeadingException(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.page.validation.user-key-required"));
        }

        UserSettingObject obj = userSettingDAO.find(userKey);
        UserSettingViewModel userSetting;
        if(obj == null) {
            userSetting = new UserSettingViewModel(userKey, Constants.DEFAULT_USER_SETTING_ENABLED);
            // Persisting the default here means the next call takes the convertObjectToViewModel
            // branch instead of creating the default again.
            userSettingDAO.save(userSetting);
        } else {
            userSetting = UserSettingViewModel.convertObjectToViewModel(obj);
        }

        return userSetting;
    }

    /**
     * The result takes its key from the request and its enabled value from the object returned by
     * the DAO save. A null setting throws NullPointerException before the key check runs.
     */
    @Override
    public UserSettingViewModel saveUserSetting(UserSettingViewModel setting) throws EasyHeadingException {
        if(setting.getUserKey() == null || setting.getUserKey().trim().isEmpty()) {
            throw new EasyHeadingException(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.page.validation.user-key-required"));
        }

        UserSettingObject obj = userSettingDAO.save(setting);
        return new UserSettingViewModel(setting.getUserKey(), obj.getEnabled());
    }
}
