// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.annotation.apihint.Internal;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A to-many relation of a source entity, as a list loaded from the store on first use: a
 * standalone relation by its relation id, a backlink by the targets' to-one id. Changes are
 * written when the source is put or by {@link #applyChangesToDb()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ToMany<TARGET> extends AbstractList<TARGET> implements List<TARGET>, Serializable {
    private final Object entity;
    private final RelationInfo<TARGET> relationInfo;
    private List<TARGET> targets;
    private boolean changed;

    public ToMany(Object sourceEntity, RelationInfo<TARGET> relationInfo) {
        if (sourceEntity == null || relationInfo == null) {
            throw new IllegalArgumentException("No source entity or relation info");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    private List<TARGET> targets() {
        if (targets == null) {
            targets = new ArrayList<>();
            long sourceId = sourceId();
            if (sourceId != 0) {
                targets.addAll(load(ToOne.storeOf(entity), sourceId));
            }
        }
        return targets;
    }

    private List<TARGET> load(BoxStore store, long sourceId) {
        Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
        if (relationInfo.relationId != 0) {
            List<Long> ids = store.internalRelation(relationInfo.relationId).get(sourceId);
            return ids == null ? new ArrayList<>() : box.get(ids);
        }
        int idProperty = relationInfo.targetIdProperty.id;
        List<TARGET> result = new ArrayList<>();
        for (Map<Integer, Object> record : box.internalMatch(
                r -> r.get(idProperty) instanceof Number && ((Number) r.get(idProperty)).longValue() == sourceId, null)) {
            result.add(box.internalRead(record));
        }
        return result;
    }

    private long sourceId() {
        return relationInfo.sourceInfo.getIdGetter().getId(entity);
    }

    @Override
    public TARGET get(int index) {
        return targets().get(index);
    }

    @Override
    public int size() {
        return targets().size();
    }

    @Override
    public TARGET set(int index, TARGET element) {
        changed = true;
        return targets().set(index, element);
    }

    @Override
    public void add(int index, TARGET element) {
        changed = true;
        modCount++;
        targets().add(index, element);
    }

    @Override
    public TARGET remove(int index) {
        changed = true;
        modCount++;
        return targets().remove(index);
    }

    /** Writes the changes: puts new targets and links the current ones, each once (unlinks the removed ones). */
    public void applyChangesToDb() {
        BoxStore store = ToOne.storeOf(entity);
        store.internalWrite(() -> {
            internalApplyToDb(store);
            return null;
        });
    }

    @Internal
    public void internalApplyToDb(BoxStore store) {
        long sourceId = sourceId();
        // Unlike ObjectBox, which throws IllegalStateException here when the source entity has no
        // id yet, this stub returns without writing, so the changes stay pending until the source
        // is put.
        if (!changed || sourceId == 0) {
            return;
        }
        changed = false;
        Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
        if (relationInfo.relationId != 0) {
            List<Long> ids = new ArrayList<>();
            for (TARGET target : targets) {
                long id = relationInfo.targetInfo.getIdGetter().getId(target);
                id = id != 0 ? id : box.put(target);
                // The store keeps a relation as pairs: a target added twice is linked once.
                if (!ids.contains(id)) ids.add(id);
            }
            store.internalRelation(relationInfo.relationId).put(sourceId, ids);
            return;
        }
        List<Long> kept = new ArrayList<>();
        for (TARGET target : targets) {
            ToOne toOne = relationInfo.backlinkToOneGetter.getToOne(target);
            if (toOne.getTargetId() != sourceId || relationInfo.targetInfo.getIdGetter().getId(target) == 0) {
                toOne.setTarget(entity);
                box.put(target);
            }
            kept.add(relationInfo.targetInfo.getIdGetter().getId(target));
        }
        for (TARGET old : load(store, sourceId)) {
            if (!kept.contains(relationInfo.targetInfo.getIdGetter().getId(old))) {
                relationInfo.backlinkToOneGetter.getToOne(old).setTargetId(0);
                box.put(old);
            }
        }
    }
}
