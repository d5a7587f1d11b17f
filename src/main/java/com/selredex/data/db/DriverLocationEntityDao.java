/*
 * Storage contract for driver location entities: store one, list those belonging to a driver id,
 * and delete by entity or by id.
 */
package com.selredex.data.db;

import com.selredex.models.sync_point.DriverLocationEntity;

import java.util.List;

public interface DriverLocationEntityDao {
    Long storeEntity(DriverLocationEntity driverLocationEntity);

    List<DriverLocationEntity> loadDriverLocationEntities(long driverId);

    void deleteEntity(DriverLocationEntity entity);

    void deleteEntityById(long entityId);
}
