/* Stand-in for the data binding runtime (not served): the list adapter library's mapper, which holds no layouts. */
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
