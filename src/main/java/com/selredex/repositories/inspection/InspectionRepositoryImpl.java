/*
 * Keeps DVIR inspections in the local store and mirrors them to the backend through
 * CommonApiService. Single writes save to the local DAO first and then call the server.
 * syncWithBackend later pushes the records selected by their uploaded, updated and deleted flags.
 * reportMapper converts between the local Inspection and the server Report, using the vehicle
 * loaded from VehicleDao and the driver and home terminal held by DriverContextModel. Repair and
 * delete outcomes reach the log file only while logging is enabled in the driver context.
 */
package com.selredex.repositories.inspection;

import android.text.TextUtils;

import com.selredex.api.CommonApiService;
import com.selredex.data.db.InspectionDao;
import com.selredex.data.db.SignatureDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.InspectionReportHolder;
import com.selredex.models.inspection.Defect;
import com.selredex.models.inspection.Inspection;
import com.selredex.models.inspection.Inspection_;
import com.selredex.models.inspection.Report;
import com.selredex.models.inspection.Trailer;
import com.selredex.models.user.Signature;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.CommonPreferencesImpl;
import com.selredex.utils.TimeFormat;

import io.objectbox.relation.ToMany;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import retrofit2.HttpException;

import timber.log.Timber;

@ContextScope
public class InspectionRepositoryImpl implements InspectionRepository {
    private final DriverRepository driverRepository;
    private final InspectionDao inspectionDao;
    private final SignatureDao signatureDao;
    private final VehicleDao vehicleDao;
    private final CommonPreferencesImpl commonPreferences;
    private final CommonApiService commonApiService;
    private final DriverContextModel driverContextModel;
    private final ILogFileService logFileService;
    private final TimeFormat timeFormat;
    /**
     * Built here rather than injected; both tinyMapper overloads share this one mapper.
     */
    private final ReportMapper reportMapper = new ReportMapper();

    @Inject
    InspectionRepositoryImpl(CommonApiService commonApiService,
                             DriverRepository driverRepository,
                             CommonPreferencesImpl commonPreferences,
                             InspectionDao inspectionDao,
                             SignatureDao signatureDao,
                             VehicleDao vehicleDao,
                             DriverContextModel driverContextModel,
                             ILogFileService logFileService,
                             TimeFormat timeFormat) {
        this.driverRepository = driverRepository;
        this.commonApiService = commonApiService;
        this.commonPreferences = commonPreferences;
        this.inspectionDao = inspectionDao;
        this.signatureDao = signatureDao;
        this.vehicleDao = vehicleDao;
        this.driverContextModel = driverContextModel;
        this.logFileService = logFileService;
        this.timeFormat = timeFormat;
    }

    /**
     * The three stages run one after another through andThen, and any error ends the whole chain,
     * so the later stages are skipped. Within a stage, a local record is marked only after its
     * server call succeeds. A record whose request failed therefore keeps its flags as they were.
     */
    @Override
    public Completable syncWithBackend() {
        Completable saveInspectionsToServer = inspectionDao.getInspectionsByProperties(Inspection_.isUploaded, false, true)
                .flatMapCompletable(inspections -> {
                    // An empty list completes at once without touching the API.
                    if (inspections.size() > 0) {
                        return Observable.fromIterable(inspections)
                                .concatMap(dvir -> commonApiService.createDvir(this.tinyMapper(dvir))
                                        .flatMapCompletable(s -> inspectionDao.setIsInspectionUploaded(dvir.getId(), s, true))
                                        .toObservable())
                                .toList()
                                .toCompletable();
                    } else return Completable.complete();
                });


        Completable updateDvirsOnServer = inspectionDao.getInspectionsByProperties(Inspection_.isUpdated, false, false)
                .flatMapCompletable(inspectionList -> {
                    if (inspectionList.size() > 0) {
                        return Observable.fromIterable(inspectionList)
                                .concatMap(dvir -> commonApiService.updateDvirReport(dvir.getServerId(), this.tinyMapper(dvir))
                                        .flatMapCompletable(dvirReport -> inspectionDao.setIsInspectionUpdated(dvir.getId(), dvir.getServerId(), true))
                                        .toObservable())
                                .toList()
                                .toCompletable();
                    } else return Completable.complete();
                });

        Completable deleteDvirsOnServer = inspectionDao.getInspectionsByProperties(Inspection_.isDeleted, true, false)
                .flatMapCompletable(toDelete -> {
                    if (toDelete.size() > 0) {
                        return Observable.fromIterable(toDelete)
                                .concatMap(inspection -> commonApiService.deleteDvirReport(inspection.getServerId())
                                        .andThen(inspectionDao.setIsInspectionDeleted(inspection.getId(), true))
                                        .toObservable())
                                .toList()
                                .toCompletable();
                    } else return Completable.complete();
                });

        // fromAction defers the debug log until subscription. The stages then run in the order
        // create, update, delete.
        return Completable.fromAction(() -> Timber.d("Start Inspections syncWithBackend."))
                .andThen(saveInspectionsToServer)
                .andThen(updateDvirsOnServer)
                .andThen(deleteDvirsOnServer);
    }

    @Override
    public Single<String> addInspection(Inspection inspection) {
        inspection.setUpdated(true);
        // The local save completes before the server request starts. A failed request therefore
        // still leaves the inspection stored locally, and its error reaches the caller.
        return inspectionDao.addInspection(inspection)
                .andThen(commonApiService.createDvir(tinyMapper(inspection)));
    }

    @Override
    public Single<String> editInspection(Inspection inspection) {
        inspection.setUpdated(true);
        return inspectionDao.addInspection(inspection)
                .andThen(createOrUpdate(inspection));
    }

    /**
     * A null or empty server id is treated as not yet created, so the record is created. Otherwise
     * it is updated and the returned report's id is used. Either way the Single yields a server
     * id.
     */
    private Single<String> createOrUpdate(Inspection dvir) {
        String serverId = dvir.getServerId();
        if (serverId == null || serverId.isEmpty()) return commonApiService.createDvir(tinyMapper(dvir));
        else return commonApiService.updateDvirReport(serverId, tinyMapper(dvir)).map(Report::getId);
    }

    /**
     * Only the server is asked to delete; the local store is not touched here. Success and failure
     * are logged as side effects, and the error still reaches the caller.
     */
    @Override
    public Completable removeInspection(TinyInspection dvir) {
        return commonApiService.deleteDvirReport(dvir.getServerId())
                .doOnError(throwable -> logDvirDeleteFailed(dvir, throwable))
                .doOnComplete(() -> logDvirDeleted(dvir));
    }

    /**
     * Local inspections are cleared only once the server list has been fetched, so a failed fetch
     * leaves the local store as it was. The window spans 14 days back from the home terminal's
     * current time, given as epoch days; for example day 19000 gives 18986 to 19000.
     */
    @Override
    public Single<List<Report>> loadDvirReportsByShiftDays() {
        // Both window bounds come from this single clock reading, so they cannot drift apart
        // between the two calls.
        final DateTime homeTerminalNow = timeFormat.getHomeTerminalNow();
        return commonApiService.getDvirReportListByShiftDays(
                        commonPreferences.getDriverId(),
                        TimeFormat.getEpochDays(homeTerminalNow.minusDays(14)),
                        TimeFormat.getEpochDays(homeTerminalNow))
                .flatMap(reports -> inspectionDao.clearInspections().toSingleDefault(reports));
    }

    /**
     * Each report is mapped to a local Inspection, and its mechanic signature is stored first. The
     * new signature id is then set on the inspection before it is saved. flatMapCompletable does
     * not wait for one report before starting the next, so saves need not follow list order. An
     * empty list completes immediately.
     */
    @Override
    public Completable storeReports(List<Report> reports) {
        return Observable.fromIterable(reports)
                .map(this::tinyMapper)
                .flatMapCompletable(
                        inspection -> signatureDao.addSignature(inspection.getMechanicBase64())
                                .flatMapCompletable(signatureId -> {
                                            inspection.setMechanicSignatureId(signatureId);
                                            return inspectionDao.addInspection(inspection);
                                        }
                                )
                );

    }

    /**
     * Loads the driver's signature, applies the repair fields locally, then sends the updated
     * record to the server under its server id. The local change stays even if the server update
     * fails. The outcome is logged, and the Single yields the server report's id.
     */
    @Override
    public Single<String> updateInspectionByMechanic(long dvirId, String mechanicName, String mechanicComment, String completeRepair, DateTime date, long driverSignatureId) {
        return signatureDao.getSignature(driverSignatureId)
                .flatMap(signature -> inspectionDao.updateInspectionByMechanic(dvirId, mechanicName, mechanicComment, completeRepair, date, signature)
                        .flatMap(inspection ->
                                commonApiService.updateDvirReport(inspection.getServerId(), tinyMapper(inspection))
                                        .doOnError(throwable -> logDvirRepairFailed(inspection, throwable))
                                        .doOnSuccess(report -> logDvirRepair(inspection))
                        ).map(Report::getId));
    }

    /**
     * Builds one line of space-separated KEY=value pairs, with null or empty fields printed as
     * empty. Defects and trailers print as a bracketed list, or as nothing when there are none;
     * with no defects the line contains " DF= TR=". It returns before building the string when
     * logging is off.
     */
    private void logDvirRepair(Inspection inspection) {
        Timber.d("logDvirRepair");
        if (!driverContextModel.isLogsEnabled()) return;

        String msg = "REPAIR T=" + inspection.getTimeStamp() +
                " CID=" + logString(inspection.getServerId()) +
                " DSID=" + inspection.getDriverSignatureId() +
                " CND=" + logString(inspection.getCheckedCondition()) +
                " MN=" + logString(inspection.getMechanicName()) +
                " MC=" + logString(inspection.getMechanicComment()) +
                " LAT=" + logString(inspection.getLatitude()) +
                " LONG=" + logString(inspection.getLongitude()) +
                " LD=" + logString(inspection.getLocation()) +
                " VN=" + logString(inspection.getVehicleName()) +
                " VID=" + inspection.getVehicleId() +
                " DF=" + (inspection.defects.isEmpty() ? "" : defectsToString(inspection.defects)) +
                " TR=" + (inspection.trailers.isEmpty() ? "" : trailersToString(inspection.trailers)) +
                " SWC=" + String.valueOf(inspection.isUploaded()).toUpperCase() +
                " OD=" + inspection.getOdometer();
        logFileService.logMessage("DVIR", msg);
    }

    private void logDvirRepairFailed(Inspection inspection, Throwable throwable) {
        Timber.d("logDvirRepairFailed");
        if (!driverContextModel.isLogsEnabled()) return;
        // HTTP errors add the status code as R plus the HTTP message; any other error logs only
        // its own message.
        if (throwable instanceof HttpException) {
            final HttpException httpException = (HttpException) throwable;
            String msg = "ERR \"REPAIR FAILED\" CID=" + logString(inspection.getServerId()) +
                    " R=" + httpException.code() +
                    " M=" + '"' + httpException.message() + '"';
            logFileService.logMessage("DVIR", msg);
        } else {
            String msg = "ERR \"REPAIR FAILED\" CID=" + logString(inspection.getServerId()) +
                    " M=" + '"' + throwable.getMessage() + '"';
            logFileService.logMessage("DVIR", msg);
        }
    }

    private void logDvirDeleted(TinyInspection inspection) {
        Timber.d("logDvirDeleted");
        if (!driverContextModel.isLogsEnabled()) return;
        String msg = "DELETE T=" + inspection.getTimeStamp() +
                " CID=" + logString(inspection.getServerId());
        logFileService.logMessage("DVIR", msg);
    }

    private void logDvirDeleteFailed(TinyInspection inspection, Throwable throwable) {
        Timber.d("logDvirDeleteFailed");
        if (!driverContextModel.isLogsEnabled()) return;
        // Same split as the repair failure log: the R code appears only for an HttpException.
        if (throwable instanceof HttpException) {
            final HttpException httpException = (HttpException) throwable;
            String msg = "ERR \"DELETE FAILED\" CID=" + logString(inspection.getServerId()) +
                    " R=" + httpException.code() +
                    " M=" + '"' + httpException.message() + '"';
            logFileService.logMessage("DVIR", msg);
        } else {
            String msg = "ERR \"DELETE FAILED\" CID=" + logString(inspection.getServerId()) +
                    " M=" + '"' + throwable.getMessage() + '"';
            logFileService.logMessage("DVIR", msg);
        }
    }

    // Empty text is logged as an empty value
    private String logString(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // Missing values are logged as empty
    private String logString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Joins the entries with ", " and no trailing separator. For example, trailers A and B give
     * "Trailers[A, B]", and an empty relation gives "Trailers[]".
     */
    private String trailersToString(ToMany<Trailer> trailers) {
        StringBuilder result = new StringBuilder("Trailers[");
        for (int i = 0; i < trailers.size(); i++) {
            if (i == trailers.size() - 1) result.append(trailers.get(i).toString());
            else {
                result.append(trailers.get(i).toString());
                result.append(", ");
            }
        }

        return result.append("]").toString();
    }

    /**
     * Same format as trailersToString. Defects X and Y give "Defects[X, Y]".
     */
    private String defectsToString(ToMany<Defect> defects) {
        StringBuilder result = new StringBuilder("Defects[");
        for (int i = 0; i < defects.size(); i++) {
            if (i == defects.size() - 1) result.append(defects.get(i).toString());
            else {
                result.append(defects.get(i).toString());
                result.append(", ");
            }
        }

        return result.append("]").toString();
    }

    /**
     * For each inspection on the date, this gathers vehicle defects, trailer defects, the driver
     * signature and the mechanic signature, then zips them into one holder. flatMapSingle merges
     * results as they arrive, so the list order may differ from the DAO order.
     */
    @Override
    public Single<List<InspectionReportHolder>> getVehicleReportByDate(DateTime date) {
        return inspectionDao.getInspectionsByDate(date)
                .flatMap(dvirs -> Observable.fromIterable(dvirs)
                .flatMapSingle(inspection -> {
                    Single<List<DefectDTO>> defectsForVehicle = Observable.fromIterable(inspection.getDefects())
                            .map(defect -> new DefectDTO(defect.getName(), defect.getComment(), String.valueOf(inspection.getVehicleName())))
                            .toList();

                    Single<List<DefectDTO>> defectsForTrailers = Observable.fromIterable(inspection.getTrailers())
                            .flatMap(trailer -> {
                                // A null relation is replaced first because
                                // Observable.fromIterable rejects null.
                                if (trailer.getDefectsRelation() == null) trailer.defects = new ArrayList<>();
                                return Observable.fromIterable(trailer.getDefectsRelation())
                                        .map(defect -> new DefectDTO(defect.getName(), defect.getComment(), String.valueOf(trailer.getTrailerId())));
                            })
                            .toList();

                    // The driver signature is always fetched by its id; only the mechanic
                    // signature has the zero check below.
                    Single<Signature> driverSignatureSingle = driverRepository.retrieveSignature(inspection.driverSignatureId);
                    // A mechanic signature id of 0 means no signature was stored
                    Single<Signature> defaultMechanicSignature = Single.just(inspection.mechanicSignatureId)
                            .flatMap(signatureId -> {
                                if (signatureId == 0L) return Single.just(Signature.EMPTY_SIGNATURE);
                                else return driverRepository.retrieveSignature(signatureId);
                            });


                    // zip waits for all four sources, and an error in any one fails the whole
                    // list. The driver and the carrier are read from the repository when zip
                    // fires, not from the inspection.
                    return Single.zip(defectsForVehicle,
                            defectsForTrailers,
                            driverSignatureSingle,
                            defaultMechanicSignature,
                            (vehicles, trailers, driverSignature, mechanicSignature) ->
                                    new InspectionReportHolder(driverRepository.getDriver(),
                                            driverRepository.getMyDriverActivityContext().getHomeTerminal().getCarrier(),
                                            inspection,
                                            driverSignature,
                                            mechanicSignature,
                                            vehicles,
                                            trailers));
                })
                .toList());
    }


    /**
     * Loads the vehicle by the inspection's vehicle id and takes the driver and home terminal from
     * the current context. The Report therefore carries those current values, not values saved
     * with the inspection.
     */
    private Report tinyMapper(Inspection dvir) {
        return reportMapper.map(
                dvir,
                vehicleDao.loadVehicle(dvir.getVehicleId()),
                driverContextModel.getDriver(),
                driverContextModel.getDriverActivityContext().getHomeTerminal());
    }

    /**
     * The vehicle id is read from the report's vehicle and narrowed with intValue, so getVehicle()
     * and its id must be non-null.
     */
    private Inspection tinyMapper(Report inspectionReport) {
        return reportMapper.reverseMap(inspectionReport, vehicleDao.loadVehicle(inspectionReport.getVehicle().id.intValue()));
    }
}
