package com.arch.demo.core.model;

/**
 * Receives a request's result; isFromCache is true for data read back from the cache.
 */
public interface MvvmNetworkObserver<F> {
    void onSuccess(F t, boolean isFromCache);

    void onFailure(Throwable e);
}
