/*
 * Declares the reactive operations on stored inspections: reads by id, by day or by a boolean
 * property, flag changes tied to a server id, and a mechanic's sign-off. Completable and Single
 * results let the implementation defer its work until a caller subscribes.
 */
package com.selredex.data.db;

import com.selredex.models.inspection.Inspection;
import com.selredex.models.user.Signature;
import com.selredex.repositories.inspection.TinyInspection;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface InspectionDao {
    Completable clearInspections();

    Single<Inspection> getInspection(long id);

    /**
     * Yields reduced summaries of the inspections on the given day rather than full objects.
     */
    Single<List<TinyInspection>> getTinyInspections(DateTime dateTime);

    Query<Inspection> getInspectionQuery();

    Single<List<Inspection>> getInspectionsByDate(DateTime date);

    Completable setIsInspectionUploaded(long id, String serverId, boolean uploaded);

    Completable setIsInspectionUpdated(long id, String serverId, boolean updated);

    Completable setIsInspectionDeleted(long id, boolean deleted);

    Completable addInspection(Inspection inspection);

    Single<Inspection> updateInspectionByMechanic(long inspectionId, String mechanicFullName, String comment,
                                                  String checkedCondition, DateTime createDate, Signature mechanicSignature);

    /**
     * withoutServerId chooses between matches that have no server id and matches that already have
     * one.
     */
    Single<List<Inspection>> getInspectionsByProperties(Property property, boolean value, boolean withoutServerId);
}
