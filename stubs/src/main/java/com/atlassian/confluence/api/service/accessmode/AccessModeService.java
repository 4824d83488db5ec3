// Stand-in for Confluence's AccessModeService: read-only mode as the host's data file sets it.
package com.atlassian.confluence.api.service.accessmode;

import host.ConfluenceModel;

public class AccessModeService {
    private final ConfluenceModel model;

    public AccessModeService(ConfluenceModel model) {
        this.model = model;
    }

    public boolean isReadOnlyAccessModeEnabled() {
        return model.readOnly;
    }
}
