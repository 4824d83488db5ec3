// Stand-in for atlassian-json's JSONException: raised for a text that is not JSON or a missing key.
package com.atlassian.json.jsonorg;

public class JSONException extends Exception {
    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
