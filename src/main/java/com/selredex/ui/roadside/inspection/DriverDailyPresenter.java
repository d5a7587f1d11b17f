/*
 * Loads a driver's daily roadside report for one date and pushes its pieces to the view:
 * road-review data, the status grid and the vehicle inspection report. setReportDateTime must run
 * before the view attaches; each attach then starts three independent async loads. The road-review
 * result fans out into the report date, merged events, status flags, recap totals, log form
 * fields, current location and the last certification signature. Every subscription is registered
 * with addDisposable, view updates go through processCommand, and errors are only logged with
 * Timber.
 */
package com.selredex.ui.roadside.inspection;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.user.Signature;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.inspection.InspectionRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.GridDataHolder;
import com.selredex.ui.context.model.GridDataModel;
import com.selredex.ui.dvir.model.InspectionModel;
import com.selredex.ui.log.form.model.LogFormDataHolder;
import com.selredex.ui.recap.model.RecapDataHolder;
import com.selredex.ui.recap.model.TimeCalculationHolder;
import com.selredex.ui.roadside.model.RoadReviewDataHolder;
import com.selredex.ui.roadside.model.RoadReviewModel;
import com.selredex.utils.DistanceUtil;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

public final class DriverDailyPresenter extends DriverDailyContract.Presenter {
    private final InspectionRepository inspectionRepository;

    private final ApproximateLocation approximateLocation;
    private final VehicleRepository vehicleRepository;
    private final DriverRepository driverRepository;
    private final RoadReviewModel roadReviewModel;
    private final InspectionModel inspectionModel;
    private final GridDataModel gridDataModel;
    private final TimeFormat timeFormat;

    /**
     * Null until setReportDateTime is called; while it is null, attaching the view loads nothing.
     */
    private DateTime reportDateTime;

    @Inject
    DriverDailyPresenter(final InspectionRepository inspectionRepository,
                         final ApproximateLocation approximateLocation,
                         final VehicleRepository vehicleRepository,
                         final DriverRepository driverRepository,
                         final RoadReviewModel roadReviewModel,
                         final InspectionModel inspectionModel,
                         final GridDataModel gridDataModel,
                         final TimeFormat timeFormat) {
        this.inspectionRepository = inspectionRepository;
        this.approximateLocation = approximateLocation;
        this.vehicleRepository = vehicleRepository;
        this.driverRepository = driverRepository;
        this.roadReviewModel = roadReviewModel;
        this.inspectionModel = inspectionModel;
        this.gridDataModel = gridDataModel;
        this.timeFormat = timeFormat;
    }

    @Override
    protected void onMvpViewAttach(boolean firstAttach) {
        // Runs on every attach, not only the first, so each return to the view reloads all data
        // for the stored date.
        if (reportDateTime != null) {
            retrieveAndProcessDailyStatusData(reportDateTime);
            loadInspection(reportDateTime);
        }
    }

    @Override
    final void setReportDateTime(final DateTime dateTime) {
        // Today uses the current home-terminal time. Any other day uses that day's last
        // millisecond, so a past day given at 10:00 becomes 23:59:59.999 of that day and covers
        // the whole day.
        reportDateTime = timeFormat.isToday(dateTime) ? timeFormat.getHomeTerminalNow()
                : dateTime.withTime(23, 59, 59, 999);
    }

    @Override
    final DateTime getReportDateTime() {
        return reportDateTime;
    }

    /**
     * Tests the stored report time, so it gives the same today-or-not answer that
     * setReportDateTime used.
     */
    private boolean isToday() {
        return timeFormat.isToday(reportDateTime);
    }

    /**
     * Starts the road-review and grid loads side by side. Neither waits for the other, so the view
     * may get their results in either order.
     */
    private void retrieveAndProcessDailyStatusData(final DateTime currentDate) {
        addDisposable(roadReviewModel.fetchRoadReviewData(currentDate)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(this::showRoadReview, Timber::e));

        addDisposable(gridDataModel.fetchGridData(currentDate)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(this::showGridData, Timber::e));
    }

    /**
     * The view receives the fetched report together with inspectionModel.
     */
    private void loadInspection(final DateTime dateTime) {
        addDisposable(inspectionRepository.getVehicleReportByDate(dateTime)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(model -> processCommand(() -> getView().showInspections(model, inspectionModel)
                ), Timber::e));
    }

    /**
     * Shows the report date right away and starts a further async merge of all events. The
     * remaining segments are then shown directly from the same holder, so the events may arrive
     * after them.
     */
    private void showRoadReview(final RoadReviewDataHolder data) {
        processCommand(() -> getView().showReportDate(data.getReportDateTime()));

        // The merged event list is shown together with the holder's duration events, which are
        // passed on unchanged.
        addDisposable(roadReviewModel.joinTogetherAllEvents(data)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(tinyDisplayedEventModels -> processCommand(() ->
                        getView().showDailyEvents(tinyDisplayedEventModels, data.getDurationEvents())
                ), Timber::e));

        showDiagnosticAndOtherStatus(data);
        showRecapSegment(data.getRecapData());
        showLogFormSegment(data.getLogFormData());
        showCurrentLocation(data);

        // Only the last certification event's signature is loaded. With no certification events,
        // no signature request is made and the signature view is not updated.
        final List<DriveEvent> certificationEvents = data.getCertificationEvents();
        if (!certificationEvents.isEmpty()) {
            showSignatureById(certificationEvents.get(certificationEvents.size() - 1).signatureId);
        }
    }

    private void showGridData(final GridDataHolder holder) {
        processCommand(() -> getView().showDriverStatuses(holder.getLastStatusOfPreviousDay(),
                holder.getDriverStatusList(), holder.getCycleResetList()));
    }

    /**
     * The unidentified flag is true when the holder has at least one unidentified event.
     */
    private void showDiagnosticAndOtherStatus(final RoadReviewDataHolder data) {
        processCommand(() -> {
            //TODO: fill data
            getView().showUnidentifiedEventsStatus(data.getUnidentifiedEvents().size() > 0);
            getView().showExemptDriverStatus(false);
            getView().showMalfunctionsStatus(false);
            getView().showDiagnosticStatus(false);
        });
    }

    /**
     * Looks up the stored signature, takes its Base64 data and decodes it to a bitmap before the
     * scheduler transformer is applied. A failed lookup or decode is only logged.
     */
    private void showSignatureById(final long signatureId) {
        addDisposable(driverRepository.retrieveSignature(signatureId)
                .map(Signature::getData)
                .map(RxUtils.convertBase64ToBitmap())
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(bitmap -> processCommand(() -> getView().showDriverSignature(bitmap)), Timber::e));
    }

    private void showLogFormSegment(final LogFormDataHolder data) {
        // The co-driver row is updated only when a co-driver exists; otherwise the view keeps what
        // it already shows.
        if (null != data.getCoDriver()) {
            processCommand(() -> getView().showCoDriver(data.getCoDriver()));
        }

        processCommand(() -> {
            getView().showDriver(data.getDriver(), data.getUserName());
            getView().showHomeTerminal(data.getHomeTerminal());
            getView().showCarrier(data.getCarrier());
            getView().showVehicles(data.getVehicles());
            getView().showTrailers(data.getTrailers());
            getView().showShippingDocs(data.getShippingDocs());
            // The vehicle argument is null, so odometerToUi takes its miles branch for this sum.
            getView().showDailyDistance(odometerToUi(null, data.getOdometerSum()));
            getView().showShiftOdometer(data.getOdometerStartEndInMiles());
            getView().showShiftEngines(data.getEnginesStartEndInHours());
        });
    }

    private void showRecapSegment(final RecapDataHolder data) {
        processCommand(() -> getView().showRecap(data.getShortRecapList()));

        showTimeCalculationSegment(data.getTimeCalculationHolder());
    }

    private void showTimeCalculationSegment(final TimeCalculationHolder data) {
        processCommand(() -> {
            getView().showTotal(data.getCycleTotal());
            getView().showToday(data.getTodayTotal());
            getView().showAvailableToday(data.getTodayAvailable());
        });
    }

    private void showCurrentLocation(final RoadReviewDataHolder data) {
        // For today, the log form destination is shown first. If a vehicle is selected, it may
        // later be replaced by a device-derived description, but only once both the vehicle
        // context and the location lookup return values.
        if (isToday()) {
            final TinyVehicle vehicle = vehicleRepository.getSelectedVehicle();
            processCommand(() -> getView().showCurrentLocation(data.getLogFormData().getDestination()));
            if (vehicle != null) {
                addDisposable(inspectionModel.getVehicleContext(vehicle, timeFormat.getHomeTerminalNow())
                        .compose(RxUtils.applySingleAsyncSchedulers())
                        .subscribe(inspectionContext -> {
                            if (inspectionContext != null) {
                                retrieveLocationFromDevice(inspectionContext.getLatitude(),
                                        inspectionContext.getLongitude());
                            }
                        }, Timber::e));
            }
        } else {
            // For a past day, the location is origin and destination joined by a slash, e.g.
            // "A/B".
            processCommand(() -> getView().showCurrentLocation(data.getLogFormData().getOrigin()
                    + "/"
                    + data.getLogFormData().getDestination()));
        }
    }

    private void retrieveLocationFromDevice(final float latitude, final float longitude) {
        // The null check keeps the destination already shown when no description comes back; a
        // lookup error is only logged.
        addDisposable(approximateLocation.getApproximateLocationDescription(latitude, longitude)
                .compose(RxUtils.applyMaybeAsyncSchedulers())
                .subscribe(description -> {
                    if (description != null) {
                        processCommand(() -> getView().showCurrentLocation(description));
                    }
                }, Timber::e));
    }

    /**
     * Formats meters with two decimals in Locale.US, so the decimal mark is a dot. Kilometers are
     * used only for a non-null vehicle set to kilometers, otherwise miles. Zero or negative input
     * returns the literal "0.0", which has one decimal where formatted values have two.
     */
    private String odometerToUi(final TinyVehicle vehicle, final float meters) {
        if (vehicle != null && vehicle.isDisplayTypeKilometers()) {
            return meters > 0 ? String.format(Locale.US, "%.02f",
                    DistanceUtil.metersToKm(meters)) : "0.0";
        } else {
            return meters > 0 ? String.format(Locale.US, "%.02f",
                    DistanceUtil.metersToMiles(meters)) : "0.0";
        }
    }
}
