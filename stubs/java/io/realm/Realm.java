/*
 * Stand-in for Realm's database (io.realm). Realm's engine is native Android code that no JVM
 * loads, so this keeps the objects in memory, one store per RealmObject class keyed by its
 * @PrimaryKey field, and offers only the members the app calls.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds objects in static in-memory maps, so nothing outlives the process, unlike Realm's database
 * files.
 */
public class Realm {

    private static RealmConfiguration defaultConfiguration;
    private static final Map<Class<?>, Map<Object, RealmObject>> store = new HashMap<>();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration();
        }
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        return new Realm();
    }

    /**
     * Ignores the configuration and empties all stores; Realm deletes that configuration's files.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (store) {
            store.clear();
        }
        return true;
    }

    /**
     * Copies objects at call time, so later writes stay unseen, unlike Realm's live results.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        synchronized (store) {
            Map<Object, RealmObject> table = store.get(clazz);
            if (table != null) {
                for (RealmObject object : table.values()) {
                    objects.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(objects);
    }

    /** Stores the object under its primary key; an object with the same key is replaced. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Object key = null;
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = RealmQuery.read(object, field.getName());
            }
        }
        // Needs no write transaction, whereas Realm throws outside one.
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key value");
        }
        synchronized (store) {
            Map<Object, RealmObject> table = store.get(object.getClass());
            if (table == null) {
                table = new LinkedHashMap<>();
                store.put(object.getClass(), table);
            }
            table.put(key, object);
        }
        return object;
    }

    /** Runs the transaction off the caller's thread and answers on the caller's looper. */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        final Handler handler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A throwing transaction keeps its writes; Realm cancels them.
                    transaction.execute(new Realm());
                } catch (final Throwable error) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onError.onError(error);
                        }
                    });
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess.onSuccess();
                    }
                });
            }
        });
    }
}
