/*
 * Implements the lookups by delegating to Confluence's page, blog post and space services, which
 * are injected through component imports. Each lookup goes through the locator object that the
 * service returns.
 */
package com.ralnolor.confluence.headingpro.service;

import com.atlassian.confluence.content.service.BlogPostService;
import com.atlassian.confluence.content.service.PageService;
import com.atlassian.confluence.content.service.SpaceService;
import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named
public class ConfluenceContentServiceImpl implements ConfluenceContentService {	
	private static final Logger log = LoggerFactory.getLogger(ConfluenceContentServiceImpl.class);
	
	private final PageService pageService;
	private final BlogPostService blogPostService;
	private final SpaceService spaceService;
	
	
	@Inject
	public ConfluenceContentServiceImpl(
		@ComponentImport PageService pageService,
		@ComponentImport BlogPostService blogPostService,
		@ComponentImport SpaceService spaceService){
		this.pageService = pageService;
		this.blogPostService = blogPostService;
		this.spaceService = spaceService;		
	}
	
	@Override
	public Space getSpace(String spaceKey){
		// Each lookup builds a locator from the key or id and asks it for the entity. The result
		// is passed back unchanged and nothing is cached.
		return spaceService.getKeySpaceLocator(spaceKey).getSpace();
	}
		
	@Override
	public Page getPage(long pageId){
		return pageService.getIdPageLocator(pageId).getPage();
	}	
	
	@Override
	public BlogPost getBlogPost(long blogPostId){
		return blogPostService.getIdBlogPostLocator(blogPostId).getBlogPost();
	}
}
