package androidx.databinding;

/**
 * Generated in the app: DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl,
 * which hands every lookup on to the app's mapper and, through it, to the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.android.dongsport.DataBinderMapperImpl());
  }
}
