/*
 * Integer ids for bindable properties; DataBinderMapperImpl's InnerBrLookup maps the same numbers
 * back to these names.
 */
package com.prilafen.monitoring;

public class BR {
  public static final int _all = 0;

  public static final int showSelectPeople = 1;

  public static final int viewModel = 2;
}
