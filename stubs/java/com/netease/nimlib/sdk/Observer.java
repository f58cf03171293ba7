/* Stand-in for the IM SDK: observer of pushed events. */
package com.netease.nimlib.sdk;

/** Hears one kind of event; called on the main thread. */
public interface Observer<T> {
    void onEvent(T event);
}
