/*
 * Keeps one list of observers and switches the system call-state listener on when the first
 * observer registers and off when the last one leaves. Each state callback is posted to the main
 * thread, compared there with lastState, and only a change is handed to a copy of the list.
 * Registration and delivery share three pieces of state: observers, telephonyManager (non-null
 * exactly while listening) and lastState.
 */
package com.prilafen.monitoring.video.receiver;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its observers the phone call state (TelephonyManager.CALL_STATE_*) whenever it changes. It listens
 * to the TelephonyManager while at least one observer is registered.
 */
public class PhoneCallStateObserver {
    private static final String TAG = "PhoneCallStateObserver";
    private static final PhoneCallStateObserver INSTANCE = new PhoneCallStateObserver();

    /**
     * Observers are told in the order they registered; observeLocalPhoneObserver keeps duplicates
     * out.
     */
    private final List<Observer<Integer>> observers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TelephonyManager telephonyManager;
    /**
     * Reset to IDLE each time listening starts. If the first observer registers during a call, the
     * first OFFHOOK report differs from IDLE and is delivered, while a first IDLE report is
     * dropped.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(final int state, String phoneNumber) {
            // The listener also reports the state it starts in; only changes are passed on.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == lastState) {
                        return;
                    }
                    lastState = state;
                    // Iterates a copy so an observer can unregister itself or another inside
                    // onEvent without a ConcurrentModificationException.
                    for (Observer<Integer> observer : new ArrayList<>(observers)) {
                        observer.onEvent(state);
                    }
                }
            });
        }
    };

    public static PhoneCallStateObserver getInstance() {
        return INSTANCE;
    }

    public void observeLocalPhoneObserver(Observer<Integer> observer, boolean register) {
        if (register) {
            // Registering the same observer twice keeps one entry, so a single unregister removes
            // it.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
        // Recomputed after every add or remove, so the first registration starts listening and
        // removing the last one stops it.
        listen(!observers.isEmpty());
    }

    private void listen(boolean on) {
        // A non-null telephonyManager is the listening flag, so repeated calls with the same value
        // do nothing.
        if (on == (telephonyManager != null)) {
            return;
        }
        if (on) {
            Context context = application();
            if (context == null) {
                // Listening stays off and telephonyManager stays null, so the next registration
                // tries again.
                return;
            }
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            lastState = TelephonyManager.CALL_STATE_IDLE;
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
            // Cleared so the flag reads "not listening" and a later registration rebuilds the
            // listener from scratch.
            telephonyManager = null;
        }
    }

    /**
     * The callers pass no context, so the running application is looked up the way the framework itself
     * keeps it (ActivityThread.currentApplication()).
     */
    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "no application to listen to the phone state: " + e);
            return null;
        }
    }
}
