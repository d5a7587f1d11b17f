/*
 * Reactive access to stored driver violations: list all, list those of one type before a given
 * time, upsert a list, and delete a list synchronously.
 */
package com.selredex.data.db;

import com.selredex.models.driver.DriverViolation;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface DriverViolationDao {
    Single<List<DriverViolation>> getDriverViolationList();

    Single<List<DriverViolation>> getDriverViolationListLessThen(int type, DateTime dateTime);

    Completable upsertViolationList(List<DriverViolation> driverViolations);

    void deleteViolationList(List<DriverViolation> driverViolations);
}
