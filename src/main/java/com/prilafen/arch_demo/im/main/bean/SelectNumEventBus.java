/*
 * Event type with no data; receiving it is the whole signal.
 */
package com.prilafen.arch_demo.im.main.bean;

public class SelectNumEventBus {
}
