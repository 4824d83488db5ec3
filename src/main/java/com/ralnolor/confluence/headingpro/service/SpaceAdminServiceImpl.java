/*
 * Assembles per-space heading settings for display and saves them. Each read loads the stored row
 * through SpaceSettingDAO. When no row exists, it builds defaults whose two enabled flags both
 * come from the system setting's enable-by-default value; the render-page variant may then swap in
 * the Atlassian theme. Each read path then renders navigation CSS through the Soy renderer into
 * the model and attaches the current license error text. Writes check the model and pass it to the
 * DAO. The flag-only saves first reread the full model, so the other values read with it are saved
 * along with the changed flag.
 */
package com.ralnolor.confluence.headingpro.service;

import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.soy.renderer.SoyTemplateRenderer;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.StyleTemplates;
import com.ralnolor.confluence.headingpro.dao.SpaceSettingDAO;
import com.ralnolor.confluence.headingpro.dao.SystemSettingDAO;
import com.ralnolor.confluence.headingpro.domain.SpaceSettingObject;
import com.ralnolor.confluence.headingpro.domain.SysSettingObject;
import com.ralnolor.confluence.headingpro.exception.EasyHeadingException;
import com.ralnolor.confluence.headingpro.helper.LicenseHelper;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named
public class SpaceAdminServiceImpl implements SpaceAdminService {
    private static final Logger log = LoggerFactory.getLogger(SpaceAdminServiceImpl.class);
    /**
     * Module key of this plugin; renderNavigationCss appends ":soy-templates" to it to name the
     * template resource that holds the navigation style template.
     */
    private static final String PLUGIN_KEY = "com.ralnolor.confluence.headingpro.easy-heading-pro";

    private final I18nResolver i18nResolver;
    private final PluginLicenseManager pluginLicenseManager;
    private final SpaceManager spaceManager;
    private final SoyTemplateRenderer soyRenderer;

    private final SpaceSettingDAO spaceSettingDAO;
    private final SystemSettingDAO systemSettingDAO;

    @Inject
    public SpaceAdminServiceImpl(@ComponentImport I18nResolver i18nResolver, @ComponentImport PluginLicenseManager pluginLicenseManager,
                                 @ComponentImport SpaceManager spaceManager, @ComponentImport SoyTemplateRenderer soyRenderer,
                                 SpaceSettingDAO spaceSettingDAO, SystemSettingDAO systemSettingDAO) {
        this.i18nResolver = i18nResolver;
        this.pluginLicenseManager = pluginLicenseManager;
        this.spaceManager = spaceManager;
        this.soyRenderer = soyRenderer;
        this.spaceSettingDAO = spaceSettingDAO;
        this.systemSettingDAO = systemSettingDAO;
    }

    /**
     * Resolves the space key to its numeric id and delegates to the id overload; the key must name
     * an existing space, because the result of getSpace is dereferenced directly.
     */
    @Override
    public SpaceSettingViewModel getSpaceSetting(String spaceKey)  {
        Space space = spaceManager.getSpace(spaceKey);
        return getSpaceSetting(space.getId());
    }

    /**
     * Loads the settings for one space id; a missing row is not an error but yields defaults.
     * Example: with no row and enable-by-default true, both enabled and enabledForHome come out
     * true. The CSS is rendered from the values the model finally holds, so it matches the
     * returned settings.
     */
    @Override
    public SpaceSettingViewModel getSpaceSetting(long spaceId)  {
        SpaceSettingObject obj  = spaceSettingDAO.find(spaceId);
        SpaceSettingViewModel spaceSetting;
        // The fallback reads the system setting on every call, so a space without its own row
        // follows the current global default rather than a value fixed earlier.
        if (obj == null) {
            SysSettingObject sysSettingObject = systemSettingDAO.getSystemSetting();
            boolean defaultValue = sysSettingObject.getEnableSpaceByDefault();
            spaceSetting = SpaceSettingViewModel.createDefaultSetting(spaceId, defaultValue, defaultValue);
        } else{
            spaceSetting = SpaceSettingViewModel.convertObjectToViewModel(obj);
        }

        String css = renderNavigationCss(spaceSetting);
        spaceSetting.setNavigationCssStyle(css);

        // Looked up on every call, so the license message reflects the license state at the time
        // of the request.
        String licenseError = LicenseHelper.getLicenseErrorMessage(pluginLicenseManager, i18nResolver);
        spaceSetting.setLicenseError(licenseError);

        return spaceSetting;
    }

    /**
     * Same lookup as getSpaceSetting, but meant for page rendering: when the model does not use
     * custom colors, the Atlassian theme is applied before the CSS is built.
     */
    @Override
    public SpaceSettingViewModel getSpaceSettingRenderPage(long spaceId)  {
        SpaceSettingObject obj  = spaceSettingDAO.find(spaceId);
        SpaceSettingViewModel spaceSetting;
        if (obj == null) {
            SysSettingObject sysSettingObject = systemSettingDAO.getSystemSetting();
            boolean defaultValue = sysSettingObject.getEnableSpaceByDefault();
            spaceSetting = SpaceSettingViewModel.createDefaultSetting(spaceId, defaultValue, defaultValue);
        } else{
            spaceSetting = SpaceSettingViewModel.convertObjectToViewModel(obj);
        }

        // The theme must be applied before renderNavigationCss runs; otherwise the CSS would be
        // rendered from the stored colors instead of the theme's colors.
        if(!spaceSetting.isUseCustomColors()) {
            spaceSetting = StyleTemplates.AtlassianTheme(spaceSetting);
        }

        String css = renderNavigationCss(spaceSetting);
        spaceSetting.setNavigationCssStyle(css);

        String licenseError = LicenseHelper.getLicenseErrorMessage(pluginLicenseManager, i18nResolver);
        spaceSetting.setLicenseError(licenseError);

        return spaceSetting;
    }

    /**
     * Produces a fresh default model for the space but keeps its current enabled and
     * enabledForHome flags, so resetting the styles does not switch the plugin on or off for that
     * space. renderNavigationCss is not called here, unlike in the lookup methods.
     */
    @Override
    public SpaceSettingViewModel getSpaceDefaultSetting(long spaceId) {
        SpaceSettingViewModel model = getSpaceSetting(spaceId);
        SpaceSettingViewModel spaceSetting = SpaceSettingViewModel.createDefaultSetting(spaceId, model.isEnabled(), model.isEnabledForHome());

        String licenseError = LicenseHelper.getLicenseErrorMessage(pluginLicenseManager, i18nResolver);
        spaceSetting.setLicenseError(licenseError);

        return spaceSetting;
    }

    /**
     * Starts from the space's current model and overlays a style template. "orange" and "green"
     * select their own templates; any other name, including an empty one, falls through to blue. A
     * null name throws NullPointerException from the string switch. The navigation CSS on the
     * result was rendered by getSpaceSetting before the template was applied and is not rendered
     * again here.
     */
    @Override
    public SpaceSettingViewModel getSettingByTemplate(long spaceId, String templateName) {
        SpaceSettingViewModel spaceSetting = getSpaceSetting(spaceId);

        switch (templateName) {
            case "orange":
                spaceSetting = StyleTemplates.OrangeStandard(spaceSetting);
                break;
            case "green":
                spaceSetting = StyleTemplates.GreenStandard(spaceSetting);
                break;
            default: {
                spaceSetting = StyleTemplates.BlueStandard(spaceSetting);
            }
        }

        String licenseError = LicenseHelper.getLicenseErrorMessage(pluginLicenseManager, i18nResolver);
        spaceSetting.setLicenseError(licenseError);

        return spaceSetting;
    }

    /**
     * Checks the model before writing: a null model and a negative space id each raise
     * EasyHeadingException with a localized message, while an id of zero passes.
     */
    @Override
    public void saveSpaceSetting(SpaceSettingViewModel setting) throws EasyHeadingException {
        if(setting == null) {
            throw new EasyHeadingException(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.validation.space-required"));
        }

        if(setting.getSpaceId() < 0) {
            throw new EasyHeadingException(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.validation.space-id-required"));
        }

        spaceSettingDAO.save(setting);
    }

    /**
     * Changes only the enabled flag: it reads the full current model (stored or default), sets the
     * flag, and saves the whole model through the checking overload.
     */
    @Override
    public void saveSpaceSetting(long spaceId, boolean enabled) throws EasyHeadingException{
        SpaceSettingViewModel model = getSpaceSetting(spaceId);
        if(model == null) {
            model = SpaceSettingViewModel.createDefaultSetting(spaceId, false, false);
        }

        model.setEnabled(enabled);
        saveSpaceSetting(model);
    }

    /**
     * Same read, change and save pattern as the enabled-flag overload, applied to the
     * enabledForHome flag.
     */
    @Override
    public void saveSpaceSettingEnabledForHome(long spaceId, boolean enabledForHome) throws EasyHeadingException {
        SpaceSettingViewModel model = getSpaceSetting(spaceId);
        if(model == null) {
            model = SpaceSettingViewModel.createDefaultSetting(spaceId, false, false);
        }

        model.setEnabledForHome(enabledForHome);
        saveSpaceSetting(model);
    }

    /**
     * Builds the Soy parameter map for the navigation style template and returns the rendered CSS
     * text. Each model value is passed under a key of the same name, plus two derived values:
     * navTitleBorderRadius and navPaddingFix.
     */
    public String renderNavigationCss(SpaceSettingViewModel setting) {
        // The title corner radius is two less than the outer border radius, with a floor of zero.
        // Example: 6 gives 4, while 1 gives -1 and is raised to 0.
        int navTitleBorderRadius = setting.getNavBorderRadius() - 2;
        if(navTitleBorderRadius < 0) {
            navTitleBorderRadius = 0;
        }

        int navPaddingFix = setting.getNavPadding();
        // When the container and the title share a background color, the padding is halved with
        // integer division, so 10 becomes 5 and 7 becomes 3. A null container color keeps the full
        // padding.
        if(setting.getNavBackgroundColor() != null && setting.getNavBackgroundColor().equals(setting.getNavTitleBackgroundColor())) {
            navPaddingFix = setting.getNavPadding() / 2;
        }

        Map<String,Object> settingMap = new HashMap<>();
        settingMap.put("navBackgroundColor", setting.getNavBackgroundColor());
        settingMap.put("navOpacity", setting.getNavOpacity());

        settingMap.put("navBorderStyle", setting.getNavBorderStyle());
        settingMap.put("navBorderWidth", setting.getNavBorderWidth());
        settingMap.put("navBorderRadius", setting.getNavBorderRadius());
        settingMap.put("navBorderColor", setting.getNavBorderColor());

        settingMap.put("navPadding", setting.getNavPadding());

        settingMap.put("navTitleBackgroundColor", setting.getNavTitleBackgroundColor());
        settingMap.put("navTitleColor", setting.getNavTitleColor());
        settingMap.put("navTitleFontSize", setting.getNavTitleFontSize());
        settingMap.put("navTitleFontWeight", setting.getNavTitleFontWeight());

        settingMap.put("navLinkFontSize", setting.getNavLinkFontSize());
        settingMap.put("navLinkFontWeight", setting.getNavLinkFontWeight());

        settingMap.put("navLinkColor", setting.getNavLinkColor());
        settingMap.put("navLinkDecoration", setting.getNavLinkDecoration());
        settingMap.put("navLinkDecorationColor", setting.getNavLinkDecorationColor());

        settingMap.put("navLinkHoverColor", setting.getNavLinkHoverColor());
        settingMap.put("navLinkHoverDecoration", setting.getNavLinkHoverDecoration());
        settingMap.put("navLinkHoverDecorationColor", setting.getNavLinkHoverDecorationColor());

        settingMap.put("navLinkHighlightColor", setting.getNavLinkHighlightColor());
        settingMap.put("navLinkHighlightFontWeight", setting.getNavLinkHighlightFontWeight());
        settingMap.put("navLinkHighlightDecoration", setting.getNavLinkHighlightDecoration());
        settingMap.put("navLinkHighlightDecorationColor", setting.getNavLinkHighlightDecorationColor());

        settingMap.put("navSwitcherButtonColor", setting.getNavSwitcherButtonColor());
        settingMap.put("navSwitcherButtonHoverColor", setting.getNavSwitcherButtonHoverColor());

        settingMap.put("navExpandButtonColor", setting.getNavExpandButtonColor());
        settingMap.put("navExpandButtonHoverColor", setting.getNavExpandButtonHoverColor());

        settingMap.put("navTitleBorderRadius", navTitleBorderRadius);
        settingMap.put("navPaddingFix", navPaddingFix);
        // The template receives all values nested under the single parameter "setting".
        Map<String, Object> soyParams = new HashMap<>();
        soyParams.put("setting", settingMap);

        return soyRenderer.render(
                PLUGIN_KEY + ":soy-templates",
                String.format(Constants.SOY_TEMPLATE_NAME, "navigationStyle"),
                soyParams);
    }
}
