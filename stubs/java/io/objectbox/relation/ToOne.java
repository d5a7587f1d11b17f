// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.annotation.apihint.Internal;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * A to-one relation of a source entity. The target id lives in the source's field named after
 * this ToOne's field plus "Id" if the source has one, else here (a virtual property). The target
 * is loaded through the source's store (its {@code __boxStore}) and cached while the id holds.
 */
public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<TARGET> relationInfo;
    private TARGET target;
    private long targetId;
    private long resolvedTargetId;
    private transient Field targetIdField;
    private transient boolean targetIdFieldResolved;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?> relationInfo) {
        if (sourceEntity == null || relationInfo == null) {
            throw new IllegalArgumentException("No source entity or relation info");
        }
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<TARGET>) relationInfo;
    }

    public TARGET getTarget() {
        long id = getTargetId();
        if (id == resolvedTargetId) {
            return target;
        }
        TARGET loaded = targetBox().get(id);
        target = loaded;
        resolvedTargetId = id;
        return loaded;
    }

    public void setTarget(TARGET target) {
        long id = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
        setTargetId(id);
        this.target = target;
        resolvedTargetId = id;
    }

    public long getTargetId() {
        Field field = targetIdField();
        if (field == null) {
            return targetId;
        }
        try {
            Object value = field.get(entity);
            return value == null ? 0 : ((Number) value).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setTargetId(long targetId) {
        Field field = targetIdField();
        if (field == null) {
            this.targetId = targetId;
            return;
        }
        try {
            field.set(entity, field.getType() == Long.class || field.getType() == long.class
                    ? (Object) targetId : (Object) (int) targetId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new target (id 0) was set: it is put before the source. */
    @Internal
    public boolean internalRequiresPutTarget() {
        return target != null && getTargetId() == 0;
    }

    @Internal
    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        long id = targetCursor.put(target);
        setTargetId(id);
        resolvedTargetId = id;
    }

    private Box<TARGET> targetBox() {
        return storeOf(entity).boxFor(relationInfo.targetInfo.getEntityClass());
    }

    /** The store the entity was put to or read from, else (detached, e.g. deserialized) the default one. */
    static BoxStore storeOf(Object entity) {
        Field field = Box.fields(entity.getClass()).get("__boxStore");
        try {
            BoxStore store = field == null ? null : (BoxStore) field.get(entity);
            if (store == null) {
                store = BoxStore.internalDefault();
            }
            if (store == null) {
                throw new IllegalStateException("Entity is not attached to a store");
            }
            return store;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The source's own "xxxId" field for this ToOne's field "xxx", or null if the id is virtual. */
    private Field targetIdField() {
        if (!targetIdFieldResolved) {
            Map<String, Field> fields = Box.fields(entity.getClass());
            try {
                for (Field field : fields.values()) {
                    if (field.get(entity) == this) {
                        Field idField = fields.get(field.getName() + "Id");
                        targetIdField = idField != null && Number.class.isAssignableFrom(box(idField.getType())) ? idField : null;
                        targetIdFieldResolved = true;
                        break;
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return targetIdField;
    }

    private static Class<?> box(Class<?> type) {
        return type == long.class ? Long.class : type == int.class ? Integer.class : type;
    }

    @Override
    public String toString() {
        return "ToOne to " + relationInfo.targetInfo.getEntityName() + " #" + getTargetId();
    }
}
