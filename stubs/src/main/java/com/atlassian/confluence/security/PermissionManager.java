// Stand-in for Confluence's PermissionManager: ADMINISTER on a space is held by the space's admins.
package com.atlassian.confluence.security;

import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.user.ConfluenceUser;

public class PermissionManager {
    /**
     * Only a space admin asking for ADMINISTER on a Space gets true here, unlike Confluence, which
     * also weighs its other permission rules.
     */
    public boolean hasPermission(ConfluenceUser user, Permission permission, Object target) {
        return user != null && permission == Permission.ADMINISTER && target instanceof Space
                && ((Space) target).getAdmins().contains(user.getName());
    }
}
