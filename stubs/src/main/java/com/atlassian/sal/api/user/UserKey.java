// Stand-in for SAL's UserKey: the string key of a user.
package com.atlassian.sal.api.user;

/**
 * Lacks SAL's equals and hashCode, so two keys with the same string are not equal.
 */
public final class UserKey {
    private final String value;

    public UserKey(String value) {
        this.value = value;
    }

    public String getStringValue() {
        return value;
    }
}
