// Stand-in for Confluence's REST-model Content, made from a page or blog post of the host's model.
package com.atlassian.confluence.api.model.content;

import com.atlassian.confluence.api.model.content.id.ContentId;
import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.pages.Page;

public class Content {
    private final AbstractPage page;

    public Content(AbstractPage page) {
        this.page = page;
    }

    public ContentId getId() {
        return ContentId.of(page.getId());
    }

    public ContentType getType() {
        return page instanceof Page ? ContentType.PAGE : ContentType.BLOG_POST;
    }

    public String getTitle() {
        return page.getTitle();
    }

    public Space getSpace() {
        return new Space(page.getSpace());
    }
}
