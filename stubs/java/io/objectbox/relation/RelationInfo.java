// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

import java.io.Serializable;

/** A relation: to-one, standalone to-many (by relation id) or to-many backlink (by target id property). */
@SuppressWarnings("rawtypes")
public class RelationInfo<TARGET> implements Serializable {
    public final EntityInfo sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    public final Property targetIdProperty;
    public final ToOneGetter toOneGetter;
    public final ToManyGetter toManyGetter;
    public final ToOneGetter backlinkToOneGetter;
    public final int relationId;

    /** To-one. */
    public RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, Property targetIdProperty,
                        ToOneGetter toOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, toOneGetter, null, null, 0);
    }

    /** Standalone to-many. */
    public RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter toManyGetter,
                        int relationId) {
        this(sourceInfo, targetInfo, null, null, toManyGetter, null, relationId);
    }

    /** To-many backlink of the targets' to-one. */
    public RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter toManyGetter,
                        Property targetIdProperty, ToOneGetter backlinkToOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, null, toManyGetter, backlinkToOneGetter, 0);
    }

    private RelationInfo(EntityInfo sourceInfo, EntityInfo<TARGET> targetInfo, Property targetIdProperty,
                         ToOneGetter toOneGetter, ToManyGetter toManyGetter, ToOneGetter backlinkToOneGetter,
                         int relationId) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.toOneGetter = toOneGetter;
        this.toManyGetter = toManyGetter;
        this.backlinkToOneGetter = backlinkToOneGetter;
        this.relationId = relationId;
    }

    @Override
    public String toString() {
        return "RelationInfo from " + sourceInfo.getEntityName() + " to " + targetInfo.getEntityName();
    }
}
