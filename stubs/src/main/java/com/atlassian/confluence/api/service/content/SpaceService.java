// Stand-in for Confluence's REST-model SpaceService: finds spaces of the host's model by key.
package com.atlassian.confluence.api.service.content;

import com.atlassian.confluence.api.model.Expansion;
import com.atlassian.confluence.api.model.content.Space;
import com.atlassian.confluence.spaces.SpaceManager;

import java.util.Arrays;
import java.util.Optional;

public class SpaceService {
    public class SpaceFinder {
        private String[] keys = new String[0];

        public SpaceFinder withKeys(String... keys) {
            this.keys = keys;
            return this;
        }

        public Optional<Space> fetch() {
            return Arrays.stream(keys).map(spaceManager::getSpace).filter(space -> space != null).map(Space::new).findFirst();
        }

        public Space fetchOrNull() {
            return fetch().orElse(null);
        }
    }

    private final SpaceManager spaceManager;

    public SpaceService(SpaceManager spaceManager) {
        this.spaceManager = spaceManager;
    }

    /**
     * The expansions are ignored in this stub, while Confluence loads only the expanded
     * properties.
     */
    public SpaceFinder find(Expansion... expansions) {
        return new SpaceFinder();
    }
}
