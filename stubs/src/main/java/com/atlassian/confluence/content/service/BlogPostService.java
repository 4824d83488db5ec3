// Stand-in for Confluence's BlogPostService: locates a blog post of the host's model by id.
package com.atlassian.confluence.content.service;

import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.PageManager;

public class BlogPostService {
    public interface BlogPostLocator {
        BlogPost getBlogPost();
    }

    private final PageManager pageManager;

    public BlogPostService(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public BlogPostLocator getIdBlogPostLocator(long blogPostId) {
        return () -> pageManager.getBlogPost(blogPostId);
    }
}
