// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * The objects of one entity. Each object is kept as the record its cursor collected (property id to
 * database value, the id included); get and queries build fresh objects from the records.
 */
public class Box<T> {
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, Map<Integer, Object>> records = new TreeMap<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public BoxStore getStore() {
        return store;
    }

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    /** Puts the object through its cursor; a new object (id 0) gets the next id, which is set on it. */
    public long put(T entity) {
        return store.internalWrite(() -> {
            Cursor<T> cursor = store.cursor(entityInfo.getEntityClass(), new Transaction(store));
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        });
    }

    public void put(Collection<T> entities) {
        if (entities == null) {
            return;
        }
        // Entities put before a failing one stay stored, unlike ObjectBox, which puts the whole
        // collection in one transaction, all or none.
        store.internalWrite(() -> {
            for (T entity : entities) {
                put(entity);
            }
            return null;
        });
    }

    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> record = records.get(id);
            return record == null ? null : internalRead(record);
        }
    }

    /** The stored objects of the given ids, in that order; ids not stored are skipped. */
    public List<T> get(Iterable<Long> ids) {
        List<T> result = new ArrayList<>();
        synchronized (store) {
            for (Long id : ids) {
                T entity = get(id);
                if (entity != null) {
                    result.add(entity);
                }
            }
        }
        return result;
    }

    public List<T> getAll() {
        return query().build().find();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public void remove(long id) {
        store.internalWrite(() -> {
            if (records.remove(id) != null) {
                store.markChanged(this);
            }
            return null;
        });
    }

    public void remove(T entity) {
        remove(entityInfo.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        // As with put, removals made before a failing entity are kept.
        store.internalWrite(() -> {
            for (T entity : entities) {
                remove(entity);
            }
            return null;
        });
    }

    public void removeAll() {
        store.internalWrite(() -> {
            records.clear();
            store.markChanged(this);
            return null;
        });
    }

    /** Stores a collected record (called by the cursor under the store's lock). */
    long internalPut(long key, Map<Integer, Object> values) {
        long id = key != 0 ? key : lastId + 1;
        lastId = Math.max(lastId, id);
        values.put(entityInfo.getIdProperty().id, id);
        records.put(id, values);
        store.markChanged(this);
        return id;
    }

    /** The records that meet the condition, by id or in the given order. */
    @Internal
    public List<Map<Integer, Object>> internalMatch(Predicate<Map<Integer, Object>> condition,
                                                    Comparator<Map<Integer, Object>> order) {
        List<Map<Integer, Object>> result = new ArrayList<>();
        synchronized (store) {
            for (Map<Integer, Object> record : records.values()) {
                if (condition == null || condition.test(record)) {
                    result.add(record);
                }
            }
        }
        if (order != null) {
            result.sort(order);
        }
        return result;
    }

    @Internal
    public long internalId(Map<Integer, Object> record) {
        return ((Number) record.get(entityInfo.getIdProperty().id)).longValue();
    }

    /** A fresh object from a record: no-arg constructor, then each stored property set by field name. */
    @Internal
    @SuppressWarnings({"unchecked", "rawtypes"})
    public T internalRead(Map<Integer, Object> record) {
        Class<T> type = entityInfo.getEntityClass();
        Map<String, Field> fields = fields(type);
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property property : entityInfo.getAllProperties()) {
                Object value = record.get(property.id);
                if (value == null) {
                    continue;
                }
                Field field = fields.get(property.name);
                if (field != null) {
                    field.set(entity, property.converterClass != null
                            ? property.converter().convertToEntityProperty(coerce(value, property.type))
                            : coerce(value, field.getType()));
                } else if (property.name.endsWith("Id")) {
                    // A virtual to-one id: it lives in the ToOne named without the "Id" suffix.
                    Field relation = fields.get(property.name.substring(0, property.name.length() - 2));
                    if (relation != null && relation.get(entity) instanceof ToOne) {
                        ((ToOne) relation.get(entity)).setTargetId(((Number) value).longValue());
                    }
                }
            }
            Field boxStore = fields.get("__boxStore");
            if (boxStore != null) {
                boxStore.set(entity, store);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + type.getSimpleName(), e);
        }
    }

    @Internal
    public void internalAddObserver(Runnable observer) {
        observers.add(observer);
    }

    @Internal
    public void internalRemoveObserver(Runnable observer) {
        observers.remove(observer);
    }

    void notifyObservers() {
        for (Runnable observer : observers) {
            try {
                observer.run();
            } catch (RuntimeException e) {
                // An observer's failure must not fail the write that triggered it.
                e.printStackTrace();
            }
        }
    }

    /** The instance fields of a class and its superclasses by name (the subclass's field wins). */
    @Internal
    public static Map<String, Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            Map<String, Field> fields = new HashMap<>();
            for (Class<?> c = t; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !fields.containsKey(field.getName())) {
                        field.setAccessible(true);
                        fields.put(field.getName(), field);
                    }
                }
            }
            return fields;
        });
    }

    /** A stored number as the given (field or database) type; other values unchanged. */
    static Object coerce(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        if (type == boolean.class || type == Boolean.class) {
            return n.longValue() != 0;
        } else if (type == long.class || type == Long.class) {
            return n.longValue();
        } else if (type == int.class || type == Integer.class) {
            return n.intValue();
        } else if (type == short.class || type == Short.class) {
            return n.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        } else if (type == float.class || type == Float.class) {
            return n.floatValue();
        } else if (type == double.class || type == Double.class) {
            return n.doubleValue();
        }
        return value;
    }
}
