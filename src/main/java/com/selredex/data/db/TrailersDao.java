/*
 * Declares trailer bookkeeping: reading every stored trailer record, recording trailers not yet
 * stored, and testing whether one trailer id is already stored.
 */
package com.selredex.data.db;

import com.selredex.models.inspection.Trailer;
import com.selredex.models.inspection.TrailerStored;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface TrailersDao {

    Single<List<TrailerStored>> getStoredTrailers();
    Completable checkTrailers(List<Trailer> trailers);
    Single<Boolean> isTrailerStored(String trailerId);
}
