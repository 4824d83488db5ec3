// Stand-in for Confluence's PageManager over the host's in-memory model.
package com.atlassian.confluence.pages;

import host.ConfluenceModel;

public class PageManager {
    private final ConfluenceModel model;

    public PageManager(ConfluenceModel model) {
        this.model = model;
    }

    public AbstractPage getAbstractPage(long id) {
        return model.contents.get(id);
    }

    public Page getPage(long id) {
        return getAbstractPage(id) instanceof Page page ? page : null;
    }

    public BlogPost getBlogPost(long id) {
        return getAbstractPage(id) instanceof BlogPost blogPost ? blogPost : null;
    }
}
