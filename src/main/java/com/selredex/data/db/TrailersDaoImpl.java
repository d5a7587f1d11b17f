/*
 * Keeps a box of TrailerStored records, each made from a trailer id. checkTrailers walks the given
 * trailers, asks isTrailerStored about each one, and writes a new record only when that count
 * query finds none. Nothing runs until the returned Single or Completable is subscribed.
 */
package com.selredex.data.db;

import com.selredex.models.inspection.Trailer;
import com.selredex.models.inspection.TrailerStored;
import com.selredex.models.inspection.TrailerStored_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class TrailersDaoImpl implements TrailersDao {

    private final Box<TrailerStored> trailerStoredBox;

    @Inject
    TrailersDaoImpl(BoxStore boxStore) {
        trailerStoredBox = boxStore.boxFor(TrailerStored.class);
    }

    @Override
    public Single<List<TrailerStored>> getStoredTrailers() {
        return Single.fromCallable(trailerStoredBox::getAll);
    }

    @Override
    public Completable checkTrailers(List<Trailer> trailers) {
        return Observable
                .fromIterable(trailers)
                .flatMapCompletable(trailer -> isTrailerStored(trailer.getTrailerId())
                        .flatMapCompletable(isStored -> Completable.fromAction(() -> {
                            if(!isStored) {
                                trailerStoredBox.put(new TrailerStored(trailer.getTrailerId()));
                            }
                        }))
                );
    }

    @Override
    public Single<Boolean> isTrailerStored(String trailerId) {
        return Single.fromCallable(() -> trailerStoredBox.query()
                .equal(TrailerStored_.trailerId, trailerId)
                .build()
                .count() > 0);
    }
}
