/*
 * Connects eight model classes to their proxy classes, and gives each base mediator operation
 * (schema, column info, names, instance creation, copying, insertion, detached copies) a branch
 * for each class. Each method first works out the model class. It then walks an if/else chain that
 * compares with equals, in the same fixed order each time, and throws the exception built by
 * getMissingProxyClassException for any other class. The only shared state is the static
 * MODEL_CLASSES set and, in newInstance, the context object from BaseRealm.objectContext, which is
 * filled before a proxy is built and cleared afterwards. To add a model class, add it to
 * MODEL_CLASSES, to the schema map and to every chain, because each method dispatches on its own.
 */
package io.realm;

import com.brivonor.alarm.models.Category;
import com.brivonor.alarm.models.PendingRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.HabitData;
import com.brivonor.alarm.models.responses.Memory;
import com.brivonor.alarm.models.responses.RepeatReminder;
import com.brivonor.alarm.models.responses.Solar;
import com.brivonor.alarm.models.responses.SunriseData;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class has no instance fields, so its methods depend only on their arguments, the static
 * MODEL_CLASSES set and the object context used by newInstance.
 */
@RealmModule
public class AppModuleMediator extends RealmProxyMediator {

    /**
     * Holds exactly the eight model classes matched in every dispatch chain below. Because it is
     * wrapped as unmodifiable, a caller that calls add or remove on the set returned by
     * getModelClasses gets UnsupportedOperationException instead of changing the mediator's class
     * list.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A capacity of 8 does not hold all eight entries without growth: with the default load
        // factor of 0.75 the threshold is 6, so the seventh add doubles the table to 16. This
        // changes only allocation, not which classes are in the set.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(8);
        modelClasses.add(Category.class);
        modelClasses.add(PendingRequest.class);
        modelClasses.add(AlarmData.class);
        modelClasses.add(HabitData.class);
        modelClasses.add(Memory.class);
        modelClasses.add(RepeatReminder.class);
        modelClasses.add(Solar.class);
        modelClasses.add(SunriseData.class);
        // The wrapper is made once, after every add, so no reference to the modifiable set remains
        // outside this block. Iteration order follows hashing, not the order of the add calls.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, so callers may change it without affecting later calls. Its
     * keys must stay the same eight classes as MODEL_CLASSES, because a class left out here would
     * get no expected schema.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(8);
        infoMap.put(Category.class, com_brivonor_alarm_models_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PendingRequest.class, com_brivonor_alarm_models_PendingRequestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AlarmData.class, com_brivonor_alarm_models_responses_AlarmDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HabitData.class, com_brivonor_alarm_models_responses_HabitDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Memory.class, com_brivonor_alarm_models_responses_MemoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RepeatReminder.class, com_brivonor_alarm_models_responses_RepeatReminderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Solar.class, com_brivonor_alarm_models_responses_SolarRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SunriseData.class, com_brivonor_alarm_models_responses_SunriseDataRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Delegates to the matching proxy's createColumnInfo with the given schemaInfo. copyOrUpdate
     * later casts the schema's column info to each proxy's own ColumnInfo subtype, for example
     * CategoryColumnInfo, so a branch here that returned another subtype would surface there as a
     * ClassCastException.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs the base class check before any comparison, so a rejected argument never reaches
        // the chain.
        checkClass(clazz);

        if (clazz.equals(Category.class)) {
            return com_brivonor_alarm_models_CategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PendingRequest.class)) {
            return com_brivonor_alarm_models_PendingRequestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AlarmData.class)) {
            return com_brivonor_alarm_models_responses_AlarmDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HabitData.class)) {
            return com_brivonor_alarm_models_responses_HabitDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Memory.class)) {
            return com_brivonor_alarm_models_responses_MemoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RepeatReminder.class)) {
            return com_brivonor_alarm_models_responses_RepeatReminderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Solar.class)) {
            return com_brivonor_alarm_models_responses_SolarRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SunriseData.class)) {
            return com_brivonor_alarm_models_responses_SunriseDataRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class that equals none of the eight, including a subclass of a
            // model, since equals does not match subtypes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the name without the package, e.g. "AlarmData" for
     * com.brivonor.alarm.models.responses.AlarmData. Matching uses equals, so a subclass of a
     * model gets no branch and falls to the else.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Category.class)) {
            return "Category";
        } else if (clazz.equals(PendingRequest.class)) {
            return "PendingRequest";
        } else if (clazz.equals(AlarmData.class)) {
            return "AlarmData";
        } else if (clazz.equals(HabitData.class)) {
            return "HabitData";
        } else if (clazz.equals(Memory.class)) {
            return "Memory";
        } else if (clazz.equals(RepeatReminder.class)) {
            return "RepeatReminder";
        } else if (clazz.equals(Solar.class)) {
            return "Solar";
        } else if (clazz.equals(SunriseData.class)) {
            return "SunriseData";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The proxy constructors take no arguments, so the realm, row, column info, writability flag
     * and excluded fields reach the new proxy only through objectContext, which is why it is set
     * before any constructor runs.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean writableViaProxy, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast here. A value that is not a BaseRealm fails
            // with ClassCastException before the class check, but the finally block still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, writableViaProxy, excludeFields);
            // The check comes after the context is set, so an unknown or rejected class still
            // leaves through finally and the context is cleared.
            checkClass(clazz);

            if (clazz.equals(Category.class)) {
                // clazz.cast returns the proxy typed as E without an unchecked cast. The cast
                // succeeds because each proxy's superclass is its model, as the getSuperclass
                // lookups in the copy and insert methods rely on.
                return clazz.cast(new com_brivonor_alarm_models_CategoryRealmProxy());
            } else if (clazz.equals(PendingRequest.class)) {
                return clazz.cast(new com_brivonor_alarm_models_PendingRequestRealmProxy());
            } else if (clazz.equals(AlarmData.class)) {
                return clazz.cast(new com_brivonor_alarm_models_responses_AlarmDataRealmProxy());
            } else if (clazz.equals(HabitData.class)) {
                return clazz.cast(new com_brivonor_alarm_models_responses_HabitDataRealmProxy());
            } else if (clazz.equals(Memory.class)) {
                return clazz.cast(new com_brivonor_alarm_models_responses_MemoryRealmProxy());
            } else if (clazz.equals(RepeatReminder.class)) {
                return clazz.cast(new com_brivonor_alarm_models_responses_RepeatReminderRealmProxy());
            } else if (clazz.equals(Solar.class)) {
                return clazz.cast(new com_brivonor_alarm_models_responses_SolarRealmProxy());
            } else if (clazz.equals(SunriseData.class)) {
                return clazz.cast(new com_brivonor_alarm_models_responses_SunriseDataRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally, on both the normal and the exception path, keeps this call's
            // row and realm from staying in the context and being picked up by a later
            // newInstance.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same unmodifiable instance on every call, never a copy.
        return MODEL_CLASSES;
    }

    /**
     * Returns whatever the proxy's copyOrUpdate returns for the resolved class. The column info
     * comes from realm's schema on every call, and update, cache and flags pass through unchanged.
     * Example: a managed Category proxy has getSuperclass() equal to Category, so it takes the
     * first branch. An unmanaged Category instance gets the same result from getClass() directly.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(Category.class)) {
            return clazz.cast(com_brivonor_alarm_models_CategoryRealmProxy.copyOrUpdate(realm, (com_brivonor_alarm_models_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(Category.class), (Category) obj, update, cache, flags));
        } else if (clazz.equals(PendingRequest.class)) {
            return clazz.cast(com_brivonor_alarm_models_PendingRequestRealmProxy.copyOrUpdate(realm, (com_brivonor_alarm_models_PendingRequestRealmProxy.PendingRequestColumnInfo) realm.getSchema().getColumnInfo(PendingRequest.class), (PendingRequest) obj, update, cache, flags));
        } else if (clazz.equals(AlarmData.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_AlarmDataRealmProxy.copyOrUpdate(realm, (com_brivonor_alarm_models_responses_AlarmDataRealmProxy.AlarmDataColumnInfo) realm.getSchema().getColumnInfo(AlarmData.class), (AlarmData) obj, update, cache, flags));
        } else if (clazz.equals(HabitData.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_HabitDataRealmProxy.copyOrUpdate(realm, (com_brivonor_alarm_models_responses_HabitDataRealmProxy.HabitDataColumnInfo) realm.getSchema().getColumnInfo(HabitData.class), (HabitData) obj, update, cache, flags));
        } else if (clazz.equals(Memory.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_MemoryRealmProxy.copyOrUpdate(realm, (com_brivonor_alarm_models_responses_MemoryRealmProxy.MemoryColumnInfo) realm.getSchema().getColumnInfo(Memory.class), (Memory) obj, update, cache, flags));
        } else if (clazz.equals(RepeatReminder.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_RepeatReminderRealmProxy.copyOrUpdate(realm, (com_brivonor_alarm_models_responses_RepeatReminderRealmProxy.RepeatReminderColumnInfo) realm.getSchema().getColumnInfo(RepeatReminder.class), (RepeatReminder) obj, update, cache, flags));
        } else if (clazz.equals(Solar.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_SolarRealmProxy.copyOrUpdate(realm, (com_brivonor_alarm_models_responses_SolarRealmProxy.SolarColumnInfo) realm.getSchema().getColumnInfo(Solar.class), (Solar) obj, update, cache, flags));
        } else if (clazz.equals(SunriseData.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_SunriseDataRealmProxy.copyOrUpdate(realm, (com_brivonor_alarm_models_responses_SunriseDataRealmProxy.SunriseDataColumnInfo) realm.getSchema().getColumnInfo(SunriseData.class), (SunriseData) obj, update, cache, flags));
        } else {
            // A non-proxy subclass of a model resolves to the subclass itself, not its model, so
            // it lands here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Resolves the class the same way as copyOrUpdate but returns nothing. The cache, mapping
     * objects to Long values, is handed to the proxy unchanged, so entries it adds stay visible to
     * the caller across calls.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(Category.class)) {
            com_brivonor_alarm_models_CategoryRealmProxy.insert(realm, (Category) object, cache);
        } else if (clazz.equals(PendingRequest.class)) {
            com_brivonor_alarm_models_PendingRequestRealmProxy.insert(realm, (PendingRequest) object, cache);
        } else if (clazz.equals(AlarmData.class)) {
            com_brivonor_alarm_models_responses_AlarmDataRealmProxy.insert(realm, (AlarmData) object, cache);
        } else if (clazz.equals(HabitData.class)) {
            com_brivonor_alarm_models_responses_HabitDataRealmProxy.insert(realm, (HabitData) object, cache);
        } else if (clazz.equals(Memory.class)) {
            com_brivonor_alarm_models_responses_MemoryRealmProxy.insert(realm, (Memory) object, cache);
        } else if (clazz.equals(RepeatReminder.class)) {
            com_brivonor_alarm_models_responses_RepeatReminderRealmProxy.insert(realm, (RepeatReminder) object, cache);
        } else if (clazz.equals(Solar.class)) {
            com_brivonor_alarm_models_responses_SolarRealmProxy.insert(realm, (Solar) object, cache);
        } else if (clazz.equals(SunriseData.class)) {
            com_brivonor_alarm_models_responses_SunriseDataRealmProxy.insert(realm, (SunriseData) object, cache);
        } else {
            // Thrown after resolution, so the message concerns the model class, not the proxy
            // class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same resolution and cache handling as insert, but dispatches to each proxy's insertOrUpdate
     * instead of insert.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(Category.class)) {
            com_brivonor_alarm_models_CategoryRealmProxy.insertOrUpdate(realm, (Category) object, cache);
        } else if (clazz.equals(PendingRequest.class)) {
            com_brivonor_alarm_models_PendingRequestRealmProxy.insertOrUpdate(realm, (PendingRequest) object, cache);
        } else if (clazz.equals(AlarmData.class)) {
            com_brivonor_alarm_models_responses_AlarmDataRealmProxy.insertOrUpdate(realm, (AlarmData) object, cache);
        } else if (clazz.equals(HabitData.class)) {
            com_brivonor_alarm_models_responses_HabitDataRealmProxy.insertOrUpdate(realm, (HabitData) object, cache);
        } else if (clazz.equals(Memory.class)) {
            com_brivonor_alarm_models_responses_MemoryRealmProxy.insertOrUpdate(realm, (Memory) object, cache);
        } else if (clazz.equals(RepeatReminder.class)) {
            com_brivonor_alarm_models_responses_RepeatReminderRealmProxy.insertOrUpdate(realm, (RepeatReminder) object, cache);
        } else if (clazz.equals(Solar.class)) {
            com_brivonor_alarm_models_responses_SolarRealmProxy.insertOrUpdate(realm, (Solar) object, cache);
        } else if (clazz.equals(SunriseData.class)) {
            com_brivonor_alarm_models_responses_SunriseDataRealmProxy.insertOrUpdate(realm, (SunriseData) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Handles a whole collection by dispatching on the first element's class only. Example: for
     * [a, b, c] of AlarmData, a goes through the single-object insertOrUpdate, the iterator is
     * left at b, and the AlarmData proxy's iterator overload then takes b and c.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator is used for the first element and then passed on, so the proxy's
        // iterator overload starts after the element already written.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache is sized to the collection and is local to this call. It is shared by the
        // first-element write and the iterator pass, so both see the same entries.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // We don't have any objects to insert
        if (!iterator.hasNext()) {
            // An empty collection returns before any class lookup or proxy call, so nothing is
            // written and no exception is thrown.
            return;
        }
        // This call consumes the first element, so the class check and the single-object write
        // below use it alone.
        RealmModel object = iterator.next();

        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Writes the first element on its own, so an unknown class throws here before any later
        // element is touched.
        if (clazz.equals(Category.class)) {
            com_brivonor_alarm_models_CategoryRealmProxy.insertOrUpdate(realm, (Category) object, cache);
        } else if (clazz.equals(PendingRequest.class)) {
            com_brivonor_alarm_models_PendingRequestRealmProxy.insertOrUpdate(realm, (PendingRequest) object, cache);
        } else if (clazz.equals(AlarmData.class)) {
            com_brivonor_alarm_models_responses_AlarmDataRealmProxy.insertOrUpdate(realm, (AlarmData) object, cache);
        } else if (clazz.equals(HabitData.class)) {
            com_brivonor_alarm_models_responses_HabitDataRealmProxy.insertOrUpdate(realm, (HabitData) object, cache);
        } else if (clazz.equals(Memory.class)) {
            com_brivonor_alarm_models_responses_MemoryRealmProxy.insertOrUpdate(realm, (Memory) object, cache);
        } else if (clazz.equals(RepeatReminder.class)) {
            com_brivonor_alarm_models_responses_RepeatReminderRealmProxy.insertOrUpdate(realm, (RepeatReminder) object, cache);
        } else if (clazz.equals(Solar.class)) {
            com_brivonor_alarm_models_responses_SolarRealmProxy.insertOrUpdate(realm, (Solar) object, cache);
        } else if (clazz.equals(SunriseData.class)) {
            com_brivonor_alarm_models_responses_SunriseDataRealmProxy.insertOrUpdate(realm, (SunriseData) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }

        // The remaining objects are assumed to be of the same class as the first one
        if (iterator.hasNext()) {
            // This runs only when a second element exists. clazz is still the first element's
            // class, so each later element goes to that class's proxy.
            if (clazz.equals(Category.class)) {
                com_brivonor_alarm_models_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(PendingRequest.class)) {
                com_brivonor_alarm_models_PendingRequestRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(AlarmData.class)) {
                com_brivonor_alarm_models_responses_AlarmDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(HabitData.class)) {
                com_brivonor_alarm_models_responses_HabitDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Memory.class)) {
                com_brivonor_alarm_models_responses_MemoryRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(RepeatReminder.class)) {
                com_brivonor_alarm_models_responses_RepeatReminderRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Solar.class)) {
                com_brivonor_alarm_models_responses_SolarRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(SunriseData.class)) {
                com_brivonor_alarm_models_responses_SunriseDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Unlike the methods above, this always takes getSuperclass(), so it expects a proxy. For an
     * unmanaged model instance the superclass is not one of the eight models, so the chain falls
     * to the else.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(Category.class)) {
            // Each branch starts the copy at depth 0 and passes maxDepth and cache unchanged, so
            // the proxy's createDetachedCopy governs how deep the copy goes and how objects
            // already copied are reused.
            return clazz.cast(com_brivonor_alarm_models_CategoryRealmProxy.createDetachedCopy((Category)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PendingRequest.class)) {
            return clazz.cast(com_brivonor_alarm_models_PendingRequestRealmProxy.createDetachedCopy((PendingRequest)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AlarmData.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_AlarmDataRealmProxy.createDetachedCopy((AlarmData)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HabitData.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_HabitDataRealmProxy.createDetachedCopy((HabitData)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Memory.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_MemoryRealmProxy.createDetachedCopy((Memory)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RepeatReminder.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_RepeatReminderRealmProxy.createDetachedCopy((RepeatReminder)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Solar.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_SolarRealmProxy.createDetachedCopy((Solar)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SunriseData.class)) {
            return clazz.cast(com_brivonor_alarm_models_responses_SunriseDataRealmProxy.createDetachedCopy((SunriseData)realmObject, 0, maxDepth, cache));
        } else {
            // Reached for a non-proxy argument as well as for a proxy whose superclass is not one
            // of the eight models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true, independent of any argument or state.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
