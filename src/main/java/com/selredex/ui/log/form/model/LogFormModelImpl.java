/*
 * Gathers one day's driver statuses into a LogFormDataHolder and stores or edits the log form
 * event for that day. fetchLogFormData loads the statuses once, derives eight lists and totals
 * from them in a single zip, completes the holder from DriverRepository, and pairs it with the
 * day's form event. Saving has two steps: the form event is written first, then StatusRepository
 * copies the co-driver, shipping and trailer values onto the day's statuses, and the returned
 * entities are saved through DriveEventDao.
 */
package com.selredex.ui.log.form.model;

import android.support.v4.util.Pair;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.status.StatusRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

@ContextScope
public final class LogFormModelImpl implements LogFormModel {

  private final StatusRepository statusRepository;
  private final DriverRepository driverRepository;
  private final DriveEventDao driveEventDao;
  private final EventRepository eventRepository;
  private final VehicleDao vehicleDao;
  private final TinyDriverDao tinyDriverDao;

  @Inject
  LogFormModelImpl(StatusRepository statusRepository, DriverRepository driverRepository, EventRepository eventRepository, DriveEventDao driveEventDao, VehicleDao vehicleDao, TinyDriverDao tinyDriverDao) {
    this.statusRepository = statusRepository;
    this.driverRepository = driverRepository;
    this.driveEventDao = driveEventDao;
    this.eventRepository = eventRepository;
    this.vehicleDao = vehicleDao;
    this.tinyDriverDao = tinyDriverDao;
  }

  @Override
  public Single<Pair<DriveEvent, LogFormDataHolder>> fetchLogFormData(DateTime date) {
    // Every extractor receives the same event list, and zip waits for all eight results, so an
    // error from any one of them fails the whole load.
    Single<LogFormDataHolder> account = statusRepository.getDriverStatusesByDay(date).flatMap(driveEvents -> {
      return Single.zip(retrieveVehiclesFromStatusList(driveEvents),
          retrieveTrailersFromStatusList(driveEvents, date), retrieveShippingDocsFromStatusList(driveEvents, date),
          retrieveLocationsFromStatusList(driveEvents), retrieveCoDriversFromStatusList(driveEvents, date),
          retrieveOdometersFromStatusList(driveEvents), retrieveEngineHoursFromStatusList(driveEvents),
          calculateDifferenceOdometerStartEndMoveEvents(driveEvents),
          (vehiclesList, trailerList, shippingDocList, locationsList, coDriversList, odometersList, enginesList, odometerSum)
              -> new LogFormDataHolder(vehiclesList, trailerList, shippingDocList,
              locationsList, coDriversList, odometersList, enginesList, odometerSum));
    }).doOnSuccess(logFormData -> {
      // User, driver and home terminal do not come from statuses, so they are filled in after the
      // holder exists; the carrier getters depend on the home terminal set here.
      logFormData.setUserName(driverRepository.getUserName());
      logFormData.setDriver(driverRepository.getDriver());
      logFormData.setHomeTerminal(driverRepository.getMyDriverActivityContext().getHomeTerminal());
    });

    // Because fetchLogFormEvent replaces its errors, only a failure in the status data fails this
    // Single.
    return Single.zip(fetchLogFormEvent(date), account, Pair::create);
  }

  @Override
  public Single<DriveEvent> fetchLogFormEvent(DateTime date) {
    // Any error from the repository is replaced by DriveEvent.EMPTY, so callers get a placeholder
    // instead of a failure.
    return eventRepository.getLogFormEvent(date).onErrorResumeNext(error -> Single.just(DriveEvent.EMPTY));
  }

  @Override
  public Single<Boolean> hasLogFormEvent(DateTime date) {
    return eventRepository.hasLogFormEventForDay(date);
  }

  @Override
  public Completable storeLogFormData(DateTime date, LogFormDataHolder data, TinyDriver coDriver, String shippingNumber, String trailerNumber) {
    // The event is emitted before the statuses are updated; when there is no co-driver, -1 is
    // passed as its id.
    return eventRepository.emmitLogFormEvent(date, coDriver, shippingNumber, trailerNumber)
        .andThen(statusRepository.fillLogFormDataToStatuses(date, coDriver != null ? coDriver.getId() : -1L, shippingNumber, trailerNumber))
        .doOnSuccess(entities -> driveEventDao.saveEntities(entities)).ignoreElement();
  }

  @Override
  public Completable updateLogFormData(DriveEvent event) {
    // Saves the edited event first, then reapplies its co-driver, shipping document and trailer
    // values to that day's statuses and saves those.
    return Completable.fromAction(() -> driveEventDao.saveEntity(event))
        .andThen(statusRepository.fillLogFormDataToStatuses(event.occurrence, event.coDriver.getTargetId(), event.shippingDocNum, event.trailers))
        .doOnSuccess(entities -> driveEventDao.saveEntities(entities)).ignoreElement();
  }

  /**
   * Keeps vehicle ids in order of first appearance, without repeats, and loads them in one DAO
   * call; events whose target id is 0 are dropped.
   */
  private Single<List<TinyVehicle>> retrieveVehiclesFromStatusList(List<DriveEvent> events) {
    return Observable.fromIterable(events)
        .filter(driveEvent -> driveEvent.vehicle.getTargetId() != 0)
        .map(driveEvent -> driveEvent.vehicle.getTargetId())
        .filter(vehicleId -> vehicleId != 0)
        .distinct().toList().map(vehiclesIdList -> vehicleDao.loadVehicles(vehiclesIdList));
  }

  /**
   * Co-drivers, shipping documents and trailers count only from events whose day of year equals
   * the requested date's; vehicles, locations, odometers and engine hours have no such filter.
   */
  private Single<List<TinyDriver>> retrieveCoDriversFromStatusList(List<DriveEvent> events, DateTime date) {
    return Observable.fromIterable(events)
        .filter(driveEvent -> driveEvent.coDriver.getTargetId() != 0 && (driveEvent.occurrence.getDayOfYear() == date.getDayOfYear()))
        .map(driveEvent -> driveEvent.coDriver.getTargetId())
        .distinct().toList().map(ids -> tinyDriverDao.loadEntities(ids));
  }

  /**
   * distinct keeps first appearances in order, e.g. locations A, B, A give [A, B], so
   * getDestination reports B.
   */
  private Single<List<String>> retrieveLocationsFromStatusList(List<DriveEvent> events) {
    return Observable.fromIterable(events)
        .filter(driveEvent -> driveEvent.location != null).map(driveEvent -> driveEvent.location)
        .distinct().toList();
  }

  private Single<List<String>> retrieveShippingDocsFromStatusList(List<DriveEvent> events, DateTime date) {
    return Observable.fromIterable(events)
        .filter(driveEvent -> driveEvent.shippingDocNum != null && (driveEvent.occurrence.getDayOfYear() == date.getDayOfYear()))
        .map(driveEvent -> driveEvent.shippingDocNum)
        .distinct().toList();
  }

  private Single<List<String>> retrieveTrailersFromStatusList(List<DriveEvent> events, DateTime date) {
    return Observable.fromIterable(events)
        .filter(driveEvent -> driveEvent.trailers != null && (driveEvent.occurrence.getDayOfYear() == date.getDayOfYear()))
        .map(driveEvent -> driveEvent.trailers)
        .distinct().toList();
  }

  /**
   * Zero readings are skipped and repeated values collapse, so getOdometerStartEndInMiles sees the
   * first and last distinct nonzero readings.
   */
  private Single<List<Float>> retrieveOdometersFromStatusList(List<DriveEvent> events) {
    return Observable.fromIterable(events)
        .filter(driveEvent -> driveEvent.odometer != 0).map(driveEvent -> driveEvent.odometer)
        .distinct().toList();
  }

  /**
   * Events with both hour fields at zero are skipped; auto events report totalEngineHours and all
   * others report engineHours.
   */
  private Single<List<Float>> retrieveEngineHoursFromStatusList(List<DriveEvent> events) {
    return Observable.fromIterable(events)
        .filter(driveEvent -> driveEvent.engineHours != 0 || driveEvent.totalEngineHours != 0)
        .map(driveEvent -> {
          if (driveEvent.isAuto()) {
            return driveEvent.totalEngineHours;
          } else {
            return driveEvent.engineHours;
          }
        }).distinct().toList();
  }

  /**
   * Runs on subscription; only driving and yard-move events with nonzero start and end readings
   * count, and a negative difference adds 0, e.g. 1000 to 1500 adds 500 while 2000 to 1900 adds
   * nothing.
   */
  private Single<Float> calculateDifferenceOdometerStartEndMoveEvents(List<DriveEvent> events) {
    return Single.fromCallable(() -> {
      float diff = 0;
      for (DriveEvent event : events) {
        Timber.d("Distance calc :" + event.determineEventType() + " Od " + event.odometer + " OdE " + event.odometerEnd + " diff " + (event.odometerEnd - event.odometer));
        if ((event.isDriving() || event.isYardMoves()) && event.odometer != 0 && event.odometerEnd != 0) {
          float lastEventDiff = (event.odometerEnd - event.odometer);
          diff += lastEventDiff > 0 ? lastEventDiff : 0;
        }
      }
      return diff;
    });
  }
}
