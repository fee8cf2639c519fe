package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil creates by name: it hands each layout on to the app
 * module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.alescore.DataBinderMapperImpl());
    }
}
