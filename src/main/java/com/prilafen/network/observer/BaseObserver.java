package com.prilafen.network.observer;

import com.arch.demo.core.model.MvvmBaseModel;
import com.arch.demo.core.model.MvvmNetworkObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a request's result to the model's network observer; the model keeps the request so that a
 * newer load can cancel it.
 */
public class BaseObserver<T> implements Observer<T> {
    private final MvvmBaseModel baseModel;
    private final MvvmNetworkObserver<T> mvvmNetworkObserver;

    public BaseObserver(MvvmBaseModel baseModel, MvvmNetworkObserver<T> mvvmNetworkObserver) {
        this.baseModel = baseModel;
        this.mvvmNetworkObserver = mvvmNetworkObserver;
    }

    @Override
    public void onSubscribe(Disposable d) {
        baseModel.addDisposable(d);
    }

    @Override
    public void onNext(T t) {
        mvvmNetworkObserver.onSuccess(t, false);
    }

    @Override
    public void onError(Throwable e) {
        mvvmNetworkObserver.onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
