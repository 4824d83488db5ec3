// Stand-in for Confluence's SpaceManager over the host's in-memory model.
package com.atlassian.confluence.spaces;

import host.ConfluenceModel;

public class SpaceManager {
    private final ConfluenceModel model;

    public SpaceManager(ConfluenceModel model) {
        this.model = model;
    }

    public Space getSpace(String spaceKey) {
        return model.space(spaceKey);
    }

    public Space getSpace(long id) {
        return model.spaces.get(id);
    }
}
