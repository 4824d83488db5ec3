/*
 * Reads heading parameters for a page or blog post and saves a user's on/off preference for
 * headings. GET validates the pageId and pageContentType parameters and passes the caller's key to
 * PageParameterService. Anonymous callers pass an empty key. POST requires a logged-in user and a
 * writable instance, then reads a JSON body with pageId and enabledByUser. It saves a
 * UserSettingViewModel through UserSettingService and returns the stored setting as JSON.
 * Validation and service failures answer 400.
 */
package com.ralnolor.confluence.headingpro.servlet;

import com.atlassian.confluence.api.service.accessmode.AccessModeService;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.json.jsonorg.JSONException;
import com.atlassian.json.jsonorg.JSONObject;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.sal.api.user.UserManager;
import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.exception.EasyHeadingException;
import com.ralnolor.confluence.headingpro.service.PageParameterService;
import com.ralnolor.confluence.headingpro.service.UserSettingService;
import com.ralnolor.confluence.headingpro.viewmodel.PageParameterViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.UserSettingViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Optional;

import javax.inject.Inject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implement the servlet of PageParameterServlet
 *
 */
public class PageParameterServlet extends HttpServlet {
    private static final Logger log = LoggerFactory.getLogger(PageParameterServlet.class);
    private final I18nResolver i18nResolver;
    private final PermissionManager permissionManager;
    private final AccessModeService accessModeService;
    private final UserManager userManager;
    private final PageManager pageManager;
    private final PageParameterService pageParameterService;
    private final UserSettingService userSettingService;

    @Inject
    public PageParameterServlet(@ComponentImport final I18nResolver i18nResolver,
                          @ComponentImport final PermissionManager permissionManager,
                          @ComponentImport final AccessModeService accessModeService,
                          @ComponentImport final UserManager userManager,
                          @ComponentImport final PageManager pageManager,
                          final PageParameterService pageParameterService,
                          final UserSettingService userSettingService) {
        this.i18nResolver = i18nResolver;
        this.permissionManager = permissionManager;
        this.accessModeService = accessModeService;
        this.userManager = userManager;
        this.pageManager = pageManager;
        this.pageParameterService = pageParameterService;
        this.userSettingService = userSettingService;
    }

    /**
     * Get all parameters for the page from the page id
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // May be null: GET is answered for anonymous callers too.
        ConfluenceUser currentUser = AuthenticatedUserThreadLocal.get();
        // A missing or non-numeric id becomes -1 and is rejected below; for example pageId=12x
        // parses to -1.
        final String strPageId = Optional.ofNullable(request.getParameter("pageId")).orElse("-1");
        long pageId;
        try {
            pageId = Long.parseLong(strPageId);
        } catch (NumberFormatException e) {
            pageId = -1;
        }
        if (pageId == -1) {
            log.error("Error getting page parameters, the page id is invalid");
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
            return;
        }
        final String pageContentType = request.getParameter("pageContentType");
        // The content type has to equal one of the two constants exactly. A missing parameter is
        // null and matches neither, so it is rejected.
        if (!Constants.PAGE_CONTENT_TYPE_PAGE.equals(pageContentType) && !Constants.PAGE_CONTENT_TYPE_BLOG.equals(pageContentType)) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-content-type-error"));
            response.getWriter().flush();
            return;
        }

        try {
            // Anonymous callers are represented by an empty user key when the service is called.
            String userKey = currentUser == null ? "" : currentUser.getKey().getStringValue();
            PageParameterViewModel result = pageParameterService.getPageParameters(userKey, pageId, pageContentType);

            response.setStatus(HttpServletResponse.SC_OK);
            // The JSON is built from the view model's getter properties.
            JSONObject jsonObject = new JSONObject(result);
            response.setContentType("application/json");
            response.getWriter().write(jsonObject.toString());
            response.getWriter().close();
        } catch (Exception e) {
            log.error(String.format("Error getting page parameters with pageId: %s", pageId), e);
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
        }
    }

    /**
     * Save user setting
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        ConfluenceUser currentUser = AuthenticatedUserThreadLocal.get();
        // Saving requires an authenticated user with a non-empty key, because the setting is
        // stored under that key.
        if (currentUser == null || currentUser.getKey().getStringValue().isEmpty()) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-not-authenticated"));
            response.getWriter().flush();
            return;
        }

        //Check read-only mode
        if (accessModeService.isReadOnlyAccessModeEnabled()) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-read-only-mode"));
            response.getWriter().flush();
            return;
        }

        //Reading the json:
        StringBuffer jb = new StringBuffer();
        String line = null;
        try {
            BufferedReader reader = request.getReader();
            while ((line = reader.readLine()) != null)
                jb.append(line);
        } catch (Exception e) {
            log.error("Error reading value from request with BufferedReader", e);
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
            return;
        }

        long pageId = -1;
        boolean enabledByUser = false;
        try {
            // getLong and getBoolean throw JSONException for a missing or mistyped key, so both
            // pageId and enabledByUser are required.
            JSONObject jsonObject = new JSONObject(jb.toString());
            pageId = jsonObject.getLong("pageId");
            enabledByUser = jsonObject.getBoolean("enabledByUser");
        } catch (JSONException e) {
            log.error("Error extracting json object from StringBuffer", e);
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
            return;
        }

        // An explicit pageId of -1 is rejected the same way as a missing one.
        if (pageId == -1) {
            log.error("Error getting current user, the page id is invalid");
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
            return;
        }

        try {
            // The stored setting holds only the current user's key and the enabledByUser flag. The
            // response carries whatever the service returns after saving.
            UserSettingViewModel setting = new UserSettingViewModel(currentUser.getKey().getStringValue(), enabledByUser);
            UserSettingViewModel result = userSettingService.saveUserSetting(setting);


            response.setStatus(HttpServletResponse.SC_OK);
            JSONObject jsonObject = new JSONObject(result);
            response.setContentType("application/json");
            response.getWriter().write(jsonObject.toString());
            response.getWriter().close();
        } catch (EasyHeadingException e) {
            log.error(String.format("Error save setting with user key: %s", currentUser.getKey().getStringValue()), e);
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(e.getMessage());
            response.getWriter().flush();
        } catch (Exception e) {
            // Any other failure gets the generic localized error text instead of the exception
            // message.
            log.error(String.format("Error save setting with user key: %s", currentUser.getKey().getStringValue()), e);
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
        }
    }
}
