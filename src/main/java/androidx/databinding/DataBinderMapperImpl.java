/*
 * Registers the app module's binder mapper with the merged mapper at construction, so layout
 * lookups reach the app's bindings.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates: it merges the app's own mapper, which in turn
 * brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new pk.drasanix.pknews.DataBinderMapperImpl());
    }
}
