// Stand-in for Confluence's permission kinds.
package com.atlassian.confluence.security;

public enum Permission {
    ADMINISTER
}
