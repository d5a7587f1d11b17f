/*
 * Declares the operations for driver event records. It covers emitting login, logout, sign-log,
 * log-form and driving-condition events, and looking up events of a given kind for a day. It also
 * inserts events received for a driver id and uploads events, driver locations and sync points.
 * Most methods return RxJava types. Six return a plain value or void and run on the caller's
 * thread.
 */
package com.selredex.repositories.event;

import android.support.annotation.WorkerThread;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.vehicle.VehicleContext;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface EventRepository {
  Completable emmitLoginEvent();

  Completable emmitLogOutEvent();

  /**
   * @return whether a certification event exists for the given day
   */
  Single<Boolean> hasCertificationEventForDay(DateTime date);


  Single<List<DriveEvent>> retrieveAllEventsFromDateToNow(DateTime fromDate);

  /**
   * Returns void, so the insert runs on the caller's thread before the call returns.
   */
  void insertEventsFromEld(long driverId, List<DriveEvent> events);

  Single<List<DriveEvent>> fetchEventHistoryIdentified();

  Single<List<DriveEvent>> retrieveCertificationEventsForDay(DateTime normalizedLog);

  Completable uploadEventsToCloud();

  Completable inactivateCertifiedRecordsForDay(DateTime normalizedLog);

  Completable emmitSignLogEvent(Long signatureId, String shippingDocument, String trailers, DateTime date);

  Single<List<DriveEvent>> retrieveUnidentifiedDeviceEventsForDay(DateTime fromDate);

  /**
   * Synchronous counterpart of retrieveUnidentifiedDeviceEventsForDay: the list comes back
   * directly instead of inside a Single.
   */
  List<DriveEvent> retrieveUnidentifiedDeviceEventsForDayDb(DateTime fromDate);

  Completable updateEditedStatuses(List<DriveEvent> eldTripStatuses);

  /**
   * Returns a Boolean directly; the boxed type allows null, and the interface does not say whether
   * that can happen.
   */
  Boolean hasCertifiedRecordsAtDay(long driverId, DateTime atDate);

  Completable emmitAdverseCondition();


  Single<Boolean> hasLogFormEventForDay(DateTime date);

  Completable emmit16HourDrivingCondition();

  Single<List<DriveEvent>> retrieveAuthenticationEventsForDay(DateTime atDate);

  Single<List<DriveEvent>> retrieveStoredStatusEventsForDay(DateTime normalizedLog);

  Single<List<DriveEvent>> retrieveEngineUpAndDownsEventsForDay(DateTime normalizedLog);

  @WorkerThread
  List<DriveEvent> retrieveInactiveStoredStatusEventsForDay(DateTime atDate);

  /**
   * Unlike the Completable uploads, returns a Flowable that can emit several String values over
   * its lifetime.
   */
  Flowable<String> startDriverLocationUpload();

  Completable tryUploadDriverLocationHistory();

  Flowable<String> startSyncPointUpload();

  Completable emmitLogFormEvent(DateTime date, TinyDriver coDriver, String shippingDocument, String trailers);

  /**
   * Synchronous sibling of hasLogFormEventForDay, returning a Boolean directly instead of a
   * Single.
   */
  Boolean hasLogFormEventAtDay(DateTime day);

  Single<DriveEvent> getLogFormEvent(DateTime dateTime);

  void logSyncPointContextUpdatedToFile(VehicleContext syncPointVehicleContext);
}
