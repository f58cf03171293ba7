/*
 * Runs NotificationHelper against the shadow of the application's NotificationManager. Activating
 * the calling notification posts exactly one notification: its text is the passed message, its
 * title is fixed, and its content intent targets ChatFragment's class name. Deactivating removes
 * it, leaving none.
 */
package com.prilafen.arch_demo.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.prilafen.arch_demo.fragments.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calling notification opens the chat home; deactivating removes it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    @Test
    public void callingNotificationOpensChatHomeAndIsCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper helper = new NotificationHelper(app);

        helper.activeCallingNotification(true, "李娜邀请你加入音频通话");
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("李娜邀请你加入音频通话", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("工程管理", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(ChatFragment.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The message is null here, so deactivating must work without it.
        helper.activeCallingNotification(false, null);
        assertEquals(0, shadowOf(manager).size());
    }
}
