// Stand-in for Confluence's user: a user of the host's data file, its key being its name.
package com.atlassian.confluence.user;

import com.atlassian.sal.api.user.UserKey;

public class ConfluenceUser {
    private final String name;

    public ConfluenceUser(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UserKey getKey() {
        return new UserKey(name);
    }
}
