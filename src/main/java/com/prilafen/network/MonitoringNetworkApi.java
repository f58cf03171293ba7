/*
 * Holds one lazily built Retrofit instance, with its OkHttp client, Gson converter and RxJava 2
 * call adapter, and turns Retrofit interfaces into callable services. applySchedulers supplies a
 * transformer that moves a request onto the io scheduler and brings its results back to the
 * Android main thread.
 */
package com.prilafen.network;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Retrofit services for the monitoring backend. Relative paths resolve against its "system/"
 * server; absolute paths in the interfaces go where they name.
 */
public class MonitoringNetworkApi {
    private static final String BASE_URL = "http://203.0.113.2:2180/";
    /**
     * volatile, so double-checked getInstance never hands another thread a partly built instance.
     */
    private static volatile MonitoringNetworkApi sInstance;
    private final Retrofit mRetrofit;

    private MonitoringNetworkApi() {
        // Connecting and reading each wait up to 15 s per request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static MonitoringNetworkApi getInstance() {
        if (sInstance == null) {
            // Only the first callers contend for the lock; once sInstance is set, the
            // unsynchronized check returns at once.
            synchronized (MonitoringNetworkApi.class) {
                if (sInstance == null) {
                    sInstance = new MonitoringNetworkApi();
                }
            }
        }
        return sInstance;
    }

    public static <T> T getService(Class<T> service) {
        // Every call shares the one Retrofit, but each call builds a new service proxy.
        return getInstance().mRetrofit.create(service);
    }

    /**
     * Runs the request on the io scheduler, delivers on the main thread and subscribes the observer.
     */
    public <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(observer);
            return observable;
        };
    }
}
