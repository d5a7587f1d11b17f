/*
 * Converts one event record read from the device into the app's DriveEvent by copying the header,
 * the driver and co-driver identity (section 1), the carrier and vehicle data (section 2) and the
 * record details (section 3) into a DriveEvent builder. It also adds data from outside the record:
 * the vehicle, ELD, driver and co-driver currently selected in the driver context, and an
 * approximate place name when the record has coordinates but no description. The caller's storage
 * flag becomes the event's storage origin code. Nothing is kept between calls, so each call builds
 * a new event from its arguments and the current context.
 */
package com.selredex.bt_rework.protocol.service.event_fetching.mapper;

import android.text.TextUtils;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.bt_rework.entities.event.EldEvent;
import com.selredex.bt_rework.entities.event.Section1;
import com.selredex.bt_rework.entities.event.Section2;
import com.selredex.bt_rework.entities.event.Section3;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.event.cloud.dictionary.StorageOrigin;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.ui.context.model.DriverContextModel;

import hugo.weaving.DebugLog;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Context-scoped and injected, so classes in the same scope share the driver context used to
 * enrich events.
 */
@ContextScope
public final class EventMapperImpl implements EventMapper {

    /**
     * Supplies the selected vehicle, ELD, driver and co-driver that are attached to each mapped
     * event.
     */
    private final DriverContextModel driverContextModel;
    /**
     * Looks up a place description from coordinates when the record has none.
     */
    private final ApproximateLocation approximateLocation;


    @Inject
    public EventMapperImpl(final DriverContextModel driverContextModel, final ApproximateLocation approximateLocation) {
        this.driverContextModel = driverContextModel;
        this.approximateLocation = approximateLocation;
    }


    /**
     * Expects the record to have all three sections, because each one is read without a null
     * check. Seconds-based device times are converted to milliseconds for DateTime.
     */
    @DebugLog
    @Override
    public DriveEvent map(final EldEvent protocolEvent, final boolean hasDynamicStorage) {

        final DriveEvent.Builder eventBuilder = DriveEvent.Builder();

        eventBuilder.setOccurrence(new DateTime(TimeUnit.SECONDS.toMillis(protocolEvent.getTimeStamp())));
        eventBuilder.setSequenceId((int) protocolEvent.getSequenceValue());
        eventBuilder.setRecordOrigin((int) protocolEvent.getEventOrigin());

        final Section1 section1 = protocolEvent.getSection1();

        section1.getEventID();
        eventBuilder.setLogin(section1.getDriverLogin());
        eventBuilder.setFirstName(section1.getDriverFirstName());
        eventBuilder.setLastName(section1.getDriverLastName());
        eventBuilder.setLicence(section1.getDriverLicense());
        eventBuilder.setState(section1.getLicenseState());

        eventBuilder.setCoDriverLogin(section1.getCoDriverLogin());
        eventBuilder.setCoDriverFirstName(section1.getCoDriverFirstName());
        eventBuilder.setCoDriverLastName(section1.getCoDriverLastName());

        final Section2 section2 = protocolEvent.getSection2();

        eventBuilder.setCarrierName(section2.getCarrierName());
        eventBuilder.setUsDotNumber(section2.getCarrierUSDOTNumber());
        eventBuilder.setCmvPowerUnit(section2.getCMVPowerUnitNumber());
        eventBuilder.setCmvVin(section2.getCMVVIN());
        eventBuilder.setTrailerNumber(section2.getTrailerNumbers());

        final Section3 section3 = protocolEvent.getSection3();

        // A zero date means the record was not certified, so the certified date is left unset
        // instead of becoming the epoch.
        if (section3.getDateOfTheCertifiedRecord() != 0) {
            eventBuilder.setDateOfCertifiedRecord(new DateTime(TimeUnit.SECONDS.toMillis(section3.getDateOfTheCertifiedRecord())));
        }

        // Section 3 status, origin, type, code and date-time are set after the header values, so
        // these builder calls follow the earlier setRecordOrigin and setOccurrence calls.
        eventBuilder.setRecordStatus(section3.getEventRecordStatus());
        eventBuilder.setRecordOrigin(section3.getEventRecordOrigin());
        eventBuilder.setEventType(section3.getEventType());
        eventBuilder.setEventCode(section3.getEventCode());
        eventBuilder.setOccurrence(new DateTime(TimeUnit.SECONDS.toMillis(section3.getEventDateTime())));

        section2.getTimeZoneOffset();
        section2.getOrderNumber();

        // A missing odometer becomes 0. If the value carries a fraction, longValue() drops it, so
        // 1234.7 is stored as 1234. The same number is used for both the total-miles field and the
        // odometer field.
        final float odometer = section3.getTotalVehicleMiles() == null
                ? 0
                : section3.getTotalVehicleMiles().longValue();
        eventBuilder.setTotalVehicleMiles(odometer);
        eventBuilder.setOdometer(odometer);

        eventBuilder.setAccumulatedVehicleMiles(section3.getAccumulatedVehicleMiles() == null
                ? 0
                : section3.getAccumulatedVehicleMiles().longValue());

        // Handled like the odometer: null becomes 0, any fraction is dropped, and the result fills
        // both the total and the plain engine-hours fields.
        final float engineHours = section3.getTotalEngineHours() == null
                ? 0
                : section3.getTotalEngineHours().longValue();
        eventBuilder.setTotalEngineHours(engineHours);
        eventBuilder.setEngineHours(engineHours);

        eventBuilder.setElapsedEngineHours(section3.getElapsedEngineHours() == null
                ? 0
                : section3.getElapsedEngineHours().longValue());

        // Missing coordinates become 0, which also turns off the approximation check below.
        float lat = section3.getLatitude() == null ? 0 : section3.getLatitude();
        float lng = section3.getLongitude() == null ? 0 : section3.getLongitude();

        eventBuilder.setLatitude(lat);
        eventBuilder.setLongitude(lng);

        // events with valid coordinates but no location description get an approximate location
        boolean isApproximationNeeded = lat != 0
                && !Float.isNaN(lat)
                && lng != 0
                && !Float.isNaN(lng)
                && TextUtils.isEmpty(section3.getLocationDescription());

        // For example, lat 41.88 and lng -87.63 with an empty description trigger a lookup. With
        // lat 0 or NaN, the record's own description (possibly empty) is kept.
        String locationDescription = isApproximationNeeded
                ? approximateLocation.getApproximateLocationDescrition(lat, lng)
                : section3.getLocationDescription();

        eventBuilder.setLocation(locationDescription);

        eventBuilder.setDistanceSinceLastValidCoordinates(section3.getDistanceSinceLastValidCoordinates());

        // The three diagnostic values are stored as their String.valueOf text.
        eventBuilder.setMalfunctionIndicatorStatus(String.valueOf(section3.getMalfunctionIndicatorStatus()));
        eventBuilder.setMalfunctionDiagnosticCode(String.valueOf(section3.getMalfunctionDiagnosticCode()));
        eventBuilder.setDataDiagnosticEventIndicatorStatus(String.valueOf(section3.getDataDiagnosticEventIndicatorStatus()));

        eventBuilder.setComment(section3.getCommentAnnotation());

        eventBuilder.setDeviceSerialNum(section3.getDeviceSN());
        // The vehicle is attached only if one is selected. If that vehicle has no ELD, the
        // connected serial becomes an empty string rather than null.
        if (driverContextModel.getSelectedVehicle() != null) {
            eventBuilder.setConnectedVehicleSerialNum(driverContextModel.getSelectedVehicle().getEld() != null
                    ? driverContextModel.getSelectedVehicle().getEld().getSerialNumber()
                    : "");

            eventBuilder.setVehicle(driverContextModel.getSelectedVehicle());
        }

        if (driverContextModel.getSelectedEld() != null) {
            eventBuilder.setEld(driverContextModel.getSelectedEld());
        }

        // Only identified events get the context driver and co-driver. Unidentified events are
        // mapped without them.
        if (protocolEvent.isIdentified() && driverContextModel.getDriver() != null) {
            eventBuilder.setDriver(driverContextModel.getDriver());
        }

        if (protocolEvent.isIdentified() && driverContextModel.getSelectedCoDriver() != null) {
            eventBuilder.setCoDriver(driverContextModel.getSelectedCoDriver());
        }

        String shippingDocNum;
        // A leading "!" on the shipping document number is a marker. It is removed and the
        // leap-year-fixed flag is set, so "!ABC123" is stored as "ABC123" with the flag true.
        // replaceFirst removes only that first "!". A null number stays null.
        if (section2.getShippingDocumentNumber() != null && section2.getShippingDocumentNumber().startsWith("!")) {
            shippingDocNum = section2.getShippingDocumentNumber().replaceFirst("!", "");
            eventBuilder.setLeapYearFixed(true);
        } else {
            shippingDocNum = section2.getShippingDocumentNumber();
        }
        eventBuilder.setShippingDocNum(shippingDocNum);

        // The caller's storage flag picks Dynamic or Static, and the enum's code is stored.
        eventBuilder.setStorageOrigin((hasDynamicStorage ? StorageOrigin.Dynamic : StorageOrigin.Static).getCode());
        return eventBuilder.build();
    }
}
