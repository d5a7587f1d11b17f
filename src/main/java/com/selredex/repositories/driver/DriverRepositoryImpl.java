/*
 * Syncs the signed-in driver's data between the remote API and the local DAOs: the driver profile,
 * activity context, co-drivers, vehicles with their ELDs, tiny activities and signatures. Most
 * fetch methods call the server, persist the response through a store function, reload the stored
 * entities by the returned id, and fall back to a lazily built local read on error. Store
 * functions first save child entities and set their row ids on the parent's relations, then save
 * the parent. The current driver id and activity context id live in CommonPreferences: the store
 * functions write them and every local read keys off them. In two methods an HTTP 406 is passed to
 * the caller instead of falling back to the local copy.
 */
package com.selredex.repositories.driver;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selredex.api.CommonApiService;
import com.selredex.beta.context.DriverContextDto;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.data.db.DriverActivityContextDao;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.EldDao;
import com.selredex.data.db.RecentDriverDao;
import com.selredex.data.db.RecentVehicleDao;
import com.selredex.data.db.SignatureDao;
import com.selredex.data.db.TinyDriverActivityDao;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.ApkCompatibilityDto;
import com.selredex.models.Carrier;
import com.selredex.models.Eld;
import com.selredex.models.TinyDriverActivitiesV2;
import com.selredex.models.driver.CustomCarrier;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.driver.DriverCoDriversContext;
import com.selredex.models.driver.DriverVehiclesContext;
import com.selredex.models.driver.RecentDriver;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.models.terminal.FullHomeTerminal;
import com.selredex.models.user.Signature;
import com.selredex.models.vehicle.RecentVehicle;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.CommonPreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

@ContextScope
public final class DriverRepositoryImpl
    implements DriverRepository {

  private final CommonApiService commonApiService;

  private final SignatureDao signatureDao;

  private final EldDao eldDao;

  private final RecentVehicleDao recentVehicleDao;

  private final VehicleDao vehicleDao;

  private final DriverDao driverDao;

  private final TinyDriverDao tinyDriverDao;

  private final RecentDriverDao recentDriverDao;

  private final TinyDriverActivityDao tinyDriverActivityDao;

  private final DriverActivityContextDao driverActivityContextDao;

  /**
   * Holds the current driver id and activity context id; storeDriver and
   * storeDriverActivityContext write them, and the local fallbacks and the co-driver, vehicle and
   * activity store functions read them.
   */
  private final CommonPreferences commonPreferences;

  private final AuthPreferences authPreferences;

  private final FirmwareProvider firmwareProvider;

  /**
   * In-memory state read by getDriver, getCoDriver and getMyDriverActivityContext; those getters
   * touch neither the database nor the network.
   */
  private final DriverContextModel driverContextModel;

  @Inject
  DriverRepositoryImpl(final DriverContextModel driverContextModel,
                       final CommonPreferences commonPreferences,
                       final CommonApiService commonApiService,
                       final AuthPreferences authPreferences,
                       final DriverDao driverDao,
                       final SignatureDao signatureDao,
                       final TinyDriverDao tinyDriverDao,
                       final RecentDriverDao recentDriverDao,
                       final TinyDriverActivityDao tinyDriverActivityDao,
                       final DriverActivityContextDao driverActivityContextDao,
                       final FirmwareProvider firmwareProvider,
                       final EldDao eldDao,
                       final VehicleDao vehicleDao,
                       final RecentVehicleDao recentVehicleDao) {
    this.firmwareProvider = firmwareProvider;
    this.eldDao = eldDao;
    this.vehicleDao = vehicleDao;
    this.recentVehicleDao = recentVehicleDao;
    this.driverContextModel = driverContextModel;
    this.commonPreferences = commonPreferences;
    this.commonApiService = commonApiService;
    this.authPreferences = authPreferences;
    this.driverDao = driverDao;
    this.signatureDao = signatureDao;
    this.tinyDriverDao = tinyDriverDao;
    this.recentDriverDao = recentDriverDao;
    this.tinyDriverActivityDao = tinyDriverActivityDao;
    this.driverActivityContextDao = driverActivityContextDao;
  }

  /**
   * The server driver gets its signature attached first. If the driver has no signature id,
   * fetchSignature errors and the driver continues without one. If the signature download fails,
   * EMPTY_SIGNATURE is attached instead. Any later failure, network or storage, falls back to the
   * local row for the stored driver id.
   */
  @Override
  public Single<Driver> fetchDriver() {
    // fromCallable defers the preferences read until the fallback is subscribed, so it uses the id
    // current at that moment.
    Single<Driver> localDriver = Single.fromCallable(() -> driverDao.retrieveDriverFunction().apply(commonPreferences.getDriverId()));


    return commonApiService.getDriver(null)
            .flatMap(driver ->
                    fetchSignature(driver)
                            .map(signature -> {
                              driver.setDefaultSignature(signature);
                              return driver;
                            })
                            .onErrorResumeNext(Single.just(driver))
            )
            .map(storeDriverFunction())
            .map(driverDao.retrieveDriverFunction())
            .onErrorResumeNext(e -> localDriver);
  }

  @Override
  public Single<DriverActivityContext> fetchMyDriverActivityContext() {

    final Single<DriverActivityContext> local =
            Single.fromCallable(() -> retrieveDriverActivityContext().apply(commonPreferences.getDriverActivityContextId()));

    return commonApiService.getMyDriverActivityContext(null)
        .map(storeDriverActivityContextFunction())
        .map(retrieveDriverActivityContext())
        .onErrorResumeNext(e -> {
          // A 406 reaches the subscriber unchanged; every other error is answered with the context
          // stored under the saved activity context id.
          if ((e instanceof retrofit2.HttpException) && (((HttpException) e).code() == 406)) {
            return Single.error(e);
          }

          return local;
        });
  }

  /**
   * On a remote error, onErrorReturn reads the stored co-drivers with createNullIfEmpty=false,
   * which yields a possibly empty context. The later onErrorResumeNext to the null-capable local
   * read is reached only if that read itself throws.
   */
  @Override
  public Single<DriverCoDriversContext> fetchMyDriverCoDriversContext() {

    final Single<DriverCoDriversContext> local =
        Single.fromCallable(() -> retrieveMyCoDriversFunction(true).apply(commonPreferences.getDriverId()));

    return commonApiService.getMyDriverCoDriversContext(null)
        .map(storeMyCoDriversFunction())
        .map(retrieveMyCoDriversFunction(false))
        .onErrorReturn(e -> retrieveMyCoDriversFunction(false).apply(commonPreferences.getDriverId()))
        .onErrorResumeNext(e -> local);
  }

  // remoteFirst: try the server first and fall back to the local copy; otherwise the other way round
  @Override
  public Single<TinyDriverActivitiesV2> fetchMyTinyDriverActivities(final boolean remoteFirst) {
    // In RxJava 2, fromCallable turns a null result into a NullPointerException error, so with
    // createNullIfEmpty=true an empty activity table makes this Single fail instead of emitting an
    // empty list.
    final Single<TinyDriverActivitiesV2> local =
        Single.fromCallable(() -> retrieveTinyDriverActivitiesFunction(true).apply(commonPreferences.getDriverId()));

    final Single<TinyDriverActivitiesV2> remote = commonApiService.getMyTinyDriverActivities()
        .map(storeTinyDriverActivitiesFunction())
        .map(retrieveTinyDriverActivitiesFunction(false))
        .onErrorReturn(e -> retrieveTinyDriverActivitiesFunction(false).apply(commonPreferences.getDriverId()));

    // Example: with remoteFirst=false and no stored activities, local fails on its null result, so
    // the list is fetched from the server and stored. With stored activities, the server is never
    // called.
    return remoteFirst
            ? remote.onErrorResumeNext(e -> local)
            : local.onErrorResumeNext(e -> remote);

  }



  /**
   * Same as fetchMyTinyDriverActivities(false): it uses the local copy when one exists and fetches
   * from the server only when local fails.
   */
  @Override
  public Single<TinyDriverActivitiesV2> fetchMyTinyDriverActivities() {
    final Single<TinyDriverActivitiesV2> local =
        Single.fromCallable(() -> retrieveTinyDriverActivitiesFunction(true).apply(commonPreferences.getDriverId()));

    final Single<TinyDriverActivitiesV2> remote = commonApiService.getMyTinyDriverActivities()
        .map(storeTinyDriverActivitiesFunction())
        .map(retrieveTinyDriverActivitiesFunction(false))
        .onErrorReturn(e -> retrieveTinyDriverActivitiesFunction(false).apply(commonPreferences.getDriverId()));

    return local.onErrorResumeNext(e -> remote);
  }

  /**
   * Only the activity's id is sent.
   */
  @Override
  public Single<ResponseBody> sendMyActiveDriverActivity(final TinyDriverActivity tinyDriverActivity) {
    return commonApiService.sendMyActiveDriverActivity(tinyDriverActivity.getId());
  }

  @Override
  public Driver getDriver() {
    return driverContextModel.getDriver();
  }

  @Override
  public String getUserName() {
    return authPreferences.getLogin();
  }

  @Nullable
  @Override
  public TinyDriver getCoDriver() {
    return driverContextModel.getSelectedCoDriver();
  }

  @Override
  public DriverActivityContext getMyDriverActivityContext() {
    return driverContextModel.getDriverActivityContext();
  }

  private Function<Driver, Long> storeDriverFunction() {
    return this::storeDriver;
  }

  /**
   * The signature is saved before the driver so its row id can be set on defaultSignatureRelation
   * first. As a side effect, the driver-id preference is overwritten with driver.getId(), while
   * the returned value is whatever saveDriver returns.
   */
  private Long storeDriver(Driver driver) {
    if (driver.getDefaultSignature() != null) {
      long signatureDbId = signatureDao.saveSignatureNoRx(driver.getDefaultSignature());
      driver.defaultSignatureRelation.setTargetId(signatureDbId);
    }

    commonPreferences.setDriverId(driver.getId());
    return driverDao.saveDriver(driver);
  }

  /**
   * createNullIfEmpty=true returns null for an empty list, which in a fromCallable becomes an
   * error (see the local Singles). With false, an empty list still yields a DTO.
   */
  private Function<Long, TinyDriverActivitiesV2> retrieveTinyDriverActivitiesFunction(final boolean createNullIfEmpty) {
    return id -> {
      List<TinyDriverActivity> driverActivities = tinyDriverActivityDao.getTinyDriverActivityListFor(id);
      if (createNullIfEmpty && driverActivities.isEmpty()) return null;
      // Apk compatibility is read with the fixed key 1L, not with the driver id passed in.
      ApkCompatibilityDto apkCompatibilityDto = driverActivityContextDao.findApkCompatibility(1L);

      TinyDriverActivitiesV2 dto = new TinyDriverActivitiesV2();
      dto.setActivities(driverActivities);
      dto.setApkCompatibility(apkCompatibilityDto);

      return dto;
    };
  }

  /**
   * Every activity is linked to the current driver id before saveAll. The returned driver id is
   * what the following retrieve step uses to read the activities back.
   */
  private Function<TinyDriverActivitiesV2, Long> storeTinyDriverActivitiesFunction() {
    return dto -> {
      final long driverId = commonPreferences.getDriverId();
      for (final TinyDriverActivity tinyDriverActivity: dto.getActivities()) {
        tinyDriverActivity.driverRelation.setTargetId(driverId);
      }
      tinyDriverActivityDao.saveAll(dto.getActivities());
      storeApkCompatibility(dto.getApkCompatibility());

      return driverId;
    };
  }

  @Override
  public Long storeApkCompatibility(ApkCompatibilityDto apkCompatibility) {
    return driverActivityContextDao.saveApkCompatibility(apkCompatibility);
  }

  /**
   * createNullIfEmpty works as in retrieveTinyDriverActivitiesFunction: true turns an empty
   * co-driver list into null.
   */
  private Function<Long, DriverCoDriversContext> retrieveMyCoDriversFunction(final boolean createNullIfEmpty) {
    return id -> {
      final List<TinyDriver> tinyCoDrivers = tinyDriverDao.getTinyCoDriversFor(id);

      if(createNullIfEmpty && tinyCoDrivers.isEmpty()) return null;

      DriverCoDriversContext context = new DriverCoDriversContext();
      context.setCoDrivers(tinyCoDrivers);

      return context;
    };
  }

  /**
   * Links each co-driver to the current driver. A RecentDriver row is created only when none
   * exists for that id, so existing recent counts are kept. Returns the driver id for the retrieve
   * step.
   */
  @Override
  public Long storeMyCoDriversContext(DriverCoDriversContext driverCoDriversContext) {
    final long driverId = commonPreferences.getDriverId();
    final List<TinyDriver> tinyDriverList = driverCoDriversContext.getCoDrivers();

    for(final TinyDriver tinyDriver: tinyDriverList) {
      tinyDriver.driverRelation.setTargetId(driverId);
      if (recentDriverDao.loadRecentDriver(tinyDriver.getId()) == null) {
        final RecentDriver recentDriver = new RecentDriver(tinyDriver.getId());
        recentDriverDao.saveRecentDriver(recentDriver);
      }
    }

    tinyDriverDao.saveEntities(tinyDriverList);

    return driverId;
  }

  private Function<DriverCoDriversContext, Long> storeMyCoDriversFunction() {
    return this::storeMyCoDriversContext;
  }

  private Function<Long, DriverActivityContext> retrieveDriverActivityContext() {
    return driverActivityContextDao::load;
  }

  /**
   * Children are saved before the context so their row ids can be set on its relations, and a null
   * child clears the relation with setTarget(null). The carrier is saved before the home terminal,
   * whose carrierRelation needs the carrier row id. Storing an embedded driver also rewrites the
   * driver-id preference through storeDriver.
   */
  @Override
  public Long storeDriverActivityContext(final DriverActivityContext driverActivityContext) {

    final Driver driver = driverActivityContext.getDriver();
    if (driver != null) {
      final long driverDbId = storeDriver(driver);
      driverActivityContext.driverRelation.setTargetId(driverDbId);
    } else {
      driverActivityContext.driverRelation.setTarget(null);
    }

    final FullHomeTerminal fullHomeTerminal = driverActivityContext.getHomeTerminal();
    if (fullHomeTerminal != null) {
      final Carrier carrier = fullHomeTerminal.getCarrier();
      if (carrier != null) {
        final long carrierDbId = driverActivityContextDao.saveCarrier(carrier);
        fullHomeTerminal.carrierRelation.setTargetId(carrierDbId);
      } else {
        fullHomeTerminal.carrierRelation.setTarget(null);
      }
      final long fullHomeTerminalDbId = driverActivityContextDao.saveHomeTerminal(fullHomeTerminal);
      driverActivityContext.homeTerminalRelation.setTargetId(fullHomeTerminalDbId);
    } else {
      driverActivityContext.homeTerminalRelation.setTarget(null);
    }

    final CustomCarrier customCarrier = driverActivityContext.getCustomCarrier();
    if (customCarrier != null) {
      final long customCarrierDbId = driverActivityContextDao.saveCustomCarrier(customCarrier);
      driverActivityContext.customCarrierRelation.setTargetId(customCarrierDbId);
    } else {
      driverActivityContext.customCarrierRelation.setTarget(null);
    }
    // The preference gets the context's own id, which the local fallbacks later pass to
    // driverActivityContextDao.load.
    commonPreferences.setDriverActivityContextId(driverActivityContext.getId());
    return driverActivityContextDao.save(driverActivityContext);
  }

  private Function<DriverActivityContext, Long> storeDriverActivityContextFunction() {
    return this::storeDriverActivityContext;
  }

  /**
   * Uses the in-memory driver from driverContextModel, so it errors if that model holds no driver.
   */
  @Override
  public Single<Signature> fetchSignature() {
    return fetchSignature(getDriver());
  }

  /**
   * Any local failure, such as a missing row, triggers a download of the signature by the same id.
   * The download is stored locally and the stored result is emitted.
   */
  @Override
  public Single<Signature> retrieveSignature(long signatureId) {
    return retrieveSignatureLocal(signatureId)
            .onErrorResumeNext(e -> {
              return commonApiService.getSignature(signatureId).flatMap(signatureDao::storeSignatureLocal);
            });
  }

  /**
   * A null driver or missing signature id yields an error Single rather than a thrown exception.
   * Server failures become EMPTY_SIGNATURE, so this Single does not fail for network reasons.
   */
  @Override
  public Single<Signature> fetchSignature(final Driver driver) {
    if (driver == null) {
      return Single.error(new RuntimeException("Driver object is null"));
    }

    if (driver.getDefaultSignatureId() == null) {
      return Single.error(new RuntimeException("Default signatureId is null"));
    }

    return commonApiService.getSignature(driver.getDefaultSignatureId()).onErrorResumeNext(Single.just(Signature.EMPTY_SIGNATURE));
  }

  /**
   * Uploads the signature, sets it and its new id on the in-memory driver, sends that driver to
   * the server, then stores and reloads it, but emits the uploaded signature. The in-memory driver
   * is changed before updateDriver runs, so it keeps the new signature even if that call fails.
   */
  @Override
  public Single<Signature> updateDriverSignature(Signature signature) {
    return commonApiService.updateSignature(signature.makeSignatureCreateDto())
            .flatMap(uploadedSignature -> {
              Driver driver = getDriver();
              driver.setDefaultSignature(uploadedSignature);
              driver.setDefaultSignatureId(uploadedSignature.getId());
              return commonApiService.updateDriver(driver.getId(), driver).map(storeDriverFunction()).map(driverDao.retrieveDriverFunction())
                      .map(driver1 -> uploadedSignature);
            });
  }

  /**
   * Uploads and stores the signature locally without linking it to the driver.
   */
  @Override
  public Single<Signature> createSignature(final Signature signature) {
    return commonApiService.updateSignature(signature.makeSignatureCreateDto())
            .flatMap(signatureDao::storeSignatureLocal);
  }

  @Override
  public final Single<Signature> storeSignatureLocal(final Signature signature) {
    return signatureDao.storeSignatureLocal(signature);
  }

  @Override
  public final Single<Signature> retrieveSignatureLocal(final long signatureId) {
    return signatureDao.loadSignature(signatureId);
  }

  /**
   * Reads the recent-driver rows, keeps only their ids, and loads the matching TinyDriver entities
   * in one DAO call.
   */
  @NonNull
  @Override
  public Single<List<TinyDriver>> getRecentCoDrivers() {
    final Single<List<Long>> idListSingle = Single.fromCallable(recentDriverDao::getRecentCoDrivers)
        .flatMap(recentDrivers -> Observable.fromIterable(recentDrivers).map(RecentDriver::getId).toList());
    return idListSingle.map(tinyDriverDao::loadEntities);
  }

  /**
   * Increments and saves an existing recent entry. If no entry exists for the co-driver,
   * fromCallable gets null and the Completable fails with a NullPointerException. Such entries are
   * created in storeMyCoDriversContext.
   */
  @Override
  public Completable storeToRecent(@NonNull final TinyDriver coDriver) {
    return Single.fromCallable(() -> recentDriverDao.loadRecentDriver(coDriver.getId()))
        .map(recentDriver -> {
          recentDriver.incrementRecent();
          recentDriverDao.saveRecentDriver(recentDriver);

          return recentDriver;
        })
        .toCompletable();
  }

  @Override
  public Completable userLogOut() {
    return commonPreferences.cleanOnLogout();
  }

  /**
   * Copies each vehicle's ELD relation target onto its plain eld field, so callers of getEld see
   * the linked ELD. createNullIfEmpty works as in the other retrieve functions.
   */
  private Function<Long, DriverVehiclesContext> retrieveDriverVehiclesContextFunction(final boolean createNullIfEmpty) {
    return id -> {
      final List<TinyVehicle> tinyVehicles = vehicleDao.getDriverRelatedVehicles(id);

      if(createNullIfEmpty && tinyVehicles.isEmpty()) return null;

      for (final TinyVehicle tinyVehicle: tinyVehicles) {
        tinyVehicle.setEld(tinyVehicle.eldRelation.getTarget());
      }

      DriverVehiclesContext context = new DriverVehiclesContext();
      context.setVehicles(tinyVehicles);

      return context;
    };
  }

  /**
   * Each ELD is stamped with the current firmware version and saved before its vehicle, so its row
   * id can be set on eldRelation. Recent vehicles are keyed by vehicle id and driver id, so each
   * driver keeps separate recent entries, created only when missing.
   */
  private Long storeDriverVehiclesContext(DriverVehiclesContext driverVehiclesContext) {
    final long driverId = commonPreferences.getDriverId();
    final List<TinyVehicle> tinyVehicleList = driverVehiclesContext.getVehicles();

    for(final TinyVehicle tinyVehicle: tinyVehicleList) {
      tinyVehicle.driverRelation.setTargetId(driverId);
      final Eld eld = tinyVehicle.getEld();

      if (eld != null) {
        eld.setFirmwareVersion(firmwareProvider.getVersion());
        long eldDbId = eldDao.saveEntity(eld);
        tinyVehicle.eldRelation.setTargetId(eldDbId);
      }

      if (recentVehicleDao.loadEntity(tinyVehicle.getId(), driverId) == null) {
        final RecentVehicle recentVehicle = new RecentVehicle(tinyVehicle.getId(), driverId);
        recentVehicleDao.saveEntity(recentVehicle);
      }
    }

    vehicleDao.saveVehicles(tinyVehicleList);

    return driverId;
  }

  private Function<DriverVehiclesContext, Long> storeDriverVehiclesContextFunction() {
    return this::storeDriverVehiclesContext;
  }



  /**
   * The local fallback zips five reads. Since null results fail fromCallable, it errors unless an
   * activity context, at least one co-driver and at least one vehicle are stored, and any failed
   * source fails the whole zip.
   */
  @Override
  public Single<DriverContextDto> fetchMyDriverContext() {

    final Single<DriverContextDto> local = Single.zip(
            Single.fromCallable(() -> retrieveDriverActivityContext().apply(commonPreferences.getDriverActivityContextId())),
            Single.fromCallable(() -> retrieveMyCoDriversFunction(true).apply(commonPreferences.getDriverId())),
            Single.fromCallable(() -> retrieveDriverVehiclesContextFunction(true).apply(commonPreferences.getDriverId())),
            Single.fromCallable(() -> driverActivityContextDao.findApkCompatibility(1L)),
            Single.fromCallable(() -> driverActivityContextDao.getLogsFeature(1L)),
            (driverActivityContext, driverCoDriversContext, driverVehiclesContext, apkCompatibilityDto, logsDto) -> {
              DriverContextDto dto = new DriverContextDto();

              dto.driverActivityContext = driverActivityContext;
              dto.driverCoDriversContext = driverCoDriversContext;
              dto.driverVehiclesContext = driverVehiclesContext;
              dto.apkCompatibility = apkCompatibilityDto;
              dto.features.logs = logsDto;

              return dto;
            });
    // zip subscribes its sources in order, and these synchronous fromCallables therefore run in
    // order. The activity context is stored first, and storing its driver updates the driver-id
    // preference that the co-driver and vehicle store steps then read.
    return commonApiService.getMyDriverContext(null)
            .flatMap(dto ->
                            Single.zip(
                                    Single.fromCallable(() -> storeDriverActivityContextFunction().apply(dto.driverActivityContext)),
                                    Single.fromCallable(() -> storeMyCoDriversFunction().apply(dto.driverCoDriversContext)),
                                    Single.fromCallable(() -> storeDriverVehiclesContextFunction().apply(dto.driverVehiclesContext)),
                                    Single.fromCallable(() -> driverActivityContextDao.saveApkCompatibility(dto.apkCompatibility)),
                                    Single.fromCallable(() -> driverActivityContextDao.saveLogsFeature(dto.features.logs)),
                                    (activityId, coDriversId, vehiclesId, apkId, logsId) -> Arrays.asList(activityId, coDriversId, vehiclesId, apkId, logsId)
                            ).flatMap(ids ->
                                    Single.zip(
                                            Single.fromCallable(() -> retrieveDriverActivityContext().apply(ids.get(0))),
                                            Single.fromCallable(() -> retrieveMyCoDriversFunction(false).apply(ids.get(1))),
                                            Single.fromCallable(() -> retrieveDriverVehiclesContextFunction(false).apply(ids.get(2))),
                                            Single.fromCallable(() -> driverActivityContextDao.findApkCompatibility(ids.get(3))),
                                            Single.fromCallable(() -> driverActivityContextDao.getLogsFeature(ids.get(4))),
                                            (driverActivityContext, driverCoDriversContext, driverVehiclesContext, apkCompatibilityDto, logsDto) -> {
                                              DriverContextDto driverContextDto = new DriverContextDto();

                                              driverContextDto.driverActivityContext = driverActivityContext;
                                              driverContextDto.driverCoDriversContext = driverCoDriversContext;
                                              driverContextDto.driverVehiclesContext = driverVehiclesContext;
                                              driverContextDto.apkCompatibility = apkCompatibilityDto;
                                              driverContextDto.features.logs = logsDto;

                                              return driverContextDto;
                                            }
                                    )
                            )
            )
            .onErrorResumeNext(e -> {
              // As in fetchMyDriverActivityContext, a 406 is passed through, while any other
              // failure, including a failed store or reload, falls back to the local zip.
              if ((e instanceof retrofit2.HttpException) && (((HttpException) e).code() == 406)) {
                return Single.error(e);
              }

              return local;
            });
  }
}
