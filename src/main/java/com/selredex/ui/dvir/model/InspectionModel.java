package com.selredex.ui.dvir.model;

import com.selredex.data.db.InspectionDao;
import com.selredex.data.db.TrailersDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.inspection.Inspection;
import com.selredex.models.inspection.Trailer;
import com.selredex.models.inspection.TrailerStored;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.inspection.InspectionRepository;
import com.selredex.repositories.inspection.TinyInspection;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.dvir.VehicleInspectionContract;

import io.objectbox.query.Query;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * One instance per ContextScope; it only routes calls to DAOs and repositories.
 */
@ContextScope
public final class InspectionModel implements VehicleInspectionContract.InspectionModel {
    private final InspectionDao inspectionDao;
    private final InspectionRepository inspectionRepository;

    private final VehicleDao vehicleDao;
    private final VehicleRepository vehicleRepository;

    private final TrailersDao trailersDao;

    private final ApproximateLocation approximateLocation;

    @Inject
    InspectionModel(InspectionRepository inspectionRepository, VehicleRepository vehicleRepository,
                    ApproximateLocation approximateLocation, InspectionDao inspectionDao,
                    VehicleDao vehicleDao, TrailersDao trailersDao) {
        this.inspectionRepository = inspectionRepository;
        this.vehicleRepository = vehicleRepository;
        this.approximateLocation = approximateLocation;
        this.inspectionDao = inspectionDao;
        this.vehicleDao = vehicleDao;
        this.trailersDao = trailersDao;
    }

    /**
     * Получение инспекций с указанной даты
     * @param time на дату
     * @return Single список инспекций
     */
    @Override
    public Single<List<TinyInspection>> getInspections(DateTime time) {
        return inspectionDao.getTinyInspections(time);
    }

    /**
     * Получение инспекции по id
     * @param id инспекции
     * @return Single инcпекция
     */
    @Override
    public Single<Inspection> getInspection(long id) {
        return inspectionDao.getInspection(id);
    }

    /**
     * Добавление инспекции
     * @param inspection инспекция
     * @return Single строка с данными
     */
    @Override
    public Single<String> addInspection(Inspection inspection) {
        /*
        Проверка и добавление данных о прицепах в хранилище.
        При успешной проверке, происходит отправка инспекции
         */
        return trailersDao
                .checkTrailers(inspection.getTrailers())
                .andThen(inspectionRepository.addInspection(inspection));
    }

    /**
     * Редактирование сделанной инспекции
     * @param inspection инспекция
     * @return Single строка с данными
     */
    @Override
    public Single<String> editInspection(Inspection inspection) {
        // Same order as addInspection: a trailer check failure stops the edit.
        return trailersDao
                .checkTrailers(inspection.getTrailers())
                .andThen(inspectionRepository.editInspection(inspection));
    }

    /**
     * Обновление инспекции механиком
     *
     * @param data данные обновления
     * @return Single строка с данными
     */
    @Override
    public Single<String> updateInspectionByMechanic(InspectionUpdateData data) {
        return inspectionRepository.updateInspectionByMechanic(
                data.getId(),
                data.getName(),
                data.getComment(),
                data.getStatus(),
                data.getTime(),
                data.getMechanicSign());
    }

    /**
     * Удаление инспекции
     *
     * @param tinyInspection короткие данные по инспекции
     */
    @Override
    public Completable deleteInspection(TinyInspection tinyInspection) {
        // Запрос на удаление, затем установка флага "is_deleted"
        return inspectionRepository
                .removeInspection(tinyInspection)
                .andThen(setIsInspectionDeleted(tinyInspection.getId(), true))
                // При ошибке сброс флага "is_deleted"
                .doOnError(throwable -> setIsInspectionDeleted(tinyInspection.getId(), false)
                        .subscribe());
    }

    /**
     * Установка флага на удаление
     *
     * @param id id инспекции
     * @param deleted удалена
     * @return Completable
     */
    @Override
    public Completable setIsInspectionDeleted(long id, boolean deleted) {
        return inspectionDao.setIsInspectionDeleted(id, deleted);

    }

    /**
     * Установка флага на отправку
     *
     * @param id id инспекции
     * @param serverId вернувшиеся с сервера id
     * @param uploaded отправлена
     * @return Completable
     */
    @Override
    public Completable setIsInspectionUploaded(long id, String serverId, boolean uploaded) {
        return inspectionDao.setIsInspectionUploaded(id, serverId, uploaded);
    }


    /**
     * Установка флага на обновление на сервере
     *
     * @param id id инспекции
     * @param serverId вернувшиеся с сервера id
     * @param updated обновлена
     * @return Completable
     */
    @Override
    public Completable setIsInspectionUpdated(long id, String serverId, boolean updated) {
        return inspectionDao.setIsInspectionUpdated(id, serverId, updated);
    }

    @Override
    public Maybe<String> getLocationDescription(float latitude, float longitude) {
        return approximateLocation.getApproximateLocationDescription(latitude, longitude);
    }

    @Override
    public Single<List<TrailerStored>> getStoredTrailers() {
        return trailersDao.getStoredTrailers();
    }

    @Override
    public Completable checkTrailers(List<Trailer> trailers) {
        return trailersDao.checkTrailers(trailers);
    }

    @Override
    public Single<VehicleContext> getVehicleContext(TinyVehicle selectedVehicle, DateTime dateTime) {
        // The vehicle context is read as soon as this method is called, not on subscription;
        // Single.just only wraps the ready value.
        return Single.just(vehicleRepository.getCurrentVehicleContext(selectedVehicle, dateTime));
    }

    @Override
    public Single<TinyVehicle> getTinyVehicle(long vehicleId) {
        return vehicleDao.getTinyVehicle(vehicleId);
    }

    @Override
    public Query<Inspection> getInspectionDataList() {
        // Returns a query object, not results, so the caller decides when and how to run or
        // observe it.
        return inspectionDao.getInspectionQuery();
    }
}
