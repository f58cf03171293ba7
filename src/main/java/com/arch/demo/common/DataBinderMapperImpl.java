package com.arch.demo.common;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The common module declares no layouts of its own; it depends on the core module's mapper.
 */
public class DataBinderMapperImpl extends com.arch.demo.core.DataBinderMapperImpl {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.arch.demo.core.DataBinderMapperImpl());
    return result;
  }
}
