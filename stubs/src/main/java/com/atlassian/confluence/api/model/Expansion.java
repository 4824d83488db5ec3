// Stand-in for Confluence's REST-model Expansion; the stand-in services always fill every property.
package com.atlassian.confluence.api.model;

public class Expansion {
    /**
     * The property name is dropped here; Confluence's Expansion keeps it.
     */
    public Expansion(String propertyName) {
    }
}
