/*
 * Serves the admin screens that list, look up and toggle the deactivation flag of content items.
 * GET chooses its work from the "action" parameter. "search" and "getAll" fetch view models from
 * ContentDeactivationService, flatten them into maps and render them as HTML through Soy
 * templates. "get" returns zero or one model as a JSON array. POST needs a logged-in user and
 * reads a JSON body holding contentId and beingDeactivated. It passes both to the service and
 * echoes the updated model as JSON. Every failure path answers 400 with a localized error text.
 */
package com.ralnolor.confluence.headingpro.servlet;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.json.jsonorg.JSONArray;
import com.atlassian.json.jsonorg.JSONException;
import com.atlassian.json.jsonorg.JSONObject;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.soy.renderer.SoyTemplateRenderer;
import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.service.ContentDeactivationService;
import com.ralnolor.confluence.headingpro.viewmodel.ContentDeactivationViewModel;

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

/**
 * Implement the servlet of ContentDeactivationServlet
 *
 */
public class ContentDeactivationServlet extends HttpServlet {
    private static final Logger log = LoggerFactory.getLogger(ContentDeactivationServlet.class);
    private final I18nResolver i18nResolver;
    private final SoyTemplateRenderer soyRenderer;
    private final ContentDeactivationService contentDeactivationService;


    @Inject
    public ContentDeactivationServlet(@ComponentImport final I18nResolver i18nResolver,
                          @ComponentImport final SoyTemplateRenderer soyRenderer,
                          final ContentDeactivationService contentDeactivationService) {
        this.i18nResolver = i18nResolver;
        this.soyRenderer = soyRenderer;
        this.contentDeactivationService = contentDeactivationService;
    }

    /**
     * Get or search content deactivation
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Not defaulted, so a request without "action" reaches action.equals below with null; the
        // resulting exception is caught and answered with 400.
        final String action = request.getParameter("action");
        final String title = Optional.ofNullable(request.getParameter("title")).orElse("");
        // Trimming makes a title of only spaces count as empty, so it will not start a search.
        final String searchTitle = title.trim();
        final String spaceKey = Optional.ofNullable(request.getParameter("spaceKey")).orElse("").trim();
        // Both a missing and a non-numeric id end up as -1, which marks "no valid id"; for example
        // contentId=abc parses to -1.
        final String strContentId = Optional.ofNullable(request.getParameter("contentId")).orElse("-1");
        long contentId;
        try {
            contentId = Long.parseLong(strContentId);
        } catch (NumberFormatException e) {
            contentId = -1;
        }
        // Only "get" needs an id, so this is the one action rejected early; search and getAll run
        // with -1.
        if ("get".equals(action) && contentId == -1) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
            return;
        }

        try {
            // Starts empty so the "get" branch can add at most one model and still emit a valid
            // JSON array.
            List<ContentDeactivationViewModel> result = new ArrayList<>();
            // When the action is "search" but the trimmed title is empty, no branch matches.
            // Example: action=search&title=%20 gives an empty body with status 200.
            if (action.equals("search") && !searchTitle.isEmpty()) {
                result = contentDeactivationService.searchContentForDeactivation(searchTitle);
                // Each view model becomes a plain map with eight keys for the Soy renderer. The
                // getAll branch builds the same eight keys, so a new field has to be added in both
                // places.
                List<Map<String, Object>> modelList = result.stream().map(vm -> {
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
                }).collect(Collectors.toList());

                Map<String, Object> context = new HashMap<>();
                context.put("models", modelList != null ? modelList : Collections.emptyList());
                // The template name comes from formatting Constants.SOY_TEMPLATE_NAME with
                // "deactivationSearch"; getAll uses "deactivationLoadAll" the same way.
                String html = soyRenderer.render(
                        Constants.SOY_TEMPLATE_MODULE_KEY,
                        String.format(Constants.SOY_TEMPLATE_NAME, "deactivationSearch"),
                        context
                );
                response.setContentType("text/html;charset=utf-8");
                response.getWriter().write(html);
            } else if (action.equals("get")) {
                // A null model is not an error here: the client receives "[]" instead of a 400.
                ContentDeactivationViewModel model = contentDeactivationService.getContentDeactivation(contentId);
                if (model != null) {
                    result.add(model);
                }
                response.setContentType("application/json");
                // Serializes the list of zero or one view model as a JSON array.
                response.getWriter().write(new JSONArray(result).toString());
            } else if (action.equals("getAll")) {
                // spaceKey has already been defaulted to "" and trimmed; that value is passed on
                // unchanged.
                result = contentDeactivationService.getAllContentDeactivations(spaceKey);
                List<Map<String, Object>> modelList = result.stream().map(vm -> {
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
                }).collect(Collectors.toList());

                Map<String, Object> context = new HashMap<>();
                context.put("models", modelList != null ? modelList : Collections.emptyList());
                String html = soyRenderer.render(
                        Constants.SOY_TEMPLATE_MODULE_KEY,
                        String.format(Constants.SOY_TEMPLATE_NAME, "deactivationLoadAll"),
                        context
                );
                response.setContentType("text/html;charset=utf-8");
                response.getWriter().write(html);
            }
            // Also reached when the action matches no branch, which yields an empty 200 response.
            response.setStatus(HttpServletResponse.SC_OK);
            response.getWriter().close();
        } catch (Exception e) {
            // Covers service, rendering and null-action failures. The log keeps action, title and
            // parsed id so the request can be traced.
            log.error(String.format("Error getting deactivated contents with action: %s, title: %s, contentId: %s", action, searchTitle, contentId), e);
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
        }
    }

    /**
     * Deactivate or activate content
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Changing the flag requires an authenticated user with a non-empty key; anonymous
        // requests get 400, not a redirect.
        ConfluenceUser currentUser = AuthenticatedUserThreadLocal.get();
        if (currentUser == null || currentUser.getKey().getStringValue().isEmpty()) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-not-authenticated"));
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


        long contentId = -1;
        boolean beingDeactivated = false;
        try {
            // getLong and getBoolean throw JSONException when a key is missing or has the wrong
            // type, so both fields are mandatory. Example: {"contentId":42} alone is rejected.
            JSONObject jsonObject = new JSONObject(jb.toString());
            contentId = jsonObject.getLong("contentId");
            beingDeactivated = jsonObject.getBoolean("beingDeactivated");
        } catch (JSONException e) {
            log.error("Error extracting json object from StringBuffer", e);
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
            return;
        }

        // An explicit contentId of -1 is treated the same as a missing id.
        if (contentId == -1) {
            log.error("Error getting contentId, the contentId is invalid");
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
            return;
        }

        try {
            // The service returning null is read as "no such content" and answered with 400.
            ContentDeactivationViewModel result = contentDeactivationService.deactivateContent(contentId, beingDeactivated);
            if (result == null) {
                log.error("Error calling contentDeactivationService.deactivateContent, the contentId is invalid");
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
                response.getWriter().flush();
                return;
            }

            // The JSON is built from the view model's getter properties, the same way the GET
            // "get" branch serializes it.
            JSONObject jsonObject = new JSONObject(result);

            response.setStatus(HttpServletResponse.SC_OK);
            response.setContentType("application/json");
            response.getWriter().write(jsonObject.toString());
            response.getWriter().close();
        } catch (Exception e) {
            // The user key is safe to read here because the authentication check at the top
            // already returned for a null user.
            log.error(String.format("Error calling contentDeactivationService.deactivateContent with user key: %s, contentId: %s, beingDeactivated: %s", currentUser.getKey().getStringValue(), contentId, beingDeactivated), e);
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
            response.getWriter().flush();
        }
    }
}
