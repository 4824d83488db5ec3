/*
 * Serves an admin-only settings endpoint: GET requests read the global setting (stored, default,
 * or built from a named template) or content deactivation records, and POST requests carry a JSON
 * body that updates one section of the global setting or toggles deactivation of one content item.
 * Both methods first require a logged-in system administrator, then pick a branch from a string
 * action value. POST also refuses writes in read-only access mode and while the stored global
 * setting reports a license error, all before it reads the body. Updates load the current setting,
 * change only the chosen section's fields and save the whole setting back, answering with the
 * saved global setting as JSON. Refused and failed requests get status 400 with a localized or
 * service-supplied message.
 */
package com.ralnolor.confluence.headingpro.servlet;

import com.atlassian.confluence.api.service.accessmode.AccessModeService;
import com.atlassian.json.jsonorg.JSONArray;
import com.atlassian.json.jsonorg.JSONException;
import com.atlassian.json.jsonorg.JSONObject;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.atlassian.soy.renderer.SoyTemplateRenderer;
import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.exception.EasyHeadingException;
import com.ralnolor.confluence.headingpro.service.ContentDeactivationService;
import com.ralnolor.confluence.headingpro.service.SystemAdminService;
import com.ralnolor.confluence.headingpro.viewmodel.ContentDeactivationViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SystemSettingViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemSettingServlet extends HttpServlet {
    /**
     * Action values that pick a branch. The first six GET-side values (get, default, template and
     * the three deactivation reads) come from the "action" query parameter; the update, enable and
     * deactivate-content values come from the "action" field of the POST JSON body.
     */
    private final static String ACTION_GET_SETTING = "get";
    private final static String ACTION_GET_DEFAULT_SETTING = "default";
	private final static String ACTION_GET_STYLE_TEMPLATE = "template";
    private final static String ACTION_UPDATE_SETTING_FOR_DISPLAY = "update-setting-display";
	private final static String ACTION_UPDATE_SETTING_FOR_EDITOR = "update-setting-editor";
    private final static String ACTION_UPDATE_SETTING_FOR_STYLE = "update-setting-style";
    private final static String ACTION_ENABLE_SETTING = "enable";
    private final static String ACTION_ENABLE_FOR_HOME_SETTING = "enable-for-home";
	private final static String ACTION_UPDATE_USE_GLOBAL_SETTING = "update-use-global";
    private final static String ACTION_UPDATE_ENABLE_SPACE_BY_DEFAULT = "update-enable-space-by-default";
    private final static String ACTION_GET_DEACTIVATION_SEARCH = "deactivation-search";
    private final static String ACTION_GET_DEACTIVATION = "deactivation-get";
    private final static String ACTION_GET_ALL_DEACTIVATION = "deactivation-get-all";
    private final static String ACTION_UPDATE_DEACTIVATE_CONTENT = "deactivate-content";
    private final static Logger log = LoggerFactory.getLogger(SystemSettingServlet.class);


    /**
     * Host components marked with ComponentImport and the plugin's own two services, all set once
     * by the constructor and shared by every request.
     */
    private final I18nResolver i18nResolver;
    private final AccessModeService accessModeService;
    private final UserManager userManager;
    private final SoyTemplateRenderer soyRenderer;
    private final SystemAdminService systemAdminService;
    private final ContentDeactivationService contentDeactivationService;

    @Inject
    public SystemSettingServlet(@ComponentImport I18nResolver i18nResolver, @ComponentImport AccessModeService accessModeService,
            @ComponentImport UserManager userManager, @ComponentImport SoyTemplateRenderer soyRenderer, SystemAdminService systemAdminService,
            ContentDeactivationService contentDeactivationService) {
        this.i18nResolver = i18nResolver;
        this.accessModeService = accessModeService;
        this.userManager = userManager;
        this.soyRenderer = soyRenderer;
        this.systemAdminService = systemAdminService;
        this.contentDeactivationService = contentDeactivationService;
    }

    /**
     * Answers reads with JSON (settings, single deactivation) or server-rendered HTML
     * (deactivation lists); success ends with status 200 and a closed writer, and every handled
     * failure with status 400.
     */
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        UserProfile user = this.userManager.getRemoteUser(request);
        // Anonymous callers (null profile) and logged-in users who are not system admins fall to
        // the outer else, which answers 400 with the no-permission text rather than 401 or 403.
        if(user != null && this.userManager.isSystemAdmin(user.getUserKey())) {
            // A request without an action parameter makes action null, so the first equals call
            // throws and the catch below answers 400.
            String action = request.getParameter("action");
            try {
                if (action.equals(ACTION_GET_DEFAULT_SETTING)) {
                    // The default setting and the stored setting in the "get" branch go through
                    // different service calls, but both responses carry only the global part of
                    // the system setting.
                    SystemSettingViewModel systemSetting = systemAdminService.getSystemDefaultSetting();
                    SpaceSettingViewModel result = systemSetting.getGlobalSetting();
                    // The JSON object is built from the view model's bean getters, so the response
                    // keys follow the getter names of SpaceSettingViewModel.
                    JSONObject jsonObject = new JSONObject(result);
                    response.setContentType("application/json");
                    response.getWriter().write(jsonObject.toString());
                } else if (action.equals(ACTION_GET_STYLE_TEMPLATE)) {
                    // Without a template parameter the template "blue" is used; an empty parameter
                    // value is passed on unchanged.
                    String template = Optional.ofNullable(request.getParameter("template")).orElse("blue");
                    SystemSettingViewModel systemSetting = systemAdminService.getSettingByTemplate(template);
                    SpaceSettingViewModel result = systemSetting.getGlobalSetting();
                    JSONObject jsonObject = new JSONObject(result);
                    response.setContentType("application/json");
                    response.getWriter().write(jsonObject.toString());
            	} else if (action.equals(ACTION_GET_SETTING)) {
                    SystemSettingViewModel systemSetting = systemAdminService.getSystemSetting();
                    SpaceSettingViewModel result = systemSetting.getGlobalSetting();
                    JSONObject jsonObject = new JSONObject(result);
                    response.setContentType("application/json");
                    response.getWriter().write(jsonObject.toString());
                } else if (action.equals(ACTION_GET_DEACTIVATION_SEARCH)) {
                    // An absent title becomes an empty string, and surrounding whitespace is
                    // trimmed before the search, so "  intro " searches for "intro".
                    String searchTitle = Optional.ofNullable(request.getParameter("title")).orElse("").trim();
                    List<ContentDeactivationViewModel> result = contentDeactivationService.searchContentForDeactivation(searchTitle);

                    // Each view model is flattened into a map with eight keys for the Soy
                    // template; the key names here must match the ones the deactivationSearch
                    // template reads, and they duplicate the mapping in the deactivation-get-all
                    // branch.
                    List<Map<String, Object>> modelList = result.stream()
                        .map(vm -> {
                            Map<String, Object> map = new HashMap<>();
                            map.put("spaceName", vm.getSpaceName());
                            map.put("spaceUrl", vm.getSpaceUrl());
                            map.put("contentType", vm.getContentType());
                            map.put("title", vm.getTitle());
                            map.put("url", vm.getUrl());
                            map.put("status", vm.getStatus());
                            map.put("contentId", vm.getContentId());
                            map.put("deactivated", vm.isDeactivated());
                            return map;
                        })
                        .collect(Collectors.toList());
                    Map<String, Object> context = new HashMap<>();
                    context.put("models", modelList != null ? modelList : Collections.emptyList());

                    // The template name is produced by substituting "deactivationSearch" into the
                    // SOY_TEMPLATE_NAME pattern, inside the module given by
                    // SOY_TEMPLATE_MODULE_KEY.
                    String html = soyRenderer.render(Constants.SOY_TEMPLATE_MODULE_KEY, String.format(Constants.SOY_TEMPLATE_NAME, "deactivationSearch"), context);
                    response.setContentType("text/html;charset=utf-8");
                    response.getWriter().write(html);
                } else if (action.equals(ACTION_GET_DEACTIVATION)) {
                    // A missing contentId becomes "-1"; a non-numeric value such as "abc" makes
                    // Long.parseLong throw, which the catch turns into a 400.
                    String strContentId = Optional.ofNullable(request.getParameter("contentId")).orElse("-1");
                    long contentId = Long.parseLong(strContentId);
                    List<ContentDeactivationViewModel> result = new ArrayList<>();
                    ContentDeactivationViewModel model = contentDeactivationService.getContentDeactivation(contentId);
                    // The client always receives an array: "[]" when the service finds no record,
                    // otherwise a one-element array.
                    if(model != null) {
                        result.add(model);
                    }

                    response.setContentType("application/json");
                    response.getWriter().write(new JSONArray(result).toString());
                } else if (action.equals(ACTION_GET_ALL_DEACTIVATION)) {
                    // An absent spaceKey becomes an empty string before it is passed to the
                    // service.
                    String spaceKey = Optional.ofNullable(request.getParameter("spaceKey")).orElse("").trim();
                    List<ContentDeactivationViewModel> result = contentDeactivationService.getAllContentDeactivations(spaceKey);

                    // Same eight-key mapping as the search branch; a key renamed in one place must
                    // be renamed in the other and in the deactivationLoadAll template.
                    List<Map<String, Object>> modelList = result.stream()
                        .map(vm -> {
                            Map<String, Object> map = new HashMap<>();
                            map.put("spaceName", vm.getSpaceName());
                            map.put("spaceUrl", vm.getSpaceUrl());
                            map.put("contentType", vm.getContentType());
                            map.put("title", vm.getTitle());
                            map.put("url", vm.getUrl());
                            map.put("status", vm.getStatus());
                            map.put("contentId", vm.getContentId());
                            map.put("deactivated", vm.isDeactivated());
                            return map;
                        })
                        .collect(Collectors.toList());
                    Map<String, Object> context = new HashMap<>();
                    context.put("models", modelList != null ? modelList : Collections.emptyList());

                    String html = soyRenderer.render(Constants.SOY_TEMPLATE_MODULE_KEY, String.format(Constants.SOY_TEMPLATE_NAME, "deactivationLoadAll"), context);
                    response.setContentType("text/html;charset=utf-8");
                    response.getWriter().write(html);
                } else {
                    // Unknown actions return here, before the shared status-200 step below.
                    log.error("the parameter action {} is invalid", action);
                    response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                    response.getWriter().print(this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
                    response.getWriter().flush();
                    return;
                }

                // Reached only by the six successful branches above.
                response.setStatus(HttpServletResponse.SC_OK);
                response.getWriter().close();

            } catch(Exception e) {
                // Catches everything from the branches, including a null action, a bad contentId
                // and service or rendering failures; the client sees only the generic message, and
                // the detail goes to the log.
                log.error(String.format("Error getting global space setting with action: %s", action), e);
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                response.getWriter().print(this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
                response.getWriter().flush();
            }
        } else {
            // Non-admin or anonymous caller.
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-no-permission"));
            response.getWriter().flush();
        }
        return;
    }

    /**
     * Handles writes. The checks run in a fixed order: admin rights, read-only mode, license
     * error, body read, JSON parse. Only then is the current setting loaded and changed for the
     * chosen action.
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        UserProfile user = this.userManager.getRemoteUser(request);
        if(user != null && this.userManager.isSystemAdmin(user.getUserKey())) {
            // Checked before anything is read or saved, so no action, including content
            // deactivation, runs while the instance is read-only.
            if(this.accessModeService.isReadOnlyAccessModeEnabled()) {
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                response.getWriter().print(this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-read-only-mode"));
                response.getWriter().flush();
                return;
            }
            // A non-null license error blocks every POST action and is sent to the client as the
            // response body. This call sits outside any try block, so an exception here reaches
            // the servlet container.
            String licenseError = this.systemAdminService.getSystemSetting().getGlobalSetting().getLicenseError();
            if(licenseError != null) {
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                response.getWriter().print(licenseError);
                response.getWriter().flush();
                return;
            }
            String action = "";
            // Body lines are joined without line breaks, which JSON does not need between tokens.
            StringBuffer jb = new StringBuffer();
            String line = null;
            try {
                BufferedReader reader = request.getReader();
                while ((line = reader.readLine()) != null) {
                    jb.append(line);
                }
            } catch (Exception e) {
                log.error("Error reading value from request with BufferedReader", e);
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                response.getWriter().print(this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
                response.getWriter().flush();
                return;
            }
            JSONObject jsonObject = null;
            try {
                // The body must be a JSON object with an "action" key; a malformed body or a
                // missing key throws JSONException and ends in a 400 before any setting is
                // touched.
                jsonObject = new JSONObject(jb.toString());
                action = jsonObject.getString("action");
            } catch (JSONException e) {
                log.error("Error extracting json object from StringBuffer", e);
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                response.getWriter().print(this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
                response.getWriter().flush();
                return;
            }
            // The stored setting is read again here; the branches that go through
            // saveSystemSetting edit this globalSetting object in place before saving it.
            SystemSettingViewModel systemSetting = systemAdminService.getSystemSetting();
            SpaceSettingViewModel globalSetting = systemSetting.getGlobalSetting();
            JSONObject jsonObjectResult = null;
            try {
                // The two flag actions have dedicated save methods that take only the boolean; the
                // other setting actions rebuild a full SystemSettingViewModel.
                if (action.equals(ACTION_UPDATE_USE_GLOBAL_SETTING)) {
                    boolean useGlobalSetting = jsonObject.getBoolean("useGlobalSetting");

                	SpaceSettingViewModel result = systemAdminService.saveSystemSettingUseGlobal(useGlobalSetting);
                	jsonObjectResult = new JSONObject(result);
                } else if (action.equals(ACTION_UPDATE_ENABLE_SPACE_BY_DEFAULT)) {
                    boolean enableSpaceByDefault = jsonObject.getBoolean("enableSpaceByDefault");

                	SpaceSettingViewModel result = systemAdminService.saveSystemSettingEnableSpaceByDefault(enableSpaceByDefault);
                	jsonObjectResult = new JSONObject(result);
                } else if(action.equals(ACTION_ENABLE_SETTING)) {
                    // Only "enabled" changes; every other field of globalSetting keeps its stored
                    // value, so saving the whole model does not reset the other sections.
                    globalSetting.setEnabled(jsonObject.getBoolean("enabled"));
                    // The use-global and enable-space-by-default flags are carried over from the
                    // stored setting unchanged.
                    SystemSettingViewModel viewModel = new SystemSettingViewModel(systemSetting.isUseGlobalSetting(), systemSetting.isEnableSpaceByDefault(), globalSetting);
                    SpaceSettingViewModel result = systemAdminService.saveSystemSetting(viewModel);
                    jsonObjectResult = new JSONObject(result);
                } else if(action.equals(ACTION_ENABLE_FOR_HOME_SETTING)) {
                    globalSetting.setEnabledForHome(jsonObject.getBoolean("enabledForSpaceHome"));
                    SystemSettingViewModel viewModel = new SystemSettingViewModel(systemSetting.isUseGlobalSetting(), systemSetting.isEnableSpaceByDefault(), globalSetting);
                    SpaceSettingViewModel result = systemAdminService.saveSystemSetting(viewModel);
                    jsonObjectResult = new JSONObject(result);
                } else if(action.equals(ACTION_UPDATE_SETTING_FOR_DISPLAY)) {
                    // Every key read in this branch is required. If one is missing or has the
                    // wrong type, the getter throws partway through, the save below is never
                    // reached and the client gets a 400.
                    globalSetting.setSelector(jsonObject.getString("selector"));
                    globalSetting.setHeadingIndent(jsonObject.getInt("headingIndent"));
                    globalSetting.setNumberOption(jsonObject.getString("numberOption"));
                    globalSetting.setExpandCollapseOption(jsonObject.getString("expandCollapseOption"));
                    globalSetting.setTitleExpandClickable(jsonObject.getBoolean("titleExpandClickable"));
                    globalSetting.setUseNavigation(jsonObject.getBoolean("useNavigation"));
                    globalSetting.setNavigationMode(jsonObject.getString("navigationMode"));
                    globalSetting.setWrapNavigationText(jsonObject.getBoolean("wrapNavigationText"));
                    globalSetting.setNavigationTitle(jsonObject.getString("navigationTitle"));
                    globalSetting.setNavigationTop(jsonObject.getInt("navigationTop"));
                    globalSetting.setNavigationWidth(jsonObject.getInt("navigationWidth"));
                    globalSetting.setNavigationIndent(jsonObject.getInt("navigationIndent"));
                    globalSetting.setDisableNavLinksUnder(jsonObject.getInt("disableNavLinksUnder"));
                    globalSetting.setExpandCollapseNavOption(jsonObject.getString("expandCollapseNavOption"));
                    globalSetting.setLabelsAppDisabled(jsonObject.getString("labelsAppDisabled"));
                    globalSetting.setMacrosAppDisabled(jsonObject.getString("macrosAppDisabled"));
                    globalSetting.setMacrosTOCDisabled(jsonObject.getString("macrosTOCDisabled"));
                    SystemSettingViewModel viewModel = new SystemSettingViewModel(systemSetting.isUseGlobalSetting(), systemSetting.isEnableSpaceByDefault(), globalSetting);
                    SpaceSettingViewModel result = systemAdminService.saveSystemSetting(viewModel);
                    jsonObjectResult = new JSONObject(result);
                } else if(action.equals(ACTION_UPDATE_SETTING_FOR_EDITOR)) {
                    // The editor section holds a single field, navigationEditMode.
                    globalSetting.setNavigationEditMode(jsonObject.getString("navigationEditMode"));
                    SystemSettingViewModel viewModel = new SystemSettingViewModel(systemSetting.isUseGlobalSetting(), systemSetting.isEnableSpaceByDefault(), globalSetting);
                    SpaceSettingViewModel result = systemAdminService.saveSystemSetting(viewModel);
                    jsonObjectResult = new JSONObject(result);
                } else if(action.equals(ACTION_UPDATE_SETTING_FOR_STYLE)) {
                    globalSetting.setNavBackgroundColor(jsonObject.getString("navBackgroundColor"));
                    // Opacity is the only value in this section read as a double; sizes and widths
                    // are read as ints.
                    globalSetting.setNavOpacity(jsonObject.getDouble("navOpacity"));
                    globalSetting.setNavBorderWidth(jsonObject.getInt("navBorderWidth"));
                    globalSetting.setNavBorderRadius(jsonObject.getInt("navBorderRadius"));
                    globalSetting.setNavBorderStyle(jsonObject.getString("navBorderStyle"));
                    globalSetting.setNavBorderColor(jsonObject.getString("navBorderColor"));
                    globalSetting.setNavPadding(jsonObject.getInt("navPadding"));
                    globalSetting.setNavTitleBackgroundColor(jsonObject.getString("navTitleBackgroundColor"));
                    globalSetting.setNavTitleColor(jsonObject.getString("navTitleColor"));
                    globalSetting.setNavTitleFontSize(jsonObject.getInt("navTitleFontSize"));
                    globalSetting.setNavTitleFontWeight(jsonObject.getString("navTitleFontWeight"));
                    globalSetting.setNavLinkColor(jsonObject.getString("navLinkColor"));
                    globalSetting.setNavLinkFontSize(jsonObject.getInt("navLinkFontSize"));
                    globalSetting.setNavLinkFontWeight(jsonObject.getString("navLinkFontWeight"));
                    globalSetting.setNavLinkDecoration(jsonObject.getString("navLinkDecoration"));
                    globalSetting.setNavLinkDecorationColor(jsonObject.getString("navLinkDecorationColor"));
                    globalSetting.setNavLinkHoverColor(jsonObject.getString("navLinkHoverColor"));
                    globalSetting.setNavLinkHoverDecoration(jsonObject.getString("navLinkHoverDecoration"));
                    globalSetting.setNavLinkHoverDecorationColor(jsonObject.getString("navLinkHoverDecorationColor"));
                    globalSetting.setNavLinkHighlightColor(jsonObject.getString("navLinkHighlightColor"));
                    globalSetting.setNavLinkHighlightFontWeight(jsonObject.getString("navLinkHighlightFontWeight"));
                    globalSetting.setNavLinkHighlightDecoration(jsonObject.getString("navLinkHighlightDecoration"));
                    globalSetting.setNavLinkHighlightDecorationColor(jsonObject.getString("navLinkHighlightDecorationColor"));
                    globalSetting.setNavExpandButtonColor(jsonObject.getString("navExpandButtonColor"));
                    globalSetting.setNavExpandButtonHoverColor(jsonObject.getString("navExpandButtonHoverColor"));
                    globalSetting.setNavSwitcherButtonColor(jsonObject.getString("navSwitcherButtonColor"));
                    globalSetting.setNavSwitcherButtonHoverColor(jsonObject.getString("navSwitcherButtonHoverColor"));
                    // useCustomColors is read as a string: only the exact value "true" gives true,
                    // and any other string, such as "TRUE", gives false.
                    globalSetting.setUseCustomColors("true".equals(jsonObject.getString("useCustomColors")) ? true : false);
                    SystemSettingViewModel viewModel = new SystemSettingViewModel(systemSetting.isUseGlobalSetting(), systemSetting.isEnableSpaceByDefault(), globalSetting);
                    SpaceSettingViewModel result = systemAdminService.saveSystemSetting(viewModel);
                    jsonObjectResult = new JSONObject(result);
                } else if (action.equals(ACTION_UPDATE_DEACTIVATE_CONTENT)) {
                    // Both keys are required; the service result for that content item is sent
                    // back as the JSON response.
                    long contentId = jsonObject.getLong("contentId");
                    boolean beingDeactivated = jsonObject.getBoolean("beingDeactivated");

                    ContentDeactivationViewModel result = contentDeactivationService.deactivateContent(contentId, beingDeactivated);
                    jsonObjectResult = new JSONObject(result);
                } else {
                    // Unknown actions are rejected without saving anything.
                    log.error("the parameter action {} is invalid", action);
                    response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                    response.getWriter().print(this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
                    response.getWriter().flush();
                    return;
                }
            } catch(EasyHeadingException e) {
                log.error(String.format("Error save setting with action: %s", action), e);
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                response.getWriter().print(e.getMessage());
                response.getWriter().flush();
                return;
            } catch(Exception e) {
                log.error(String.format("Error save setting with action: %s", action), e);
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                response.getWriter().print(this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
                response.getWriter().flush();
                return;
            }
            // jsonObjectResult is non-null here, because every branch that does not return assigns
            // it.
            response.setStatus(HttpServletResponse.SC_OK);
            response.setContentType("application/json");
            response.getWriter().write(jsonObjectResult.toString());
            response.getWriter().close();
        } else {
            // Non-admin or anonymous caller gets the same 400 no-permission response as in doGet.
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-no-permission"));
            response.getWriter().flush();
        }
        return;
    }
}
