// Stand-in for Confluence's PageRequest: which slice of the results to fetch.
package com.atlassian.confluence.api.model.pagination;

public interface PageRequest {
    int getStart();

    int getLimit();
}
