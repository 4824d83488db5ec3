// Stand-in for SAL's UserProfile.
package com.atlassian.sal.api.user;

/**
 * Holds only a key; SAL's UserProfile is an interface that also gives user name, full name and
 * email.
 */
public class UserProfile {
    private final UserKey userKey;

    public UserProfile(UserKey userKey) {
        this.userKey = userKey;
    }

    public UserKey getUserKey() {
        return userKey;
    }
}
