/*
 * Lookup contract for Confluence spaces by key and for pages or blog posts by numeric id.
 */
package com.ralnolor.confluence.headingpro.service;

import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.spaces.Space;

public interface ConfluenceContentService {
	Space getSpace(String spaceKey);
	Page getPage(long pageId);
	BlogPost getBlogPost(long blogPostId);
}
