package com.arch.demo.core.model;

/**
 * Told by a model when its load finishes or fails.
 */
public interface IBaseModelListener<T> {
    void onLoadFinish(MvvmBaseModel model, T data, PagingResult... pagingResult);

    void onLoadFail(MvvmBaseModel model, String prompt, PagingResult... pagingResult);
}
