// Stand-in for Confluence's PageService: locates a page of the host's model by id.
package com.atlassian.confluence.content.service;

import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;

public class PageService {
    public interface PageLocator {
        Page getPage();
    }

    private final PageManager pageManager;

    public PageService(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public PageLocator getIdPageLocator(long pageId) {
        return () -> pageManager.getPage(pageId);
    }
}
