package androidx.databinding;

/**
 * Generated in the app: DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl.
 * The app's mapper is added by name (as for a feature module) and loaded on the first lookup, so
 * this class compiles while com.android.dongsport.DataBinderMapperImpl is not built yet.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.android.dongsport.DataBinderMapperImpl");
  }
}
