/*
 * Binding variable ids for this module: only _all, as 0, with no named variables.
 */
package com.prilafen.arch_demo;

public class BR {
  public static final int _all = 0;
}
