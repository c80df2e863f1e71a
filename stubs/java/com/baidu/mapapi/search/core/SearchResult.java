/*
 * Stand-in for the Baidu Map SDK search result base com.baidu.mapapi.search.core.SearchResult: the
 * outcome code of a search.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
