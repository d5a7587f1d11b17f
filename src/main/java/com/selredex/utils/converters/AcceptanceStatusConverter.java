/*
 * Stores AcceptanceStatus in ObjectBox as its enum ordinal and reads it back by indexing values().
 * Null maps to UNKNOWN in both directions.
 */
package com.selredex.utils.converters;

import com.selredex.models.AcceptanceStatus;

import io.objectbox.converter.PropertyConverter;

public final class AcceptanceStatusConverter implements PropertyConverter<AcceptanceStatus, Integer> {
    @Override
    public AcceptanceStatus convertToEntityProperty(Integer databaseValue) {
        // An integer outside the ordinal range throws ArrayIndexOutOfBoundsException. Reordering
        // or inserting enum constants changes how already stored numbers decode.
        return databaseValue == null ? AcceptanceStatus.UNKNOWN : AcceptanceStatus.values()[databaseValue];
    }

    @Override
    public Integer convertToDatabaseValue(AcceptanceStatus entityProperty) {
        return entityProperty == null ? AcceptanceStatus.UNKNOWN.ordinal() : entityProperty.ordinal();
    }
}
