/*
 * Keeps TinySyncPointEntity records in one ObjectBox box taken from the injected store. Every call
 * runs at once on the calling thread; an id from storeEntity is what loadSyncPointEntities and
 * deleteEntityById take.
 */
package com.selredex.data.db;

import com.selredex.models.sync_point.TinySyncPointEntity;
import com.selredex.models.sync_point.TinySyncPointEntity_;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SyncPointEntityDaoImpl implements SyncPointEntityDao {
    private final Box<TinySyncPointEntity> syncPointEntityBox;

    @Inject
    SyncPointEntityDaoImpl(BoxStore boxStore) {
        syncPointEntityBox = boxStore.boxFor(TinySyncPointEntity.class);
    }

    @Override
    public Long storeEntity(TinySyncPointEntity entity) {
        // put returns the id the box stored the entity under.
        return syncPointEntityBox.put(entity);
    }

    @Override
    public List<TinySyncPointEntity> loadSyncPointEntities(long id) {
        // The filter uses the argument, so at most the record with the given id
        // comes back.
        return syncPointEntityBox.query()
                .equal(TinySyncPointEntity_.id, id)
                .build()
                .find();
    }

    @Override
    public void deleteEntity(TinySyncPointEntity syncPointEntity) {
        // Removal by object goes by the entity's id, so an entity never stored has nothing to
        // remove.
        syncPointEntityBox.remove(syncPointEntity);
    }

    @Override
    public void deleteEntityById(long syncPointEntityId) {
        // Removes by id alone, without loading the record first.
        syncPointEntityBox.remove(syncPointEntityId);
    }
}
