// Stand-in for Confluence's space service: locates a space of the host's model by key.
package com.atlassian.confluence.content.service;

import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;

public class SpaceService {
    public interface SpaceLocator {
        Space getSpace();
    }

    private final SpaceManager spaceManager;

    public SpaceService(SpaceManager spaceManager) {
        this.spaceManager = spaceManager;
    }

    public SpaceLocator getKeySpaceLocator(String spaceKey) {
        return () -> spaceManager.getSpace(spaceKey);
    }
}
