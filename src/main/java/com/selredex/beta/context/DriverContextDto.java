/*
 * Holds one driver context payload as public mutable fields: features, vehicle, co-driver and
 * activity context, APK compatibility and a hash.
 */
package com.selredex.beta.context;

import com.selredex.models.ApkCompatibilityDto;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.driver.DriverCoDriversContext;
import com.selredex.models.driver.DriverVehiclesContext;

public final class DriverContextDto {

    public FeaturesDto features;
    public DriverVehiclesContext driverVehiclesContext;
    public DriverCoDriversContext driverCoDriversContext;
    public Integer hash;
    public ApkCompatibilityDto apkCompatibility;
    public DriverActivityContext driverActivityContext;

    public DriverContextDto() {
        // Only features is pre-filled, so it is non-null on a new object while the other fields
        // stay null.
        this.features = new FeaturesDto();
    }
}
