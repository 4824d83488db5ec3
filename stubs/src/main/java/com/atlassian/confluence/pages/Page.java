// Stand-in for Confluence's Page; it is the home page when its space names it so.
package com.atlassian.confluence.pages;

import com.atlassian.confluence.spaces.Space;

public class Page extends AbstractPage {
    public Page(long id, String title, Space space) {
        super(id, title, space);
    }

    public boolean isHomePage() {
        return getSpace().getHomePage() == this;
    }

    @Override
    public String getUrlPath() {
        return "/pages/viewpage.action?pageId=" + getId();
    }
}
