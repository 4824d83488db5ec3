// Stand-in for Confluence's SpaceAdminAction: the host sets the space key from the "key" request parameter.
package com.atlassian.confluence.spaces.actions;

import java.io.Serializable;

public class SpaceAdminAction implements Serializable {
    private static final long serialVersionUID = 1L;

    public class Helper {
        public String getSpaceKey() {
            return key;
        }
    }

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public Helper getHelper() {
        return new Helper();
    }

    public String doDefault() {
        return "input";
    }
}
