// Stand-in for UPM's licence error kinds.
package com.atlassian.upm.api.license.entity;

public enum LicenseError {
    /**
     * Only EXPIRED; UPM's enum has more error kinds.
     */
    EXPIRED
}
