/*
 * Returns heading settings of a space as JSON for the page editor. The "action" parameter chooses
 * between the editor parameters and the space setting. Both come from PageEditorParameterService,
 * keyed by the spaceKey request parameter. Any failure answers 400 with a localized error text.
 */
package com.ralnolor.confluence.headingpro.servlet;

import com.atlassian.json.jsonorg.JSONObject;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.ralnolor.confluence.headingpro.service.PageEditorParameterService;
import com.ralnolor.confluence.headingpro.viewmodel.PageEditorParameterViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;

import java.io.IOException;

import javax.inject.Inject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implement the servlet of PageEditorParameterServlet
 *
 */
public class PageEditorParameterServlet extends HttpServlet {
    private static final Logger log = LoggerFactory.getLogger(PageEditorParameterServlet.class);
    private final I18nResolver i18nResolver;
    private final PageEditorParameterService pageEditorParameterService;

    @Inject
    public PageEditorParameterServlet(@ComponentImport final I18nResolver i18nResolver,
                          final PageEditorParameterService pageEditorParameterService) {
        this.i18nResolver = i18nResolver;
        this.pageEditorParameterService = pageEditorParameterService;
    }

    /**
     * Get page editor parameters or the space setting
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        final String action = request.getParameter("action");
        final String spaceKey = request.getParameter("spaceKey");
        try {
            // Only the exact value "getEditorParameters" selects this branch. A null or any other
            // action, such as action=foo, returns the space setting instead.
            if (action != null && action.equals("getEditorParameters")) {
                // The status and content type are set before the body is written, so they go out
                // with the response.
                response.setStatus(HttpServletResponse.SC_OK);
                response.setContentType("application/json");
                // spaceKey is passed exactly as received and may be null when the parameter is
                // absent.
                PageEditorParameterViewModel result = pageEditorParameterService.getPageEditorParameters(spaceKey);
                JSONObject jsonObject = new JSONObject(result);
                response.getWriter().write(jsonObject.toString());
            } else {
                response.setStatus(HttpServletResponse.SC_OK);
                response.setContentType("application/json");
                SpaceSettingViewModel result = pageEditorParameterService.getSpaceSetting(spaceKey);
                // The JSON is built from the view model's getter properties.
                JSONObject jsonObject = new JSONObject(result);
                response.getWriter().write(jsonObject.toString());
            }

            response.getWriter().close();
        } catch (Exception e) {
            // A failure in either branch, including serialization, is logged with action and space
            // key and answered with 400.
            log.error(String.format("Error with action %s and space key: %s", action, spaceKey), e);
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
        }
    }
}
