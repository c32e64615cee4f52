/*
 * Registers one package mapper at construction, and lookups then go through
 * MergedDataBinderMapper's merged list.
 */
package androidx.databinding;

/**
 * The app's merged mapper, through which DataBindingUtil reaches the app's own mapper and the
 * mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.norreto.conferenceApp.DataBinderMapperImpl());
  }
}
