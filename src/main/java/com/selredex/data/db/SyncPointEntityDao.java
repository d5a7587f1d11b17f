/*
 * Declares blocking storage for TinySyncPointEntity records: store, look up by id, and delete by
 * object or by id.
 */
package com.selredex.data.db;

import com.selredex.models.sync_point.TinySyncPointEntity;

import java.util.List;

public interface SyncPointEntityDao {
    Long storeEntity(TinySyncPointEntity entity);

    List<TinySyncPointEntity> loadSyncPointEntities(long id);

    void deleteEntity(TinySyncPointEntity syncPointEntity);

    void deleteEntityById(long syncPointEntityId);
}
