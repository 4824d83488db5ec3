// Stand-in for Confluence's REST-model Space, made from a space of the host's model.
package com.atlassian.confluence.api.model.content;

public class Space {
    private final com.atlassian.confluence.spaces.Space space;

    public Space(com.atlassian.confluence.spaces.Space space) {
        this.space = space;
    }

    public long getId() {
        return space.getId();
    }

    public String getKey() {
        return space.getKey();
    }

    public String getName() {
        return space.getName();
    }
}
