package com.netease.nim.uikit.eventbus;

/**
 * EventBus event telling that the unread message count changed; DetailsFragment subscribes to it.
 */
public class UnReadNumEventBus {
}
