/*
 * Value pair of an id and a version, compared and hashed on both fields.
 */
package com.selredex.models.event.cloud.info;

import java.util.Objects;

public class VersionedObject {

    public Integer id;

    public Integer version;

    public VersionedObject() {
    }

    public VersionedObject(Integer id, Integer version) {
        this.id = id;
        this.version = version;
    }

    /**
     * Equal only when both id and version match, where two nulls count as matching. Because the
     * check uses instanceof, a subclass instance can equal a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VersionedObject)) return false;
        VersionedObject that = (VersionedObject) o;

        return Objects.equals(id, that.id)
                && Objects.equals(version, that.version);
    }

    /**
     * Hashes the same two fields that equals compares, so equal objects give equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, version);
    }

}
