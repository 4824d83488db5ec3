/*
 * Handles a space administrator's requests for the heading plugin's per-space settings and content
 * deactivation list. A GET request carries spaceId and action as query parameters and returns
 * settings as JSON or deactivation lists as HTML rendered from Soy templates. A POST request
 * carries a JSON body with action, spaceId and the action's own fields. Before acting it refuses
 * read-only mode, checks that the caller may administer the space and checks for a license error,
 * then saves the change and returns the stored setting as JSON. Both methods answer the refusals
 * and failures they catch with status 400 and a localized or service-provided message.
 */
package com.ralnolor.confluence.headingpro.servlet;

import com.atlassian.confluence.api.service.accessmode.AccessModeService;
import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.security.Permission;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.json.jsonorg.JSONArray;
import com.atlassian.json.jsonorg.JSONException;
import com.atlassian.json.jsonorg.JSONObject;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.soy.renderer.SoyTemplateRenderer;
import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.exception.EasyHeadingException;
import com.ralnolor.confluence.headingpro.service.ContentDeactivationService;
import com.ralnolor.confluence.headingpro.service.SpaceAdminService;
import com.ralnolor.confluence.headingpro.viewmodel.ContentDeactivationViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;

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
 * Keeps no per-request state: every field is a service injected once, so one instance can serve
 * concurrent requests.
 */
public class SpaceSettingServlet extends HttpServlet {

	/**
	 * The action values split by method: get, default, template and the three deactivation reads
	 * are dispatched only by doGet; the enable, update and deactivate-content values are
	 * dispatched only by doPost.
	 */
	private static final String ACTION_GET_SETTING = "get";
	private static final String ACTION_GET_DEFAULT_SETTING = "default";
	private static final String ACTION_GET_STYLE_TEMPLATE = "template";
	private static final String ACTION_UPDATE_SETTING_FOR_DISPLAY = "update-setting-display";
	private static final String ACTION_UPDATE_SETTING_FOR_EDITOR = "update-setting-editor";
	private static final String ACTION_UPDATE_SETTING_FOR_STYLE = "update-setting-style";
	private static final String ACTION_ENABLE_SETTING = "enable";
	private static final String ACTION_ENABLE_FOR_HOME_SETTING = "enable-for-home";
	private static final String ACTION_GET_DEACTIVATION_SEARCH = "deactivation-search";
	private static final String ACTION_GET_DEACTIVATION = "deactivation-get";
	private static final String ACTION_GET_ALL_DEACTIVATION = "deactivation-get-all";
	private static final String ACTION_UPDATE_DEACTIVATE_CONTENT = "deactivate-content";
	private static final Logger log = LoggerFactory.getLogger(SpaceSettingServlet.class);
	private final I18nResolver i18nResolver;
	private final PermissionManager permissionManager;
	private final AccessModeService accessModeService;
	private final UserManager userManager;
	private final PageManager pageManager;
	private final SpaceManager spaceManager;
	private final SoyTemplateRenderer soyRenderer;
	private final SpaceAdminService spaceAdminService;
	private final ContentDeactivationService contentDeactivationService;

	@Inject
	public SpaceSettingServlet(@ComponentImport I18nResolver i18nResolver,
							   @ComponentImport PermissionManager permissionManager,
							   @ComponentImport AccessModeService accessModeService,
							   @ComponentImport UserManager userManager,
							   @ComponentImport PageManager pageManager,
							   @ComponentImport SpaceManager spaceManager,
							   @ComponentImport SoyTemplateRenderer soyRenderer,
							   SpaceAdminService spaceAdminService,
							   ContentDeactivationService contentDeactivationService) {
		this.i18nResolver = i18nResolver;
		this.permissionManager = permissionManager;
		this.accessModeService = accessModeService;
		this.userManager = userManager;
		this.pageManager = pageManager;
		this.spaceManager = spaceManager;
		this.soyRenderer = soyRenderer;
		this.spaceAdminService = spaceAdminService;
		this.contentDeactivationService = contentDeactivationService;
	}

	/**
	 * Runs a fixed order of checks (authenticated user, numeric spaceId, ADMINISTER permission)
	 * before dispatching on the action parameter, so no action can run for a caller who fails any
	 * of them.
	 */
	@Override
	public void doGet(HttpServletRequest request,
					  HttpServletResponse response) throws IOException, ServletException {
		ConfluenceUser currentUser = AuthenticatedUserThreadLocal.get();

		// An absent user or one with an empty key counts as not signed in; the answer is 400, not
		// 401.
		if (currentUser == null || currentUser.getKey().getStringValue().isEmpty()) {
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-not-authenticated"));
			response.getWriter().flush();
			return;
		}

		// A missing spaceId, or one that is not a number, becomes -1 and is refused below.
		String strSpaceId = Optional.ofNullable(request.getParameter("spaceId")).orElse("-1");
		long spaceId;
		try {
			spaceId = Long.parseLong(strSpaceId);
		} catch (NumberFormatException e) {
			spaceId = -1;
		}
		// Only -1 is rejected here; any other number, including an id that matches no space, goes
		// on to the permission check, which decides whether the caller may continue.
		if (spaceId == -1) {
			log.error("Error getting space settings, the space id is invalid");
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
			response.getWriter().flush();
			return;
		}

		Space space = spaceManager.getSpace(spaceId);
		// The permission is checked against the space object looked up from spaceId, and the
		// deactivation actions below further require that their content belongs to this same
		// space.
		if (!permissionManager.hasPermission(currentUser, Permission.ADMINISTER, space)) {
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-no-permission"));
			response.getWriter().flush();
			return;
		}

		// A missing action makes action.equals throw, which the catch at the end turns into the
		// generic request-failed answer.
		String action = request.getParameter("action");
		JSONObject jsonObject;
		try {

			if (action.equals(ACTION_GET_DEFAULT_SETTING)) {
				// The view model is turned into JSON through its getters, so the client receives
				// whatever properties the view model exposes.
				SpaceSettingViewModel result = spaceAdminService.getSpaceDefaultSetting(spaceId);
				jsonObject = new JSONObject(result);
				response.setContentType("application/json");
				response.getWriter().write(jsonObject.toString());

			} else if (action.equals(ACTION_GET_STYLE_TEMPLATE)) {
				// Without a template parameter the "blue" style template is used.
				String template = Optional.ofNullable(request.getParameter("template")).orElse("blue");
				SpaceSettingViewModel result = spaceAdminService.getSettingByTemplate(spaceId, template);
				jsonObject = new JSONObject(result);
				response.setContentType("application/json");
				response.getWriter().write(jsonObject.toString());

			} else if (action.equals(ACTION_GET_SETTING)) {
				SpaceSettingViewModel result = spaceAdminService.getSpaceSetting(spaceId);
				jsonObject = new JSONObject(result);
				response.setContentType("application/json");
				response.getWriter().write(jsonObject.toString());

			} else if (action.equals(ACTION_GET_DEACTIVATION_SEARCH)) {
				// A missing title becomes an empty search string; surrounding spaces are trimmed
				// before the search.
				String searchTitle = Optional.ofNullable(request.getParameter("title")).orElse("").trim();
				List<ContentDeactivationViewModel> result = contentDeactivationService.searchContentForDeactivation(space.getKey(), searchTitle);

				// Each view model is copied into a plain map with eight keys, because the Soy
				// template reads these names; a new field needs a key here and in the template.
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
				// collect(Collectors.toList()) returns a list, so the empty-list fallback only
				// guards the template from a null models value.
				context.put("models", modelList != null ? modelList : Collections.emptyList());
				// The template name is built by filling the pattern in Constants with
				// "deactivationSearch"; the result is HTML, not JSON.
				String html = soyRenderer.render(
						Constants.SOY_TEMPLATE_MODULE_KEY,
						String.format(Constants.SOY_TEMPLATE_NAME, "deactivationSearch"),
						context
				);
				response.setContentType("text/html;charset=utf-8");
				response.getWriter().write(html);

			} else if (action.equals(ACTION_GET_DEACTIVATION)) {
				// A missing contentId becomes -1; a non-numeric value makes parseLong throw and
				// ends in the generic request-failed answer.
				String strContentId = Optional.ofNullable(request.getParameter("contentId")).orElse("-1");
				long contentId = Long.parseLong(strContentId);
				// Without this check an administrator of one space could read another space's
				// content by passing their own spaceId with a foreign contentId.
				if (!isContentInSpace(contentId, space)) {
					response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
					response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-no-permission"));
					response.getWriter().flush();
					return;
				}
				// The answer is always a JSON array with zero or one element: empty when the
				// service finds no deactivation record for the content.
				List<ContentDeactivationViewModel> result = new ArrayList<>();
				ContentDeactivationViewModel model = contentDeactivationService.getContentDeactivation(contentId);
				if (model != null)
					result.add(model);

				response.setContentType("application/json");
				response.getWriter().write(new JSONArray(result).toString());

			} else if (action.equals(ACTION_GET_ALL_DEACTIVATION)) {
				// Lists every deactivation record of the space, keyed by space key rather than id,
				// and renders it with the deactivationLoadAll template using the same map shape as
				// the search branch.
				List<ContentDeactivationViewModel> result = contentDeactivationService.getAllContentDeactivations(space.getKey());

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
				String html = soyRenderer.render(
						Constants.SOY_TEMPLATE_MODULE_KEY,
						String.format(Constants.SOY_TEMPLATE_NAME, "deactivationLoadAll"),
						context
				);
				response.setContentType("text/html;charset=utf-8");
				response.getWriter().write(html);

			} else {
				// An unknown action is logged and answered with 400 without touching any service.
				log.error("the parameter action {} is invalid", action);
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
				response.getWriter().flush();
				return;
			}

			// Reached only by the branches that wrote a body; the error branches return early
			// after flushing.
			response.setStatus(HttpServletResponse.SC_OK);
			response.getWriter().close();
		} catch (Exception e) {
			// Any failure inside the dispatch, including parse errors and a null action, is logged
			// with the action and spaceId and reported with the generic message.
			log.error(String.format(
					"Error getting space setting with action: %s, spaceId: %s",
					action,
					spaceId
					), e);

			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
			response.getWriter().flush();
		}

	}

	/**
	 * Reads the whole body as JSON, then runs the same user and permission checks as doGet, plus a
	 * read-only check and a license check, before one of six write actions.
	 */
	@Override
	protected void doPost(HttpServletRequest request,
						  HttpServletResponse response
						  ) throws ServletException, IOException {
		ConfluenceUser currentUser = AuthenticatedUserThreadLocal.get();

		if (currentUser == null || currentUser.getKey().getStringValue().isEmpty()) {
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-not-authenticated"));
			response.getWriter().flush();
			return;
		}

		// Checked before the body is read, so no write action is attempted while the site is in
		// read-only mode.
		if (accessModeService.isReadOnlyAccessModeEnabled()) {
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-read-only-mode"));
			response.getWriter().flush();
			return;
		}

		long spaceId = 0L;
		// Lines are appended without separators; JSON tolerates this because line breaks between
		// tokens are only whitespace.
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
			response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
			response.getWriter().flush();
			return;
		}

		String action;
		JSONObject jsonObject = null;
		try {
			// getString and getLong throw JSONException when action or spaceId is absent or of the
			// wrong type, so a body without both keys stops here with 400.
			jsonObject = new JSONObject(jb.toString());
			action = jsonObject.getString("action");
			spaceId = jsonObject.getLong("spaceId");

		} catch (JSONException e) {
			log.error("Error extracting json object from StringBuffer", e);

			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
			response.getWriter().flush();
			return;
		}

		// Same ADMINISTER check as doGet, but the space id comes from the JSON body instead of a
		// query parameter.
		Space space = spaceManager.getSpace(spaceId);
		if (!permissionManager.hasPermission(currentUser, Permission.ADMINISTER, space)) {
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-no-permission"));
			response.getWriter().flush();
			return;
		}

		// The stored setting is loaded once and serves two purposes: its license error gates every
		// action, and the update branches change fields on this object, so fields an action does
		// not set keep their stored values.
		SpaceSettingViewModel spaceSetting = spaceAdminService.getSpaceSetting(spaceId);
		String licenseError = spaceSetting.getLicenseError();
		// A non-null license error is sent to the client verbatim and no action runs, not even a
		// deactivation.
		if (licenseError != null) {
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().print(licenseError);
			response.getWriter().flush();
			return;
		}

		JSONObject jsonObjectResult = null;
		try {
			// The two enable actions save a single flag through dedicated service calls instead of
			// saving the whole setting object.
			if (action.equals(ACTION_ENABLE_SETTING)) {
				boolean enabled = jsonObject.getBoolean("enabled");
				spaceAdminService.saveSpaceSetting(spaceId, enabled);

				// The setting is reloaded after saving so the response shows what was stored, not
				// the request values.
				SpaceSettingViewModel result = spaceAdminService.getSpaceSetting(spaceId);
				jsonObjectResult = new JSONObject(result);

			} else if (action.equals(ACTION_ENABLE_FOR_HOME_SETTING)) {
				boolean enabledForSpaceHome = jsonObject.getBoolean("enabledForSpaceHome");
				spaceAdminService.saveSpaceSettingEnabledForHome(spaceId, enabledForSpaceHome);

				SpaceSettingViewModel result = spaceAdminService.getSpaceSetting(spaceId);
				jsonObjectResult = new JSONObject(result);

			} else if (action.equals(ACTION_UPDATE_SETTING_FOR_DISPLAY)) {
				// Every key below is required: a missing one makes the JSON getter throw before
				// saveSpaceSetting runs, so a partial update is never saved, though the loaded
				// object is left half changed.
				spaceSetting.setSelector(jsonObject.getString("selector"));
				spaceSetting.setHeadingIndent(jsonObject.getInt("headingIndent"));
				spaceSetting.setNumberOption(jsonObject.getString("numberOption"));
				spaceSetting.setExpandCollapseOption(jsonObject.getString("expandCollapseOption"));
				spaceSetting.setTitleExpandClickable(jsonObject.getBoolean("titleExpandClickable"));
				spaceSetting.setUseNavigation(jsonObject.getBoolean("useNavigation"));
				spaceSetting.setNavigationMode(jsonObject.getString("navigationMode"));
				spaceSetting.setWrapNavigationText(jsonObject.getBoolean("wrapNavigationText"));
				spaceSetting.setNavigationTitle(jsonObject.getString("navigationTitle"));
				spaceSetting.setNavigationTop(jsonObject.getInt("navigationTop"));
				spaceSetting.setNavigationWidth(jsonObject.getInt("navigationWidth"));
				spaceSetting.setNavigationIndent(jsonObject.getInt("navigationIndent"));
				spaceSetting.setDisableNavLinksUnder(jsonObject.getInt("disableNavLinksUnder"));
				spaceSetting.setExpandCollapseNavOption(jsonObject.getString("expandCollapseNavOption"));
				spaceSetting.setLabelsAppDisabled(jsonObject.getString("labelsAppDisabled"));
				spaceSetting.setMacrosAppDisabled(jsonObject.getString("macrosAppDisabled"));
				spaceSetting.setMacrosTOCDisabled(jsonObject.getString("macrosTOCDisabled"));

				spaceAdminService.saveSpaceSetting(spaceSetting);

				SpaceSettingViewModel result = spaceAdminService.getSpaceSetting(spaceId);
				jsonObjectResult = new JSONObject(result);

			} else if (action.equals(ACTION_UPDATE_SETTING_FOR_EDITOR)) {
				// Only the editor navigation mode changes here; all other fields are saved again
				// with their loaded values.
				spaceSetting.setNavigationEditMode(jsonObject.getString("navigationEditMode"));
				spaceAdminService.saveSpaceSetting(spaceSetting);

				SpaceSettingViewModel result = spaceAdminService.getSpaceSetting(spaceId);
				jsonObjectResult = new JSONObject(result);

			} else if (action.equals(ACTION_UPDATE_SETTING_FOR_STYLE)) {
				spaceSetting.setNavBackgroundColor(jsonObject.getString("navBackgroundColor"));
				// Opacity is read as a double, unlike the other numeric style values, which are
				// ints.
				spaceSetting.setNavOpacity(jsonObject.getDouble("navOpacity"));
				spaceSetting.setNavBorderWidth(jsonObject.getInt("navBorderWidth"));
				spaceSetting.setNavBorderRadius(jsonObject.getInt("navBorderRadius"));
				spaceSetting.setNavBorderStyle(jsonObject.getString("navBorderStyle"));
				spaceSetting.setNavBorderColor(jsonObject.getString("navBorderColor"));
				spaceSetting.setNavPadding(jsonObject.getInt("navPadding"));

				spaceSetting.setNavTitleBackgroundColor(jsonObject.getString("navTitleBackgroundColor"));
				spaceSetting.setNavTitleColor(jsonObject.getString("navTitleColor"));
				spaceSetting.setNavTitleFontSize(jsonObject.getInt("navTitleFontSize"));
				spaceSetting.setNavTitleFontWeight(jsonObject.getString("navTitleFontWeight"));

				spaceSetting.setNavLinkColor(jsonObject.getString("navLinkColor"));
				spaceSetting.setNavLinkFontSize(jsonObject.getInt("navLinkFontSize"));
				spaceSetting.setNavLinkFontWeight(jsonObject.getString("navLinkFontWeight"));
				spaceSetting.setNavLinkDecoration(jsonObject.getString("navLinkDecoration"));
				spaceSetting.setNavLinkDecorationColor(jsonObject.getString("navLinkDecorationColor"));

				spaceSetting.setNavLinkHoverColor(jsonObject.getString("navLinkHoverColor"));
				spaceSetting.setNavLinkHoverDecoration(jsonObject.getString("navLinkHoverDecoration"));
				spaceSetting.setNavLinkHoverDecorationColor(jsonObject.getString("navLinkHoverDecorationColor"));

				spaceSetting.setNavLinkHighlightColor(jsonObject.getString("navLinkHighlightColor"));
				spaceSetting.setNavLinkHighlightFontWeight(jsonObject.getString("navLinkHighlightFontWeight"));
				spaceSetting.setNavLinkHighlightDecoration(jsonObject.getString("navLinkHighlightDecoration"));
				spaceSetting.setNavLinkHighlightDecorationColor(jsonObject.getString("navLinkHighlightDecorationColor"));

				spaceSetting.setNavExpandButtonColor(jsonObject.getString("navExpandButtonColor"));
				spaceSetting.setNavExpandButtonHoverColor(jsonObject.getString("navExpandButtonHoverColor"));

				spaceSetting.setNavSwitcherButtonColor(jsonObject.getString("navSwitcherButtonColor"));
				spaceSetting.setNavSwitcherButtonHoverColor(jsonObject.getString("navSwitcherButtonHoverColor"));

				// The flag arrives as text and is compared with "true", so any other text leaves
				// custom colors off.
				spaceSetting.setUseCustomColors("true".equals(jsonObject.getString("useCustomColors")));

				spaceAdminService.saveSpaceSetting(spaceSetting);

				SpaceSettingViewModel result = spaceAdminService.getSpaceSetting(spaceId);
				jsonObjectResult = new JSONObject(result);

			} else if (action.equals(ACTION_UPDATE_DEACTIVATE_CONTENT)) {
				// Like the GET deactivation read, the content must belong to the permitted space
				// before its state may be changed.
				long contentId = jsonObject.getLong("contentId");
				if (!isContentInSpace(contentId, space)) {
					response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
					response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-no-permission"));
					response.getWriter().flush();
					return;
				}
				boolean beingDeactivated = jsonObject.getBoolean("beingDeactivated");
				// beingDeactivated chooses the direction, so the same action both deactivates and
				// reactivates; the response is the single updated view model.
				ContentDeactivationViewModel result = contentDeactivationService.deactivateContent(contentId, beingDeactivated);
				jsonObjectResult = new JSONObject(result);

			} else {
				log.error("the parameter action {} is invalid", action);
				response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
				response.getWriter().flush();
				return;
			}

		} catch (EasyHeadingException e) {
			// Errors raised by the plugin's own services carry a message meant for the user, so
			// that message is sent instead of the generic text.
			log.error(String.format(
					"Error save setting with action: %s, spaceId: %s",
					action,
					spaceId
			), e);

			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().print(e.getMessage());
			response.getWriter().flush();
			return;
		} catch (Exception e) {
			// Any other failure, including a missing or mistyped JSON field, is logged with the
			// action and spaceId and answered with the generic message.
			log.error(String.format(
					"Error save setting with action: %s, spaceId: %s",
					action,
					spaceId
					), e);

			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().print(i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed"));
			response.getWriter().flush();
			return;
		}

		// Reached only when one of the six branches set jsonObjectResult, since every other path
		// has already returned.
		response.setStatus(HttpServletResponse.SC_OK);
		response.setContentType("application/json");
		response.getWriter().write(jsonObjectResult.toString());

		response.getWriter().close();
	}

	/**
	 * Returns false when there is no space or no page or blog post with the id; otherwise compares
	 * space keys, so content in another space is rejected even if the caller administers that
	 * space too.
	 */
	private boolean isContentInSpace(long contentId, Space space) {
		if (space == null) {
			return false;
		}
		AbstractPage page = pageManager.getAbstractPage(contentId);
		return page != null && space.getKey().equals(page.getSpaceKey());
	}

}
