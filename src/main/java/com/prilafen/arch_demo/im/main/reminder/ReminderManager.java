/*
 * Holds one lazily created shared instance whose count callers overwrite.
 */
package com.prilafen.arch_demo.im.main.reminder;

/**
 * Keeps the unread count that the contacts entry shows.
 */
public class ReminderManager {

    private static ReminderManager instance;

    private int contactUnreadNum;

    /**
     * synchronized so that two first callers cannot each create their own instance.
     */
    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public void updateContactUnreadNum(int unreadNum) {
        contactUnreadNum = unreadNum;
    }
}
