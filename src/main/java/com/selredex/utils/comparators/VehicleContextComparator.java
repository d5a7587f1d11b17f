/*
 * Sorts VehicleContext objects by delegating to compareTo on the value from getTimestamp. A null
 * timestamp on the first argument throws NullPointerException.
 */
package com.selredex.utils.comparators;

import com.selredex.models.vehicle.VehicleContext;

import java.util.Comparator;

/**
 * Timestamp comparator - oldest first
 */
public final class VehicleContextComparator implements Comparator<VehicleContext> {
    @Override
    public int compare(VehicleContext vc1, VehicleContext vc2) {
        return vc1.getTimestamp().compareTo(vc2.getTimestamp());
    }
}
