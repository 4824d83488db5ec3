// Stand-in for Confluence's BlogPost.
package com.atlassian.confluence.pages;

import com.atlassian.confluence.spaces.Space;

public class BlogPost extends AbstractPage {
    public BlogPost(long id, String title, Space space) {
        super(id, title, space);
    }

    @Override
    public String getUrlPath() {
        return "/pages/viewblogpost.action?pageId=" + getId();
    }
}
