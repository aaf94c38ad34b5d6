/*
 * Registers the app's own mapper when constructed, so binding lookups through this merged mapper
 * reach app.alarm.DataBinderMapperImpl.
 */
package androidx.databinding;

/**
 * The class the data-binding compiler generates in every app: DataBindingUtil finds the app's
 * bindings through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new app.alarm.DataBinderMapperImpl());
    }
}
