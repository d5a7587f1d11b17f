/*
 * Orders DurationDriveEvent objects by the natural ordering of their dateTime field. A null
 * dateTime on the first argument throws NullPointerException.
 */
package com.selredex.utils.comparators;

import com.selredex.models.DurationDriveEvent;

import java.util.Comparator;

public class DurationEventTimeComparator implements Comparator<DurationDriveEvent> {
    @Override
    public int compare(DurationDriveEvent o1, DurationDriveEvent o2) {
        return o1.dateTime.compareTo(o2.dateTime);
    }
}
