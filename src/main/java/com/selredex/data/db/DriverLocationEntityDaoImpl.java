/*
 * ObjectBox implementation that stores DriverLocationEntity records and looks them up by their
 * driverId property.
 */
package com.selredex.data.db;

import com.selredex.models.sync_point.DriverLocationEntity;
import com.selredex.models.sync_point.DriverLocationEntity_;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.val;

@Singleton
public final class DriverLocationEntityDaoImpl implements DriverLocationEntityDao {

    private final Box<DriverLocationEntity> driverLocationEntityBox;

    @Inject
    DriverLocationEntityDaoImpl(final BoxStore boxStore) {

        driverLocationEntityBox = boxStore.boxFor(DriverLocationEntity.class);
    }

    @Override
    public Long storeEntity(final DriverLocationEntity driverLocationEntity) {
        // put returns the assigned id; an entity whose id is zero is inserted as new.
        return driverLocationEntityBox.put(driverLocationEntity);
    }

    @Override
    public List<DriverLocationEntity> loadDriverLocationEntities(final long driverId) {
        // A new query is built on each call, matching entities whose driverId equals the argument
        // exactly.
        val query = driverLocationEntityBox.query()
                .equal(DriverLocationEntity_.driverId, driverId)
                .build();
        // Returns every match, or an empty list when the driver has none.
        return query.find();
    }

    @Override
    public void deleteEntity(final DriverLocationEntity entity) {
        // Removal goes by the entity's id.
        driverLocationEntityBox.remove(entity);
    }

    @Override
    public void deleteEntityById(final long entityId) {
        driverLocationEntityBox.remove(entityId);
    }
}
