package com.prilafen.monitoring.video.receiver;

/**
 * Receives events of type T, e.g. the phone call state from PhoneCallStateObserver.
 */
public interface Observer<T> {
    void onEvent(T t);
}
