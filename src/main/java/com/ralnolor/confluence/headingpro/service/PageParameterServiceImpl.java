/*
 * Collects everything needed to render one page or blog post: the content entity, the effective
 * space setting, the user's setting and whether the content is deactivated, all bundled into a
 * PageParameterViewModel. The space setting follows the same rule as elsewhere: global when the
 * system setting says so, and otherwise the space's own. It uses the render-page variants of the
 * admin services and looks the space up by id from the loaded content.
 */
package com.ralnolor.confluence.headingpro.service;

import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.renderer.template.TemplateRenderer;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.exception.EasyHeadingException;
import com.ralnolor.confluence.headingpro.viewmodel.ContentDeactivationViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.PageParameterViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.SystemSettingViewModel;
import com.ralnolor.confluence.headingpro.viewmodel.UserSettingViewModel;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named
public class PageParameterServiceImpl implements PageParameterService {		
	
	private static final Logger log = LoggerFactory.getLogger(PageParameterServiceImpl.class);
	private final I18nResolver i18nResolver;
	private final PageManager pageManager;
	private final TemplateRenderer renderer;	
	private final SpaceAdminService spaceAdminService;
	private final SystemAdminService systemAdminService;
	private final UserSettingService userSettingService;
	private final ContentDeactivationService contentDeactivationService;
	
	
	@Inject
	public PageParameterServiceImpl(
		@ComponentImport I18nResolver i18nResolver,
		@ComponentImport PageManager pageManager,
		@ComponentImport TemplateRenderer renderer,
		SpaceAdminService spaceAdminService,
		SystemAdminService systemAdminService,
		UserSettingService userSettingService,
		ContentDeactivationService contentDeactivationService) {
		this.i18nResolver = i18nResolver;
		this.pageManager = pageManager;
		this.renderer = renderer;	
		this.spaceAdminService = spaceAdminService;
		this.systemAdminService = systemAdminService;
		this.userSettingService = userSettingService;
		this.contentDeactivationService = contentDeactivationService;
	}	
	
	@Override
	public PageParameterViewModel getPageParameters(String userKey,
			long pageId, String contentType) throws EasyHeadingException {
		// Only the entity matching contentType is loaded; the other stays null, and the view model
		// receives both.
		Page page = contentType.equals(Constants.PAGE_CONTENT_TYPE_PAGE) ? pageManager.getPage(pageId): null;
		BlogPost blogPost = contentType.equals(Constants.PAGE_CONTENT_TYPE_BLOG) ? pageManager.getBlogPost(pageId) : null;
		SystemSettingViewModel systemSetting = systemAdminService.getSystemSettingRenderPage();
		SpaceSettingViewModel spaceSetting;		
		if (systemSetting.isUseGlobalSetting()) {
			spaceSetting = systemSetting.getGlobalSetting();			
		}
		else {
			// The space id is taken from whichever entity was loaded: the page when contentType is
			// the page constant, and the blog post otherwise.
			long spaceId = contentType.equals(Constants.PAGE_CONTENT_TYPE_PAGE) ? page.getSpace().getId() : blogPost.getSpace().getId();
			spaceSetting = spaceAdminService.getSpaceSettingRenderPage(spaceId);		
		}	
		
		UserSettingViewModel userSetting;
		// An empty user key gets an in-memory setting with an empty key and the default enabled
		// flag instead of a lookup.
		if (userKey.isEmpty()){
			userSetting = new UserSettingViewModel("", Constants.DEFAULT_USER_SETTING_ENABLED);
		}
		else {
			userSetting = userSettingService.getUserSetting(userKey);
		}
		
		// Deactivation defaults to false when the service cannot find the content and returns
		// null.
		boolean deactivated = false;
		ContentDeactivationViewModel deactivation = contentDeactivationService.getContentDeactivation(pageId);		
		if (deactivation != null)
			deactivated = deactivation.isDeactivated();			
		
		return new PageParameterViewModel(page, blogPost, spaceSetting, userSetting, deactivated);
	}

	
}
