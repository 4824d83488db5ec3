// Stand-in for atlassian-json's JSONObject, handing on to org.json.
package com.atlassian.json.jsonorg;

import java.util.function.Function;

public class JSONObject {
    private final org.json.JSONObject json;

    /** The bean's getters become the object's keys. */
    public JSONObject(Object bean) {
        json = new org.json.JSONObject(bean);
    }

    public JSONObject(String text) throws JSONException {
        json = read(text, org.json.JSONObject::new);
    }

    public String getString(String key) throws JSONException {
        return read(key, json::getString);
    }

    public boolean getBoolean(String key) throws JSONException {
        return read(key, json::getBoolean);
    }

    public int getInt(String key) throws JSONException {
        return read(key, json::getInt);
    }

    public long getLong(String key) throws JSONException {
        return read(key, json::getLong);
    }

    public double getDouble(String key) throws JSONException {
        return read(key, json::getDouble);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    private static <T> T read(String text, Function<String, T> reader) throws JSONException {
        try {
            return reader.apply(text);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }
}
