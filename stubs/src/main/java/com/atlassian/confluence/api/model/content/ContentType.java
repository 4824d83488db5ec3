// Stand-in for Confluence's ContentType: pages and blog posts.
package com.atlassian.confluence.api.model.content;

public enum ContentType {
    PAGE("page"),
    BLOG_POST("blogpost");

    private final String type;

    ContentType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
