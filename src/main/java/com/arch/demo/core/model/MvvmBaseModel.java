/*
 * Base for models that load data of type F and report T to their listeners. Subclasses implement
 * load, hand its subscription to addDisposable, and end with loadSuccess or loadFail. Listeners
 * join through register and are held weakly. refresh resets the page number to its initial value,
 * and loadSuccess advances it after each non-empty paged result. getCachedDataAndLoad replays the
 * stored JSON or the predefined data through onSuccess with isFromCache true, then loads.
 */
package com.arch.demo.core.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.luck.picture.lib.tools.SPUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads F from the network and hands T to the registered listeners. A successful first page is
 * kept as JSON under the cache preference key, and getCachedDataAndLoad shows it before loading.
 */
public abstract class MvvmBaseModel<F, T> implements MvvmNetworkObserver<F> {
    /**
     * Set true by refresh. A load with it true counts as the first page: it is the only kind that
     * is cached, and it restarts the page count.
     */
    protected boolean isRefresh = true;
    protected int pageNumber;
    /**
     * Weak references, so a listener that is never unregistered can still be collected; unRegister
     * prunes entries that were cleared.
     */
    private final List<WeakReference<IBaseModelListener>> mListeners = new ArrayList<>();
    private final Class<F> clazz;
    private final boolean isPaging;
    private final String mCachedPreferenceKey;
    private final String mApkPredefinedData;
    private final int initPageNumber;
    private Disposable mRequest;

    public MvvmBaseModel(Class<F> clazz, boolean isPaging, String key, String apkPredefinedData,
                         int... initPageNumber) {
        this.clazz = clazz;
        this.isPaging = isPaging;
        this.mCachedPreferenceKey = key;
        this.mApkPredefinedData = apkPredefinedData;
        // The varargs value is optional. With no value the first page is 0; passing 1 makes the
        // first page 1.
        this.initPageNumber = initPageNumber != null && initPageNumber.length > 0 ? initPageNumber[0] : 0;
        this.pageNumber = this.initPageNumber;
    }

    public void register(IBaseModelListener listener) {
        if (listener != null) {
            mListeners.add(new WeakReference<>(listener));
        }
    }

    public void unRegister(IBaseModelListener listener) {
        // Walks backwards so that removing by index doesn't skip the entry that follows.
        for (int i = mListeners.size() - 1; i >= 0; i--) {
            IBaseModelListener item = mListeners.get(i).get();
            // Also drops listeners that have already been collected.
            if (item == null || item == listener) {
                mListeners.remove(i);
            }
        }
    }

    protected abstract void load();

    /**
     * Keeps the request that is running; a newer one cancels it, so only the latest load reports.
     */
    public void addDisposable(Disposable request) {
        if (mRequest != null && !mRequest.isDisposed()) {
            mRequest.dispose();
        }
        mRequest = request;
    }

    public void refresh() {
        isRefresh = true;
        pageNumber = initPageNumber;
        load();
    }

    /**
     * Hands the cached result (or the predefined data) to onSuccess first, then loads.
     */
    public void getCachedDataAndLoad() {
        // Without a cache key nothing is read, not even the predefined data, and the method just
        // loads.
        if (mCachedPreferenceKey != null) {
            String saved = SPUtils.getInstance().getString(mCachedPreferenceKey);
            if (TextUtils.isEmpty(saved)) {
                saved = mApkPredefinedData;
            }
            if (!TextUtils.isEmpty(saved)) {
                try {
                    // Malformed JSON throws a RuntimeException, which is caught below, so a bad
                    // cache entry never stops the load that follows.
                    F cached = new Gson().fromJson(saved, clazz);
                    if (cached != null) {
                        onSuccess(cached, true);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        load();
    }

    protected void loadSuccess(F networkResonseBean, T data, boolean isFromCache) {
        // Only network results of a first page are stored, so a later page never overwrites the
        // cached first page.
        if (!isFromCache && mCachedPreferenceKey != null && isRefresh) {
            SPUtils.getInstance().put(mCachedPreferenceKey, new Gson().toJson(networkResonseBean));
        }
        // A null result or an empty list counts as empty; any other object counts as data.
        boolean isEmpty = data == null || (data instanceof List && ((List) data).isEmpty());
        // hasNextPage is simply the opposite of isEmpty: any non-empty page is taken to have a
        // next page.
        PagingResult pagingResult = new PagingResult(isEmpty, isRefresh, !isEmpty);
        if (isPaging && !isFromCache && !isEmpty) {
            // Example with initPageNumber 1: a successful refresh sets it to 2, and the next
            // successful page sets it to 3. An empty page or cached data leaves it unchanged.
            pageNumber = isRefresh ? initPageNumber + 1 : pageNumber + 1;
        }
        // Iterates a copy, so a listener may register or unregister during its callback.
        for (WeakReference<IBaseModelListener> weakListener : new ArrayList<>(mListeners)) {
            IBaseModelListener listener = weakListener.get();
            if (listener != null) {
                // Non-paging listeners get no PagingResult, so their varargs array is empty.
                if (isPaging) {
                    listener.onLoadFinish(this, data, pagingResult);
                } else {
                    listener.onLoadFinish(this, data);
                }
            }
        }
    }

    protected void loadFail(String prompt) {
        for (WeakReference<IBaseModelListener> weakListener : new ArrayList<>(mListeners)) {
            IBaseModelListener listener = weakListener.get();
            if (listener != null) {
                if (isPaging) {
                    // A failure always reports empty with no next page, plus whether it was the
                    // first page.
                    listener.onLoadFail(this, prompt, new PagingResult(true, isRefresh, false));
                } else {
                    listener.onLoadFail(this, prompt);
                }
            }
        }
    }
}
