/*
 * Stores a Restart as its restart hour in ObjectBox and rebuilds it through Restart.parse.
 */
package com.selredex.utils.converters;

import com.selredex.models.event.cloud.dictionary.Restart;

import io.objectbox.converter.PropertyConverter;

public final class RestartConverter implements PropertyConverter<Restart, Integer> {
    @Override
    public Restart convertToEntityProperty(Integer databaseValue) {
        return Restart.parse(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(Restart entityProperty) {
        // A null Restart throws NullPointerException here, unlike the converters that pass null
        // through.
        return entityProperty.getRestartHour();
    }
}
