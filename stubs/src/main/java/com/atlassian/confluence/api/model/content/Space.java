// Stand-in for Confluence's REST-model Space, made from a space of the host's model.
package com.atlassian.confluence.api.model.content;

public class Space {
    private final long id;
    private final String key;
    private final String name;

    public Space(com.atlassian.confluence.spaces.Space space) {
        this.id = space.getId();
        this.key = space.getKey();
        this.name = space.getName();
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
}
