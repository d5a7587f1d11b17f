/*
 * Declares the reactive operations on inspection records. They load report holders for a date;
 * add, edit and remove an inspection; push pending local changes to the backend; fetch and store
 * reports for recent shift days; and record a mechanic repair against a stored driver signature
 * id.
 */
package com.selredex.repositories.inspection;

import com.selredex.models.InspectionReportHolder;
import com.selredex.models.inspection.Inspection;
import com.selredex.models.inspection.Report;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface InspectionRepository {
    Single<List<InspectionReportHolder>> getVehicleReportByDate(DateTime currentTime);

    Single<String> addInspection(Inspection inspection);

    Single<String> editInspection(Inspection inspection);

    Completable removeInspection(TinyInspection inspection);

    Completable syncWithBackend();

    Single<List<Report>> loadDvirReportsByShiftDays();

    Completable storeReports(List<Report> reports);

    Single<String> updateInspectionByMechanic(long dvirId,
                                              String mechanicName,
                                              String mechanicComment,
                                              String completeRepair,
                                              DateTime date,
                                              long driverSignatureId);
}
