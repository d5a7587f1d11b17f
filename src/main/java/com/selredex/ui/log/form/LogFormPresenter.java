/*
 * Loads the log form of one day and keeps the editable values, which are the shipping documents,
 * trailers and co-driver, in presenter state while the user edits. fetchLogFormData loads the
 * day's stored form event together with its data holder, and showLogFormData pushes every field to
 * the view. The setters update state and either refresh the co-driver row or re-check whether
 * saving is allowed. saveClicked needs a loaded day. It either updates the existing form event or
 * stores a new one, then starts the cloud upload and closes the view. All view calls go through
 * processCommand, and every Rx subscription is registered with addDisposable.
 */
package com.selredex.ui.log.form;

import android.text.TextUtils;

import com.selredex.app.AppHelper;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.TinyDriver;
import com.selredex.repositories.event.EventRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.log.form.model.LogFormDataHolder;
import com.selredex.ui.log.form.model.LogFormModel;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Fills the log form of one day from its statuses and its stored LogForm event, and saves the
 * shipping documents, trailers and co-driver as that day's LogForm event, then uploads.
 */
@ContextScope
public final class LogFormPresenter extends LogFormContract.Presenter {

    private final AppHelper appHelper;
    private final EventRepository eventRepository;
    private final LogFormModel logFormModel;
    private final DriverContextModel driverContextModel;
    private final TimeFormat timeFormat;

    /**
     * May be null or unsaved; hasLogFormEvent tells which, and only a saved one overrides the
     * holder's values.
     */
    private DriveEvent logFormEvent;
    /**
     * Null until a fetch succeeds; it gates both enabling save and saveClicked itself.
     */
    private LogFormDataHolder logFormData;
    /**
     * Null means no co-driver, which hides the co-driver row.
     */
    private TinyDriver coDriver;
    /**
     * Starts empty, and each later assignment goes through nonNull or the data holder, so trim()
     * in checkSaveAvailable gets a String from the setters and the saved-event branch.
     */
    private String shippingDocuments = "";
    private String trailers = "";

    @Inject
    LogFormPresenter(AppHelper appHelper,
                     EventRepository eventRepository,
                     LogFormModel logFormModel,
                     DriverContextModel driverContextModel,
                     TimeFormat timeFormat) {
        this.appHelper = appHelper;
        this.eventRepository = eventRepository;
        this.logFormModel = logFormModel;
        this.driverContextModel = driverContextModel;
        this.timeFormat = timeFormat;
    }

    @Override
    void fetchLogFormData(DateTime dateTime) {
        // Cleared before the new load, so while it runs saveClicked returns early and the previous
        // day's data cannot be saved under the new date.
        logFormData = null;
        addDisposable(logFormModel.fetchLogFormData(dateTime)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(pair -> {
                    logFormEvent = pair.first;
                    logFormData = pair.second;
                    showLogFormData();
                }, e -> {
                    Timber.e(e, "fetchLogFormData | FAIL");
                    // A load failure is reported through saveFailed, the same view call used for a
                    // failed save.
                    processCommand(() -> getView().saveFailed(e.getMessage()));
                }));
    }

    /**
     * A stored LogForm event gives the shipping documents, trailers and co-driver; without one they
     * are taken from the day's statuses.
     */
    private void showLogFormData() {
        // Copied into a local because the lambda below runs later, when the field may already hold
        // another day.
        final LogFormDataHolder data = logFormData;
        if (hasLogFormEvent()) {
            shippingDocuments = nonNull(logFormEvent.shippingDocNum);
            trailers = nonNull(logFormEvent.trailers);
            // Takes the co-driver from the stored event's relation; a null target means the saved
            // form had none.
            coDriver = logFormEvent.coDriver.getTarget();
        } else {
            shippingDocuments = data.getShippingDocs();
            trailers = data.getTrailers();
            coDriver = data.getCoDriver();
        }
        // The holder's driver wins, and the current driver from the context model is used only
        // when the holder has none.
        final Driver driver = data.getDriver() != null ? data.getDriver() : driverContextModel.getDriver();
        final String shipping = shippingDocuments;
        final String trailerNames = trailers;

        processCommand(() -> {
            getView().setCarrierName(data.getCarrierName());
            getView().setHomeTerminal(data.getHomeTerminalAddress());
            getView().setMainOffice(data.getMainOffice());
            getView().setDotNumber(data.getDotNumber());
            getView().setVehicles(data.getVehicleNames());
            getView().setTrailers(trailerNames);
            getView().setShipping(shipping);
            getView().setDistanceAndOdometer(data.getDistanceFormatted() + " " + data.getOdometerTypeFromFormatter(),
                    data.getOdometerStartEndInMiles());
            getView().setDriverNickName(data.getUserName());
            if (driver != null) {
                getView().setDriverName(driver.getFirstName(), driver.getLastName());
            }
            getView().setOrigin(data.getOrigin());
            getView().setDestination(data.getDestination());
        });
        // Runs after the field updates so the co-driver row and the save state reflect the values
        // just chosen.
        showCoDriver();
        checkSaveAvailable();
    }

    private void showCoDriver() {
        final TinyDriver selected = coDriver;
        processCommand(() -> {
            if (selected != null) {
                getView().setCoDriverName(selected.getFirstName(), selected.getLastName());
            } else {
                getView().setCoDriverName("", "");
            }
            getView().setVisibilityCoDriverView(selected != null);
        });
    }

    /**
     * Saving needs the loaded day and both the shipping documents and the trailers, the two
     * fields the daily log's "form not filled" warning checks.
     */
    private void checkSaveAvailable() {
        // Example: with data loaded, shipping "BOL1" and trailers "  ", the trailers trim to
        // empty, so save stays disabled; with trailers "TR2" it becomes available.
        final boolean available = logFormData != null
                && !TextUtils.isEmpty(shippingDocuments.trim())
                && !TextUtils.isEmpty(trailers.trim());
        processCommand(() -> {
            if (available) {
                getView().setSaveAvailable();
            } else {
                getView().setSaveDisable();
            }
        });
    }

    @Override
    void removeCoDriver() {
        // Only presenter state and the co-driver row change; nothing is stored until saveClicked.
        coDriver = null;
        showCoDriver();
    }

    @Override
    void setCoDriver(TinyDriver tinyDriver) {
        coDriver = tinyDriver;
        showCoDriver();
    }

    @Override
    void setShippingDocuments(String doc) {
        // Null is turned into "" so checkSaveAvailable can trim without a null check.
        shippingDocuments = nonNull(doc);
        checkSaveAvailable();
    }

    @Override
    void setTrailers(String trailers) {
        this.trailers = nonNull(trailers);
        checkSaveAvailable();
    }

    @Override
    void cancelClicked() {
        processCommand(() -> getView().exit());
    }

    /**
     * An existing LogForm event of the day is updated and flagged for upload again; otherwise a new
     * one is stored. Either way the day's statuses get the values and the upload starts.
     */
    @Override
    void saveClicked(DateTime currentDate) {
        // Without a loaded day there is nothing to build a form from, so the click does nothing.
        if (logFormData == null) {
            return;
        }
        // Snapshotting the fields means edits made while the save runs do not change what gets
        // written.
        final LogFormDataHolder data = logFormData;
        final TinyDriver selectedCoDriver = coDriver;
        final String shipping = shippingDocuments;
        final String trailerNames = trailers;
        // A new form event may not lie in the future: today's is dated now.
        final DateTime formDate = timeFormat.isToday(currentDate)
                ? timeFormat.getHomeTerminalNow() : currentDate.withTime(23, 59, 59, 0);

        // Disabling save first blocks a second save while this one runs; on failure
        // checkSaveAvailable restores the state.
        processCommand(() -> getView().setSaveDisable());
        // The day is checked again at save time, so an event stored after the form was loaded is
        // updated and not duplicated.
        addDisposable(logFormModel.hasLogFormEvent(currentDate)
                .flatMapCompletable(hasEvent -> hasEvent
                        ? logFormModel.fetchLogFormEvent(currentDate).flatMapCompletable(event -> {
                            event.shippingDocNum = shipping;
                            event.trailers = trailerNames;
                            event.coDriver.setTarget(selectedCoDriver);
                            // Clearing the synced flag makes the upload started below send the
                            // changed event again.
                            event.setSyncedWithCloud(false);
                            return logFormModel.updateLogFormData(event);
                        })
                        : logFormModel.storeLogFormData(formDate, data, selectedCoDriver, shipping, trailerNames))
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(() -> {
                    Timber.d("saveLogForm | OK");
                    // The upload starts only after the store or update completes, so it sees the
                    // new values.
                    appHelper.startEventDataCloudUpload(eventRepository);
                    processCommand(() -> getView().exit());
                }, e -> {
                    Timber.e(e, "saveLogForm | FAIL");
                    processCommand(() -> getView().saveFailed(e.getMessage()));
                    checkSaveAvailable();
                }));
    }

    private boolean hasLogFormEvent() {
        // Only an id above zero counts as a stored event; a present object with id 0 or below is
        // treated as absent.
        return logFormEvent != null && logFormEvent._id > 0;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
