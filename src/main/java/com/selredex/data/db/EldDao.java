/*
 * Loads an Eld by id, possibly returning null, and saves one, returning its id.
 */
package com.selredex.data.db;

import android.support.annotation.Nullable;

import com.selredex.models.Eld;

public interface EldDao {

    @Nullable
    Eld loadEld(long eldId);

    Long saveEntity(Eld eld);
}
