/*
 * Renders the space administration page for heading settings as HTML. Requests without a logged-in
 * user are redirected to login with a return URL built from the current request. For logged-in
 * users it loads the page's web resources and reads the global system setting. It also reads the
 * space's own setting and looks up the space by key. These go into a Soy template context.
 */
package com.ralnolor.confluence.headingpro.servlet;

import com.atlassian.confluence.api.model.content.Space;
import com.atlassian.confluence.api.service.content.SpaceService;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.auth.LoginUriProvider;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.sal.api.user.UserKey;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.atlassian.soy.renderer.SoyTemplateRenderer;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.webresource.api.WebResourceManager;
import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.service.SpaceAdminService;
import com.ralnolor.confluence.headingpro.service.SystemAdminService;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SystemSettingViewModel;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implement the servlet of SpaceAdminUIServlet
 *
 */
public class SpaceAdminUIServlet extends HttpServlet  {

    private static final Logger log = LoggerFactory.getLogger(SpaceAdminUIServlet.class);
    private final I18nResolver i18nResolver;
    private final UserManager userManager;
    private final SpaceService spaceService;
    private final LoginUriProvider loginUriProvider;
    private final WebResourceManager webResourceManager;
    private final SoyTemplateRenderer soyRenderer;
    private final PluginLicenseManager licenseManager;
    private final SpaceAdminService spaceAdminService;
    private final SystemAdminService systemAdminService;


    @Inject
    public SpaceAdminUIServlet(final @ComponentImport I18nResolver i18nResolver,
                               final @ComponentImport UserManager userManager,
                               final @ComponentImport("APISpaceService") SpaceService spaceService,
                               final @ComponentImport LoginUriProvider loginUriProvider,
                               final @ComponentImport WebResourceManager webResourceManager,
                               final @ComponentImport SoyTemplateRenderer soyRenderer,
                               final @ComponentImport PluginLicenseManager licenseManager,
                               final SpaceAdminService spaceAdminService,
                               final SystemAdminService systemAdminService) {
        this.i18nResolver = i18nResolver;
        this.userManager = userManager;
        this.spaceService = spaceService;
        this.loginUriProvider = loginUriProvider;
        this.webResourceManager = webResourceManager;
        this.soyRenderer = soyRenderer;
        this.licenseManager = licenseManager;
        this.spaceAdminService = spaceAdminService;
        this.systemAdminService = systemAdminService;
    }

    /**
     * Builds the template context from three sources: the global flag useGlobalSetting, the
     * space's SpaceSettingViewModel and the numeric id of the space.
     */
    public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        UserKey userKey = userManager.getRemoteUserKey(request);
        UserProfile user = userManager.getRemoteUser(request);
        // Both the key and the profile must resolve; if either is missing the user is sent to
        // login and nothing is rendered.
        if (userKey == null || user == null) {
            redirectToLogin(request, response);
            return;
        }

        // Requests the web resources for this context before rendering, so the page is served with
        // them.
        webResourceManager.requireResourcesForContext("easy-heading-pro-space-admin");

        SystemSettingViewModel systemSetting = this.systemAdminService.getSystemSetting();

        final String spaceKey = request.getParameter("spaceKey");
        // spaceKey is taken as received and used for both the space lookup and the setting lookup.
        final Optional<Space> findSpace = this.spaceService.find().withKeys(spaceKey).fetch();
        SpaceSettingViewModel setting = this.spaceAdminService.getSpaceSetting(spaceKey);

        Map<String, Object> context = new HashMap<>();
        context.put("useGlobalSetting", systemSetting.isUseGlobalSetting());
        context.put("setting", setting);
        // Calling get() on the Optional throws when no space has the given key, so a valid
        // spaceKey is a precondition for this page.
        context.put("spaceId", findSpace.get().getId());
        String html = soyRenderer.render(
                Constants.SOY_TEMPLATE_MODULE_KEY,
                String.format(Constants.SOY_TEMPLATE_NAME, "spaceAdmin"),
                context
        );

        //Write the rendered template
        response.setContentType("text/html;charset=utf-8");
        response.getWriter().write(html);
        response.getWriter().close();
    }

    private void redirectToLogin(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException
    {
        // The login provider receives the full current URL so the user can be sent back to this
        // page after logging in.
        response.sendRedirect(loginUriProvider.getLoginUri(getUri(request)).toASCIIString());
    }

    /**
     * Rebuilds the full request URL, adding the query string when there is one. Example: a request
     * URL ending in /space-admin with query spaceKey=DS becomes .../space-admin?spaceKey=DS.
     */
    private URI getUri(HttpServletRequest request)
    {
        StringBuffer builder = request.getRequestURL();
        if (request.getQueryString() != null)
        {
            builder.append("?");
            builder.append(request.getQueryString());
        }
        // URI.create throws IllegalArgumentException when the assembled string is not valid URI
        // syntax.
        return URI.create(builder.toString());
    }
}
