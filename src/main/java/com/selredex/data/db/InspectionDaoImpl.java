/*
 * Stores inspections and their defects in ObjectBox and hands most results back as RxJava Singles
 * and Completables, so the queries and writes inside them run only when the caller subscribes.
 * Reads by id or by day copy each trailer's defects out of its relation before passing the
 * inspection on. The flag setters and the mechanic update all load through getInspection, change
 * fields, then write back. addInspection puts loose defects and trailer defects into their own box
 * before the inspection itself, and day filters bound dateTime with start- and end-of-day
 * timestamps from TimeFormat.
 */
package com.selredex.data.db;

import com.selredex.models.inspection.Defect;
import com.selredex.models.inspection.Inspection;
import com.selredex.models.inspection.Inspection_;
import com.selredex.models.inspection.Trailer;
import com.selredex.models.user.Signature;
import com.selredex.repositories.inspection.TinyInspection;
import com.selredex.utils.TimeFormat;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class InspectionDaoImpl implements InspectionDao {
    /**
     * Defects have a box of their own because addInspection writes them itself, apart from the
     * inspection.
     */
    private final Box<Defect> defectBox;
    private final Box<Inspection> inspectionBox;

    @Inject
    InspectionDaoImpl(BoxStore boxStore) {
        defectBox = boxStore.boxFor(Defect.class);
        inspectionBox = boxStore.boxFor(Inspection.class);
    }

    @Override
    public Single<Inspection> getInspection(long id) {
        // RxJava 2 does not let fromCallable emit null, so an id with no record ends this Single
        // with an error instead of an inspection.
        return Single.fromCallable(() -> inspectionBox.get(id))
                .map(i -> {
                    // Copies each trailer's related defects into its plain defects field, so
                    // callers can read them without going through the relation.
                    for (Trailer tr: i.trailers) {
                        tr.defects = tr.getDefectsRelation();
                    }
                    return i;
                });
    }

    @Override
    public Single<List<TinyInspection>> getTinyInspections(DateTime dateTime) {
        // Keeps only rows not flagged deleted whose dateTime lies inside the calendar day of the
        // argument, then maps each row to a TinyInspection.
        return Single.fromCallable(() -> inspectionBox.query()
                .equal(Inspection_.isDeleted, false)
                .between(Inspection_.dateTime, TimeFormat.getStartDayTimestamp(dateTime), TimeFormat.getEndDayTimestamp(dateTime))
                .build()
                .find())
                .flatMap(inspections -> Observable.fromIterable(inspections)
                        .map(inspection -> {
                            for (Trailer tr: inspection.trailers) {
                                tr.defects = tr.getDefectsRelation();
                            }
                            // A day with no rows gives an empty list, because fromIterable over
                            // nothing still completes and toList then emits an empty list.
                            return new TinyInspection(inspection.getId(), inspection.getServerId(), inspection.getDateTime(), inspection.getTimeStamp(), inspection.getAllInspectionDefectsCount(), inspection.isCondition());
                        })
                        .toList());
    }

    @Override
    public Query<Inspection> getInspectionQuery() {
        // Builds a query over all inspections with no conditions; unlike the other methods it is
        // not wrapped in Rx, so the caller decides when and where it runs.
        return inspectionBox.query().build();
    }


    @Override
    public Completable setIsInspectionUploaded(long id, String serverId, boolean uploaded) {
        return getInspection(id)
                .map(dvir -> {
                    // The server id and uploaded flag are set together, and the whole inspection
                    // goes back through addInspection, which also puts its defects again.
                    dvir.setServerId(serverId);
                    dvir.setUploaded(uploaded);
                    return dvir;
                })
                .flatMapCompletable(this::addInspection);
    }

    @Override
    public Completable setIsInspectionUpdated(long id, String serverId, boolean updated) {
        return getInspection(id)
                .map(dvir -> {
                    // Only the updated flag changes; the rest of the loaded inspection is written
                    // back as it was.
                    dvir.setUpdated(updated);
                    return dvir;
                })
                .flatMapCompletable(this::addInspection);
    }

    @Override
    public Completable setIsInspectionDeleted(long id, boolean deleted) {
        // true removes the record; otherwise it is only marked as deleted
        if (deleted) {
            return Completable.fromAction(() -> inspectionBox.remove(id));
        } else {
            return getInspection(id)
                    .map(inspection -> {
                        inspection.setDeleted(true);
                        return inspection;
                    })
                    .flatMapCompletable(this::addInspection);
        }
    }

    @Override
    public Completable addInspection(Inspection inspection) {
        return Completable.fromAction(() -> {
            // Null and empty defect lists are skipped. Defects are put before the inspection, so
            // each has been given an id by its own box by the time the inspection is stored.
            if (inspection.defects != null && !inspection.defects.isEmpty())
                defectBox.put(inspection.defects);
            if (inspection.trailers != null && !inspection.trailers.isEmpty()) {
                // Each trailer's defects are written the same way; the trailers themselves are not
                // put here.
                for (Trailer t: inspection.trailers) {
                    if (t.defects != null && !t.defects.isEmpty())
                        defectBox.put(t.defects);
                }
            }
            inspectionBox.put(inspection);
        });
    }

    @Override
    public Single<Inspection> updateInspectionByMechanic(long id, String name, String comment, String checkedCondition, DateTime createTime, Signature signature) {
        return getInspection(id)
                .map(inspection -> {
                    // condition is false only when checkedCondition is exactly "NotCorrected";
                    // "Corrected" or any other value gives true, and a null checkedCondition
                    // throws.
                    inspection.setCondition(!checkedCondition.equals("NotCorrected"));
                    inspection.setMechanicName(name);
                    inspection.setMechanicComment(comment);
                    inspection.setCheckedCondition(checkedCondition);
                    inspection.setTimeStamp(createTime);
                    // Both the signature's id and its data are copied onto the inspection, so
                    // signature must not be null.
                    inspection.setMechanicSignatureId(signature.getId());
                    inspection.setMechanicBase64(signature.getData());
                    inspection.setUpdated(false);

                    // Written straight to the inspection box inside map, so the defects are not
                    // put again as they are in addInspection, and the save happens only when the
                    // returned Single is subscribed.
                    inspectionBox.put(inspection);
                    return inspection;
                });
    }

    @Override
    public Completable clearInspections() {
        // Removes every inspection row; the defect box is left as it is.
        return Completable.fromAction(inspectionBox::removeAll);
    }

    @Override
    public Single<List<Inspection>> getInspectionsByProperties(Property property, boolean value, boolean withoutServerId) {
        return Single.fromCallable(() -> {
            QueryBuilder<Inspection> inspectionQueryBuilder = inspectionBox.query();
            // property is matched against a boolean, so it has to be a boolean property of
            // Inspection, as isDeleted is.
            inspectionQueryBuilder.equal(property, value);
            // Example: (Inspection_.isDeleted, false, true) finds inspections not flagged deleted
            // whose serverId is null.
            if (withoutServerId)
                inspectionQueryBuilder.isNull(Inspection_.serverId);
            else
                inspectionQueryBuilder.notNull(Inspection_.serverId);
            return inspectionQueryBuilder.build().find();
        });
    }

    @Override
    public Single<List<Inspection>> getInspectionsByDate(DateTime date) {
        // Unlike getTinyInspections, trailers' defects are not copied out here, and results come
        // back sorted by dateTime, earliest first.
        return Single.fromCallable(() -> inspectionBox.query()
                .between(Inspection_.dateTime, TimeFormat.getStartDayTimestamp(date), TimeFormat.getEndDayTimestamp(date))
                .order(Inspection_.dateTime)
                .equal(Inspection_.isDeleted, false)
                .build().find());
    }
}
