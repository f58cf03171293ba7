package com.arch.demo.core.model;

/**
 * Where a paged load stands: whether it came back empty, was the first page, and whether more follow.
 */
public class PagingResult {
    public boolean isEmpty;
    public boolean isFirstPage;
    public boolean hasNextPage;

    public PagingResult(boolean isEmpty, boolean isFirstPage, boolean hasNextPage) {
        this.isEmpty = isEmpty;
        this.isFirstPage = isFirstPage;
        this.hasNextPage = hasNextPage;
    }
}
