// Stand-in for atlassian-json's JSONArray, handing on to org.json: each bean in the collection
// becomes an object of its getters.
package com.atlassian.json.jsonorg;

import java.util.Collection;

public class JSONArray {
    private final org.json.JSONArray json;

    public JSONArray(Collection<?> collection) {
        json = new org.json.JSONArray(collection);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
