/*
 * Registers the app module's binding mapper so data binding can resolve its layouts.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.prilafen.arch_demo.DataBinderMapperImpl());
  }
}
