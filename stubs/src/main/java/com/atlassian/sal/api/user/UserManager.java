// Stand-in for SAL's UserManager: the remote user is the request's signed-in user, and system
// admins are those the host's model names.
package com.atlassian.sal.api.user;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;

import javax.servlet.http.HttpServletRequest;

import host.ConfluenceModel;

public class UserManager {
    private final ConfluenceModel model;

    public UserManager(ConfluenceModel model) {
        this.model = model;
    }

    /**
     * SAL gives the user of the request; this ignores the request and returns the thread's
     * signed-in user.
     */
    public UserKey getRemoteUserKey(HttpServletRequest request) {
        ConfluenceUser user = AuthenticatedUserThreadLocal.get();
        return user == null ? null : user.getKey();
    }

    public UserProfile getRemoteUser(HttpServletRequest request) {
        UserKey userKey = getRemoteUserKey(request);
        return userKey == null ? null : new UserProfile(userKey);
    }

    public boolean isSystemAdmin(UserKey userKey) {
        return userKey != null && model.systemAdmins.contains(userKey.getStringValue());
    }
}
