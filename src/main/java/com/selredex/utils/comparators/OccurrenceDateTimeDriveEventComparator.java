/*
 * Sorts DriveEvent objects by delegating entirely to compareTo on their occurrence field. A null
 * occurrence on the first argument throws NullPointerException.
 */
package com.selredex.utils.comparators;

import com.selredex.beta.entity.DriveEvent;

import java.util.Comparator;

/**
 * OccurrenceDateTime comparator - oldest first
 */
public final class OccurrenceDateTimeDriveEventComparator implements Comparator<DriveEvent> {
    @Override
    public int compare(DriveEvent o1, DriveEvent o2) {
        return o1.occurrence.compareTo(o2.occurrence);
    }
}
