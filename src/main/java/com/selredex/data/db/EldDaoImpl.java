/*
 * Reads and writes Eld records through one ObjectBox box, taken from the injected BoxStore when
 * the object is built; both calls block the calling thread.
 */
package com.selredex.data.db;

import android.support.annotation.Nullable;

import com.selredex.models.Eld;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EldDaoImpl implements EldDao {
    private final Box<Eld> eldBox;

    @Inject
    EldDaoImpl(BoxStore boxStore) {
        eldBox = boxStore.boxFor(Eld.class);
    }

    @Override
    @Nullable
    public Eld loadEld(long id) {
        // Returns null when no record is stored under this id.
        return eldBox.get(id);
    }

    @Override
    public Long saveEntity(Eld eld) {
        return eldBox.put(eld);
    }
}
