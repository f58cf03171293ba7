/* Stand-in for the IM SDK: message events. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Observes the sessions and custom notifications of the logged-in account. */
public interface MsgServiceObserve {
    /** Registers ({@code register} true) or removes {@code observer}; it hears the sessions that changed. */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    /** Registers or removes {@code observer}; it hears each custom notification sent to the logged-in account, once. */
    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);
}
