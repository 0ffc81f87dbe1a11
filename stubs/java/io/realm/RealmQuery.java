/* Stand-in for Realm's RealmQuery (io.realm): a query over the objects of one class in memory. */
package io.realm;

import java.lang.reflect.Field;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    /** The highest value of a numeric field, or null when there are no objects. */
    public Number max(String fieldName) {
        Number max = null;
        for (E object : objects) {
            Number value = (Number) read(object, fieldName);
            // A null field value throws here, while Realm skips nulls.
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    static Object read(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Field not found: " + fieldName, e);
        }
    }
}
