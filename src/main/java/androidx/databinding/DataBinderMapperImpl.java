package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name. It hands layout lookups to the app's own
 * mapper, which in turn adds the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velvenor.app.DataBinderMapperImpl());
  }
}
