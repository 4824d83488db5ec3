// Stand-in for Confluence's space entity, as held by the host's in-memory model.
package com.atlassian.confluence.spaces;

import com.atlassian.confluence.pages.Page;

import java.util.Set;

public class Space {
    private final long id;
    private final String key;
    private final String name;
    private final Set<String> admins;
    private Page homePage;

    public Space(long id, String key, String name, Set<String> admins) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.admins = admins;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getUrlPath() {
        return "/display/" + key;
    }

    /**
     * Confluence's Space has no admin list; the stub permission check reads this one instead.
     */
    public Set<String> getAdmins() {
        return admins;
    }

    public Page getHomePage() {
        return homePage;
    }

    public void setHomePage(Page homePage) {
        this.homePage = homePage;
    }
}
