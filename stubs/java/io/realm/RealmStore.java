// Stands in for Realm's native core: the objects of one configuration, kept in memory and saved as JSON to its file after each commit.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> OPEN = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final File file;
    /** Stored objects by class; linked objects and lists belong to their owner. Guarded by itself. */
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    /** One writer at a time; a transaction started inside another on the same thread joins it. */
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Listening> listeners = new CopyOnWriteArrayList<>();
    private long schemaVersion;

    private RealmStore(File file) {
        this.file = file;
    }

    /** The store of this configuration's file, read from the file the first time in a process. */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        String path = configuration.file.getAbsolutePath();
        RealmStore store = OPEN.get(path);
        if (store == null) {
            store = new RealmStore(configuration.file);
            if (!store.load()) {
                store.schemaVersion = configuration.schemaVersion;
            } else if (store.schemaVersion < configuration.schemaVersion) {
                if (configuration.migration != null) {
                    configuration.migration.migrate(new DynamicRealm(), store.schemaVersion, configuration.schemaVersion);
                } else if (configuration.deleteRealmIfMigrationNeeded) {
                    // With no stored schema, only a version rise counts as needing migration here;
                    // Realm also deletes on a schema change alone.
                    store.tables.clear();
                }
                store.schemaVersion = configuration.schemaVersion;
                store.save();
            }
            OPEN.put(path, store);
        }
        return store;
    }

    static <E> E copy(E object) {
        if (object == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        E copy = (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
        return copy;
    }

    /** The value at a field name or a link path such as "memory.header"; null past a null link. */
    static Object value(Object row, String path) {
        Object value = row;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            // A path through a RealmList field throws here, since the list has no such field;
            // Realm matches a row when any element does.
            value = read(field(value.getClass(), name), value);
        }
        return value;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // looked up in the superclass
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getName());
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> clazz) {
        synchronized (tables) {
            List<RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
        }
    }

    /** Stores a copy; an object with the same primary key takes the copy's fields in place. */
    <E extends RealmObject> E upsert(E object) {
        // Linked objects are copied inside this one and not added to their own tables, so where()
        // on their class misses them; Realm stores them as rows of their own class.
        E copy = copy(object);
        Field key = null;
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
                key.setAccessible(true);
            }
        }
        synchronized (tables) {
            List<RealmObject> table = tables.get(object.getClass());
            if (table == null) {
                table = new ArrayList<>();
                tables.put(object.getClass(), table);
            }
            // Without a @PrimaryKey field the copy is always added; Realm's copyToRealmOrUpdate
            // throws for such a class.
            if (key != null) {
                Object id = read(key, copy);
                for (RealmObject row : table) {
                    if (Objects.equals(read(key, row), id)) {
                        assign(copy, row);
                        @SuppressWarnings("unchecked")
                        E stored = (E) row;
                        return stored;
                    }
                }
            }
            copy.realmStore = this;
            table.add(copy);
            return copy;
        }
    }

    private static void assign(Object from, Object to) {
        for (Class<?> type = from.getClass(); type != RealmObject.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    try {
                        field.set(to, field.get(from));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    void delete(RealmObject object) {
        synchronized (tables) {
            List<RealmObject> table = tables.get(object.getClass());
            if (table != null) {
                table.removeIf(row -> row == object);
            }
        }
        object.realmStore = null;
    }

    void deleteAll() {
        synchronized (tables) {
            tables.clear();
        }
    }

    void write(Runnable transaction) {
        writeLock.lock();
        try {
            // Realm throws on a transaction begun inside another on one thread; here it joins, and
            // only the outermost saves, rolls back and notifies.
            boolean outermost = writeLock.getHoldCount() == 1;
            try {
                transaction.run();
            } catch (RuntimeException | Error e) {
                if (outermost) {
                    load();
                }
                throw e;
            }
            if (outermost) {
                save();
                // Every listener gets UPDATE after each commit, even when its results did not
                // change; Realm skips results a commit left unchanged.
                for (Listening listening : listeners) {
                    listening.post(OrderedCollectionChangeSet.State.UPDATE);
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    /** Reads the file; false when there is none yet. */
    private boolean load() {
        synchronized (tables) {
            tables.clear();
            if (!file.exists()) {
                return false;
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                JsonObject root = GSON.fromJson(reader, JsonObject.class);
                schemaVersion = root.get("schemaVersion").getAsLong();
                for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("tables").entrySet()) {
                    Class<?> clazz = Class.forName(entry.getKey());
                    List<RealmObject> table = new ArrayList<>();
                    for (JsonElement element : entry.getValue().getAsJsonArray()) {
                        RealmObject row = (RealmObject) GSON.fromJson(element, clazz);
                        row.realmStore = this;
                        table.add(row);
                    }
                    tables.put(clazz, table);
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
            return true;
        }
    }

    private void save() {
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", schemaVersion);
        JsonObject tablesJson = new JsonObject();
        synchronized (tables) {
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                JsonArray rows = new JsonArray();
                for (RealmObject row : entry.getValue()) {
                    rows.add(GSON.toJsonTree(row));
                }
                tablesJson.add(entry.getKey().getName(), rows);
            }
        }
        root.add("tables", tablesJson);
        File temp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            GSON.toJson(root, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("Cannot write " + file);
        }
    }

    void listen(RealmResults<?> results, OrderedRealmCollectionChangeListener<?> listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Change listeners can only be added on a thread with a Looper.");
        }
        Listening listening = new Listening(results, listener, new Handler(looper));
        listeners.add(listening);
        listening.post(OrderedCollectionChangeSet.State.INITIAL);
    }

    void unlisten(RealmResults<?> results, OrderedRealmCollectionChangeListener<?> listener) {
        listeners.removeIf(listening -> listening.results == results && listening.listener == listener);
    }

    private final class Listening {
        final RealmResults<?> results;
        final OrderedRealmCollectionChangeListener<?> listener;
        final Handler handler;

        Listening(RealmResults<?> results, OrderedRealmCollectionChangeListener<?> listener, Handler handler) {
            this.results = results;
            this.listener = listener;
            this.handler = handler;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void post(OrderedCollectionChangeSet.State state) {
            handler.post(() -> {
                if (listeners.contains(this)) {
                    ((OrderedRealmCollectionChangeListener) listener).onChange(results, (OrderedCollectionChangeSet) () -> state);
                }
            });
        }
    }
}
