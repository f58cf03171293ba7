/*
 * Base view model that owns one model and a weak link to its page. Pages attach through attachUi.
 * A failed load goes to the page's showFailure, finished loads are ignored unless a subclass
 * overrides onLoadFinish, and tryToRefresh reloads from the first page.
 */
package com.arch.demo.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.arch.demo.core.activity.IBaseView;
import com.arch.demo.core.model.IBaseModelListener;
import com.arch.demo.core.model.MvvmBaseModel;
import com.arch.demo.core.model.PagingResult;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds the model of one page and passes a failed load on to the page that is attached.
 */
public class MvvmBaseViewModel<M extends MvvmBaseModel, D> extends ViewModel implements IBaseModelListener<List<D>> {
    protected M model;
    private WeakReference<IBaseView> mPageView;

    public void attachUi(IBaseView view) {
        // Weak, because a view model outlives its activity across configuration changes and must
        // not keep the old one.
        mPageView = new WeakReference<>(view);
    }

    public void tryToRefresh() {
        if (model != null) {
            model.refresh();
        }
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List<D> data, PagingResult... pagingResult) {
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String prompt, PagingResult... pagingResult) {
        IBaseView pageView = mPageView == null ? null : mPageView.get();
        if (pageView != null) {
            pageView.showFailure(prompt);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (model != null) {
            // Stops the model from reporting to a view model that has been cleared.
            model.unRegister(this);
        }
    }
}
