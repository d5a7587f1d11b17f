// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

/**
 * The store: one {@link Box} per registered entity, kept in memory for the life of the process.
 * All reads and writes take the store's lock; observers of the changed boxes are told after the
 * outermost write, on the writing thread.
 */
public class BoxStore implements Closeable {
    private static final AtomicLong CURSOR_HANDLES = new AtomicLong();
    /** The last store built; serves entities that come back detached (deserialized). */
    private static volatile BoxStore defaultStore;

    private final Map<Class<?>, EntityInfo<?>> entityInfos = new LinkedHashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    /** Standalone to-many relations: relation id, then source id, then the target ids. */
    private final Map<Integer, Map<Long, List<Long>>> relations = new HashMap<>();
    private final Set<Box<?>> changed = new LinkedHashSet<>();
    private int writeDepth;

    BoxStore(List<EntityInfo<?>> infos) {
        for (EntityInfo<?> info : infos) {
            entityInfos.put(info.getEntityClass(), info);
        }
        defaultStore = this;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    /**
     * Does nothing, unlike ObjectBox, where a closed store can no longer be used.
     */
    @Override
    public void close() {
    }

    @Internal
    public static BoxStore internalDefault() {
        return defaultStore;
    }

    /** Runs a write under the lock; when the outermost write ends, the changed boxes' observers run. */
    @Internal
    public <R> R internalWrite(Supplier<R> write) {
        List<Box<?>> toNotify = null;
        R result;
        synchronized (this) {
            writeDepth++;
            try {
                result = write.get();
            } finally {
                if (--writeDepth == 0 && !changed.isEmpty()) {
                    toNotify = new ArrayList<>(changed);
                    changed.clear();
                }
            }
        }
        // Observers run here on the writing thread, unlike ObjectBox, which notifies them from its
        // own background thread.
        if (toNotify != null) {
            for (Box<?> box : toNotify) {
                box.notifyObservers();
            }
        }
        return result;
    }

    synchronized void markChanged(Box<?> box) {
        changed.add(box);
    }

    /** A cursor of the given entity within a write. */
    @SuppressWarnings("unchecked")
    synchronized <T> Cursor<T> cursor(Class<T> entityClass, Transaction tx) {
        EntityInfo<T> info = boxFor(entityClass).getEntityInfo();
        return info.getCursorFactory().createCursor(tx, CURSOR_HANDLES.incrementAndGet(), this);
    }

    /** The target ids of one standalone relation, by source id (guarded by this store's lock). */
    @Internal
    public synchronized Map<Long, List<Long>> internalRelation(int relationId) {
        return relations.computeIfAbsent(relationId, k -> new HashMap<>());
    }
}
