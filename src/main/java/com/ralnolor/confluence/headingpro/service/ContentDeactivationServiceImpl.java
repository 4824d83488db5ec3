/*
 * Joins Confluence content with the plugin's store of deactivated content ids. Lookups and title
 * searches go through the Confluence API ContentService with the space expanded. Every hit passes
 * through createContentDeactivationViewModel, which adds the page or blog URL from
 * ConfluenceContentService, the space URL, and the deactivated flag from DeactivatedContentDAO.
 * deactivateContent writes to the DAO first and then reads the content back, so the returned model
 * already reflects the change.
 */
package com.ralnolor.confluence.headingpro.service;

import com.atlassian.confluence.api.model.Expansion;
import com.atlassian.confluence.api.model.content.Content;
import com.atlassian.confluence.api.model.content.ContentType;
import com.atlassian.confluence.api.model.content.Space;
import com.atlassian.confluence.api.model.content.id.ContentId;
import com.atlassian.confluence.api.model.pagination.PageRequest;
import com.atlassian.confluence.api.service.content.ContentService;
import com.atlassian.confluence.api.service.content.SpaceService;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.ralnolor.confluence.headingpro.dao.DeactivatedContentDAO;
import com.ralnolor.confluence.headingpro.domain.DeactivatedContentObject;
import com.ralnolor.confluence.headingpro.viewmodel.ContentDeactivationViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Named
public class ContentDeactivationServiceImpl implements ContentDeactivationService {	
	private static final Logger log = LoggerFactory.getLogger(ContentDeactivationServiceImpl.class);
	
	private final ContentService contentService;
	private final SpaceService spaceService;
	private final ConfluenceContentService confluenceContentService;
	private final DeactivatedContentDAO deactivatedContentDAO;	
	
	@Inject
	public ContentDeactivationServiceImpl(
		@ComponentImport ContentService contentService,
		@ComponentImport("APISpaceService") SpaceService spaceService,
		ConfluenceContentService confluenceContentService,
		DeactivatedContentDAO deactivatedContentDAO){
		this.contentService = contentService;
		this.spaceService = spaceService;
		this.confluenceContentService = confluenceContentService;
		this.deactivatedContentDAO = deactivatedContentDAO;
	}
	
	@Override	
	public ContentDeactivationViewModel getContentDeactivation(long contentId){
		// Works for any content id, whether stored or not; the flag in the returned model tells
		// which. Unknown ids give null.
		Content content = contentService.find(new Expansion("space"))
				.withId(ContentId.valueOf(String.valueOf(contentId)))
				.fetchOrNull();		
		if (content == null)
			return null;
		return createContentDeactivationViewModel(content);
	}
	
	@Override	
	public List<ContentDeactivationViewModel> getAllContentDeactivations(String spaceKey){
		List<ContentDeactivationViewModel> result = new ArrayList<ContentDeactivationViewModel>();
		// Starts from the stored ids rather than from Confluence content, so ids whose content can
		// no longer be fetched are skipped.
		DeactivatedContentObject[] objects = deactivatedContentDAO.findAll();		
		for (DeactivatedContentObject obj : objects){
			Content content = contentService.find(new Expansion("space"))
					.withId(ContentId.valueOf(String.valueOf(obj.getIndexedContentId())))
					.fetchOrNull();
			if (content == null)
				continue;
			ContentDeactivationViewModel model = createContentDeactivationViewModel(content);
			// An empty spaceKey keeps items from every space; otherwise only exact key matches are
			// kept.
			if (model != null)
				if (spaceKey.isEmpty() || spaceKey.equals(model.getSpaceKey()))
					result.add(model);
		}
		return result;
	}
	
	@Override	
	public List<ContentDeactivationViewModel> searchContentForDeactivation(String title){
		// Fixed first page of 10 results, applied separately to pages and blog posts, so a search
		// returns at most 20 models.
		PageRequest pageRequest = new PageRequest()
		{			
			@Override
			public int getStart(){ return 0; }			
			@Override
			public int getLimit(){ return 10;}
		};	
		contentService.find(new Expansion("space"))
				.withTitle(title)
				.fetchMany(ContentType.PAGE, pageRequest).getResults();
		
		List<ContentDeactivationViewModel> pages = contentService.find(new Expansion("space"))
				.withTitle(title)
				.withSpace()
				.fetchMany(ContentType.PAGE, pageRequest).getResults().stream()
			.map(p -> createContentDeactivationViewModel(p))
			.collect(Collectors.toList());
		List<ContentDeactivationViewModel> blogPosts = contentService.find(new Expansion("space"))
				.withTitle(title)
				.fetchMany(ContentType.BLOG_POST, pageRequest).getResults().stream()
			.map(p -> createContentDeactivationViewModel(p))
			.collect(Collectors.toList());					
		// Pages come first, then blog posts, each in the order ContentService returned them.
		return Stream.concat(pages.stream(), blogPosts.stream())
			.collect(Collectors.toList());		
	}
	
	@Override	
	public List<ContentDeactivationViewModel> searchContentForDeactivation(String spaceKey, String title){
		// An empty title returns an empty list without querying.
		if (title.isEmpty())
			return new ArrayList<ContentDeactivationViewModel>();
		PageRequest pageRequest = new PageRequest()
		{			
			@Override
			public int getStart(){ return 0; }
			@Override
			public int getLimit(){ return 10;}
		};
		
		// An unknown space key also yields an empty list rather than an unfiltered search.
		Space space = spaceService.find()
				.withKeys(spaceKey).fetchOrNull();
		if (space == null)
			return new ArrayList<ContentDeactivationViewModel>();	
		
		List<ContentDeactivationViewModel> pages = contentService.find(new Expansion("space"))
				.withTitle(title)
				.withSpace(space)
				.fetchMany(ContentType.PAGE, pageRequest).getResults().stream()
			.map(p -> createContentDeactivationViewModel(p))
			.collect(Collectors.toList());
		List<ContentDeactivationViewModel> blogPosts = contentService.find(new Expansion("space"))
				.withTitle(title)
				.withSpace(space)
				.fetchMany(ContentType.BLOG_POST, pageRequest).getResults().stream()
			.map(p -> createContentDeactivationViewModel(p))
			.collect(Collectors.toList());		
		
		return Stream.concat(pages.stream(), blogPosts.stream())
				.collect(Collectors.toList());
	}
	
	@Override
	public ContentDeactivationViewModel deactivateContent(long contentId, boolean beingDeactivated){
		// Checking the stored state first makes each call idempotent: add runs only when the id is
		// absent and remove only when it is present, so repeated calls with the same flag change
		// nothing.
		DeactivatedContentObject object = deactivatedContentDAO.find(contentId);
		if (object != null){			
			if (!beingDeactivated){
				deactivatedContentDAO.remove(contentId);				
			}
		}
		else{
			if (beingDeactivated){
				deactivatedContentDAO.add(contentId);
			}			
		}
		
		// The DAO change is already done at this point; if the content cannot be fetched, the
		// method still returns null.
		Content content = contentService.find(new Expansion("space"))
				.withId(ContentId.of(contentId)).fetchOrNull();	
		if (content == null)
			return null;
		return createContentDeactivationViewModel(content);
	}
	
	/**
	 * Builds the view model from the API content plus Confluence entity lookups; the URL stays
	 * empty for types other than page and blog post.
	 */
	private ContentDeactivationViewModel createContentDeactivationViewModel(Content content){
		long id = content.getId().asLong();
		String url = "";
		if (content.getType() == ContentType.PAGE)
			url = confluenceContentService.getPage(id).getUrlPath();
		else if (content.getType() == ContentType.BLOG_POST)
			url = confluenceContentService.getBlogPost(id).getUrlPath();		
		
		String spaceKey = content.getSpace().getKey();
		// The space URL comes from the Confluence space entity, while the API Space supplies only
		// the key and name.
		com.atlassian.confluence.spaces.Space space = confluenceContentService.getSpace(spaceKey);
		
		// Deactivation is just the presence of a stored row for the id.
		DeactivatedContentObject obj = deactivatedContentDAO.find(id);
		boolean deactivated = obj != null;
		return new ContentDeactivationViewModel(
				id,
				content.getTitle(),
				url, 
				content.getSpace().getKey(),
				content.getSpace().getName(),
				space.getUrlPath(),
				content.getType().getType(),
				deactivated);
	}	
}
