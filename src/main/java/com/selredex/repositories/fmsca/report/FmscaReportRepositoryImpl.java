/*
 * Builds a comma-separated roadside report file from the driver's drive events, and hands a
 * finished file to upload or email services. createFileReport first collects the driver, co-driver
 * and vehicle ids referenced by events that pass the type/code whitelist, then loads those
 * records. It then writes the fixed sections in order: header, users, CMVs, event list,
 * annotations, certifications, malfunctions, login/logout, engine power-up/shutdown, unidentified
 * driver records, and an end-of-file check value. Every data row passes through makeLineCheckSum,
 * which prints the row and its checksum, clears the shared StringBuilder, and keeps the checksum
 * for the final value. One order-number map is shared by the user, vehicle and event rows, so an
 * id keeps the same number across sections; it is reset for each report, which is why the build
 * method is synchronized.
 */
package com.selredex.repositories.fmsca.report;

import android.content.Context;
import android.support.annotation.WorkerThread;

import com.selredex.api.CommonApiService;
import com.selredex.api.EmailUploadApiService;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.Carrier;
import com.selredex.models.Eld;
import com.selredex.models.FMCSAUploadResponse;
import com.selredex.models.driver.Driver;
import com.selredex.models.driver.TinyDriver;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.models.vehicle.VehicleContext;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.roadside.model.RoadReviewDataHolder;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.DistanceUtil;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.comparators.OccurrenceDateTimeDriveEventComparator;
import com.selredex.utils.transfer.CheckSumUtil;

import io.reactivex.Single;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Holds per-instance report state (order numbers, number formatter), so one instance builds one
 * report at a time through the synchronized createFileReport.
 */
@ContextScope
public class FmscaReportRepositoryImpl implements FmscaReportRepository {

    /**
     * Row terminator for every line written; a carriage return alone, not the platform line
     * separator.
     */
    private static final char newLine = '\r';
    private static final char comma = ',';
    private static final String semicolon = ";";
    private static final String commaStr = String.valueOf(comma);
    /**
     * Last order number handed out by getOrderNumbersMap; 0 means none has been assigned yet, so
     * the first key gets 1.
     */
    private int orderNumberTempMax = 0;

    private final Context appContext;

    private final VehicleDao vehicleDao;
    private final TinyDriverDao tinyDriverDao;
    private final DriverDao driverDao;
    private final AuthPreferences authPreferences;
    private final CommonApiService commonApiService;
    private final DriverRepository driverRepository;
    private final VehicleRepository vehicleRepository;
    private final DriverContextModel driverContextModel;
    private final EmailUploadApiService emailUploadApiService;
    private final TimeFormat timeFormat;

    /**
     * Maps keys such as "drv12" or "cmv7" to their order number, so later sections reuse the
     * number a record got in the user or CMV list.
     */
    private final Map<String, Integer> orderNumbersMap = new HashMap<>();

    /**
     * Platform line separator; replaceComma turns it into ';' so free text can't break a row into
     * two lines.
     */
    private static final String line_break = System.getProperty("line.separator");

    private final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    /**
     * The '#' pattern gives at most two fraction digits and drops trailing zeros; separator and
     * grouping are set again in makeCoordinate before each use.
     */
    private final DecimalFormat coordinateDf = new DecimalFormat("##.##");

    /**
     * Whitelist of "type;code" pairs; an event whose pair is missing is left out of the id
     * collection and out of every section that checks this list.
     */
    private final String[] validEventTypesAndCodes = new String[]{"1;1", "1;2", "1;3", "1;4", "2;1", "2;2", "3;1", "3;2", "3;0", "4;1", "4;2", "4;3", "4;4", "4;5", "4;6", "4;7", "4;8", "4;9", "5;1", "5;2", "6;1", "6;2", "6;3", "6;4", "7;1", "7;2", "7;3", "7;4"};

    /**
     * Dependencies only; no work is done until a report is built or a file is uploaded.
     */
    @Inject
    FmscaReportRepositoryImpl(final Context appContext,
                              final DriverDao driverDao,
                              final VehicleDao vehicleDao,
                              final TinyDriverDao tinyDriverDao,
                              final AuthPreferences authPreferences,
                              final DriverRepository driverRepository,
                              final CommonApiService commonApiService,
                              VehicleRepository vehicleRepository,
                              final DriverContextModel driverContextModel,
                              final EmailUploadApiService emailUploadApiService,
                              final TimeFormat timeFormat) {
        this.appContext = appContext;
        this.vehicleDao = vehicleDao;
        this.tinyDriverDao = tinyDriverDao;
        this.driverDao = driverDao;
        this.authPreferences = authPreferences;
        this.commonApiService = commonApiService;
        this.driverRepository = driverRepository;
        this.vehicleRepository = vehicleRepository;
        this.driverContextModel = driverContextModel;
        this.emailUploadApiService = emailUploadApiService;
        this.timeFormat = timeFormat;

    }

    @Override
    public Single<File> createFileReportAsync(List<RoadReviewDataHolder> roadReviewDataHolderList, String deviceId) {
        // fromCallable defers everything, the file name included, until subscription, and runs it
        // on whatever scheduler the subscriber picks.
        return Single.fromCallable(() -> createFileReport(roadReviewDataHolderList, deviceId, getFmscaReportFileName()));
    }

    @Override
    public Single<FMCSAUploadResponse> uploadFileToCloud(File file, String deviceId) {
        // The file is streamed as a form body under the part name "file", keeping its own name;
        // the device id goes as a separate form-encoded text body.
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody deviceIdRB =
                RequestBody.create(MultipartBody.FORM, deviceId);
        return commonApiService.uploadReportFileToFMCSA(uploadFile,
                deviceIdRB);
    }

    @Override
    public Single<FMCSAUploadResponse> uploadFileByEmail(File file, String deviceId) {
        // Same multipart layout as uploadFileToCloud, but sent to the email upload service and
        // answered with an FMCSAUploadResponse.
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody deviceIdRB =
                RequestBody.create(MultipartBody.FORM, deviceId);
        return emailUploadApiService.sendEmailServiceReport(uploadFile,
                deviceIdRB);
    }

    @Override
    public Single<String> uploadFileByEmailAsync(File file, String deviceId) {
        // Same multipart layout again; this endpoint returns a String, which
        // checkEmailUploadStatus takes back as a job id.
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody deviceIdRB =
                RequestBody.create(MultipartBody.FORM, deviceId);
        return emailUploadApiService.sendEmailServiceReportAsync(uploadFile,
                deviceIdRB);
    }

    @Override
    public Single<FMCSAUploadResponse> checkEmailUploadStatus(String jobId) {
        // Asks the email service for the report job with the given id.
        return emailUploadApiService.getEmailReport(jobId);
    }

    /**
     * Builds the name from five last-name characters, the last two licence characters, the
     * licence's digit sum mod 100, the home-terminal date, a '-' and nine zeros; a last name "Ab"
     * and licence "X1234" give "Ab___34" + "10" + six date digits + "-000000000".
     */
    private String getFmscaReportFileName() {
        final StringBuilder sb = new StringBuilder("");

        final Driver driver = driverContextModel.getDriver();
        final String lastName = driver.getLastName();
        Timber.d("FmscaReportFileName -> lastName = %s", lastName);

        // Takes the first five characters of the last name and pads short or null names with '_'
        // so this part is always five characters long.
        for (int i = 0; i < 5; i++) {
            if (lastName != null && lastName.length() - 1 >= i) {
                sb.append(lastName.charAt(i));
            } else {
                sb.append('_');
            }
        }

        String licenceNum = driver.getLicenseNumber();
        Timber.d("FmscaReportFileName -> licenceNum = %s", licenceNum);


        // i=1 picks the second-to-last licence character and i=0 the last; for a one-character
        // licence "7" this gives "_7", and a null licence gives "__".
        for (int i = 1; i >= 0; i--) {
            if (licenceNum != null && licenceNum.length() - 1 >= i) {
                sb.append(licenceNum.charAt(licenceNum.length() - 1 - i));
            } else {
                sb.append('_');
            }
        }

        if (licenceNum != null) {
            int sumDigits = 0;
            for (int i = 0; i < licenceNum.length(); i++) {
                char c = licenceNum.charAt(i);
                // The character range sits strictly between '/' and ':', which in ASCII is '0' to
                // '9', so letters and symbols add nothing to the sum.
                if ((c > '/') && (c < ':')) {
                    sumDigits += Integer.valueOf(Character.toString(c));
                }
            }

            Timber.d("FmscaReportFileName -> sumDigits = %s", sumDigits);

            // Keeps two digits: a sum of 123 gives "23", and a sum of 7 is padded to "07".
            final int lastTwoNums = sumDigits % 100;
            if (lastTwoNums < 10)
                sb.append("0");
            sb.append(lastTwoNums);


        } else {
            // With no licence number the digit-sum part is written as "00" so the name keeps its
            // length.
            sb.append('0');
            sb.append('0');
        }

        // MMddYY
        final DateTime now = timeFormat.getHomeTerminalNow();
        // Date in home-terminal time, followed by a '-' and nine zeros, which end every name this
        // method makes.
        sb.append(now.toString("MMddYY")).append('-');
        final String fileName = (sb.append("000000000").append("")).toString();

        Timber.d("FmscaReportFileName -> fileName = %s", fileName);
        return fileName;
    }

    /**
     * Adds non-zero driver, co-driver and vehicle target ids from whitelisted events to the given
     * sets; the sets drop duplicates, and a null list adds nothing.
     */
    private void injectCoDriversAndVehicleUsedFromEvents(List<DriveEvent> events, Set<Long> coDrivers, Set<Long> vehicles, Set<Long> drivers) {
        if (events == null) {
            return;
        }

        for (DriveEvent event : events) {
            final String eventType = fixEventType(event);
            final String eventCode = fixEventCode(event);
            if (checkIfValidEventTypeAndCode(eventType, eventCode)) {
                if ((event.vehicle != null) && (event.vehicle.getTargetId() != 0))
                    vehicles.add(event.vehicle.getTargetId());

                if ((event.coDriver != null) && (event.coDriver.getTargetId() != 0))
                    coDrivers.add(event.coDriver.getTargetId());

                if ((event.driver != null) && (event.driver.getTargetId() != 0))
                    drivers.add(event.driver.getTargetId());
            }
        }

    }

    @WorkerThread
    private synchronized File createFileReport(List<RoadReviewDataHolder> roadReviewDataHolderList, String deviceIdentifier, String fileName) {
        // The report is written to the app's external cache directory under the generated name.
        final File file = new File(appContext.getExternalCacheDir(), fileName);

        try {
            //We call this to recreate the file in case it already exists, this way we don't add content to the same file
            if (!file.createNewFile() && file.delete()) {
                createFileReport(roadReviewDataHolderList, deviceIdentifier, fileName);
            }

            //We need to sort the reportList by reportDateTime ASC
            Collections.sort(roadReviewDataHolderList, (o1, o2) -> o1.getReportDateTime().compareTo(o2.getReportDateTime()));

            // Order numbers start over at 1 for each report, so numbers from an earlier build
            // never leak into this one.
            orderNumbersMap.clear();
            orderNumberTempMax = 0;
            final StringBuilder sb = new StringBuilder();
            //Write File Contents
            final FileWriter fw = new FileWriter(file);
            // Nothing reaches the file until the flush at the end; on IOException the writer is
            // not flushed.
            final PrintWriter pw = new PrintWriter(fw);

            // One entry per data row, in write order; fillFileCheckSumVal sums them for the
            // end-of-file value.
            final List<Integer> eventCheckSumLines = new ArrayList<>();

            // Hash sets merge ids seen across all holders and all six event lists, so each record
            // is loaded once.
            final Set<Long> vehicleUsedInEvents = new HashSet<>();
            final Set<Long> coDriversInEvents = new HashSet<>();
            final Set<Long> driversInEvents = new HashSet<>();

            for (RoadReviewDataHolder roadReviewDataHolder : roadReviewDataHolderList) {
                injectCoDriversAndVehicleUsedFromEvents(roadReviewDataHolder.getStatusEvents(), coDriversInEvents, vehicleUsedInEvents, driversInEvents);
                injectCoDriversAndVehicleUsedFromEvents(roadReviewDataHolder.getLoginLogoutEvents(), coDriversInEvents, vehicleUsedInEvents, driversInEvents);
                injectCoDriversAndVehicleUsedFromEvents(roadReviewDataHolder.getCertificationEvents(), coDriversInEvents, vehicleUsedInEvents, driversInEvents);
                injectCoDriversAndVehicleUsedFromEvents(roadReviewDataHolder.getEngineUpAndDownsEvents(), coDriversInEvents, vehicleUsedInEvents, driversInEvents);
                injectCoDriversAndVehicleUsedFromEvents(roadReviewDataHolder.getUnidentifiedEvents(), coDriversInEvents, vehicleUsedInEvents, driversInEvents);
                injectCoDriversAndVehicleUsedFromEvents(roadReviewDataHolder.getInactiveStatusList(), coDriversInEvents, vehicleUsedInEvents, driversInEvents);
            }

            final List<Driver> usersToWriteToReport = new ArrayList<>();
            final List<TinyDriver> coDriversToWriteToReport = new ArrayList<>();
            final List<TinyVehicle> vehiclesToWriteToReport = new ArrayList<>();

            // Lookups are skipped when a set is empty, so the DAOs never get an empty id
            // collection.
            if (!vehicleUsedInEvents.isEmpty())
                vehiclesToWriteToReport.addAll(vehicleDao.loadVehicles(vehicleUsedInEvents));

            if (!coDriversInEvents.isEmpty())
                coDriversToWriteToReport.addAll(tinyDriverDao.loadEntities(coDriversInEvents));

            if (!driversInEvents.isEmpty()) {
                // Drivers load one by one in hash-set order, so apart from the logged-in driver,
                // the user list order is not tied to event order.
                for (Long id : driversInEvents)
                    usersToWriteToReport.add(driverDao.loadDriver(id));
            }

            // The call order is the file layout, and it also sets order numbers: users and CMVs
            // get theirs before the event sections, which then reuse them by key.
            fillHeaderSegment(roadReviewDataHolderList, pw, sb, deviceIdentifier, eventCheckSumLines);

            fillUserList(usersToWriteToReport, coDriversToWriteToReport, pw, sb, eventCheckSumLines);

            fillCmvList(vehiclesToWriteToReport, pw, sb, eventCheckSumLines);

            fillEldEventList(roadReviewDataHolderList, vehiclesToWriteToReport, pw, sb, eventCheckSumLines);

            fillEventAnnotationsCommentsList(roadReviewDataHolderList, pw, sb, eventCheckSumLines);

            fillEventCertificationsList(roadReviewDataHolderList, vehiclesToWriteToReport, pw, sb, eventCheckSumLines);

            fillEventMalfunctionAndDiagnosticList(roadReviewDataHolderList, pw, sb, eventCheckSumLines);

            fillLoginLogoutRecords(roadReviewDataHolderList, pw, sb, eventCheckSumLines);

            fillEngineUpAndShutdowns(roadReviewDataHolderList, pw, sb, eventCheckSumLines);

            fillUnidentifiedDriverEvents(roadReviewDataHolderList, vehiclesToWriteToReport, pw, sb, eventCheckSumLines);

            // Must run last, after every row has added its checksum to eventCheckSumLines.
            fillFileCheckSumVal(pw, eventCheckSumLines);

            pw.flush();
            pw.close();
        } catch (IOException e) {
            // The error is only logged and the same File is returned, so a caller can get a
            // missing or partly written file.
            Timber.e(e);
        }

        return file;
    }

    /**
     * Writes the header section as six checksummed rows: driver, co-driver, vehicle, carrier,
     * shipping document, and current time/position, then a seventh row of ELD identity values.
     */
    private void fillHeaderSegment(List<RoadReviewDataHolder> roadReviewDataHolderList, PrintWriter pw, StringBuilder sb, String deviceIdentifier, List<Integer> eventCheckSumLines) {

        String shippingDocNum = "";
        String trailerNum = "";

        // Shipping and trailer data come only from the last holder, which after the ascending sort
        // in createFileReport is the most recent report day.
        final boolean anyLogFormData = ((roadReviewDataHolderList != null) && !roadReviewDataHolderList.isEmpty()) && (roadReviewDataHolderList.get(roadReviewDataHolderList.size() - 1).getLogFormData() != null);
        if (anyLogFormData) {
            final List<String> shippingDocList = roadReviewDataHolderList.get(roadReviewDataHolderList.size() - 1).getLogFormData().getShippingDocList();
            // Of several shipping documents only the last in the list is used; a null or empty
            // list gives an empty field.
            shippingDocNum = ((shippingDocList != null) && !shippingDocList.isEmpty()) ? shippingDocList.get(shippingDocList.size() - 1) : "";
            trailerNum = roadReviewDataHolderList.get(roadReviewDataHolderList.size() - 1).getLogFormData().getTrailers();
        }

        final Driver driver = driverRepository.getDriver();
        final String driverUsername = authPreferences.getLogin();
        final TinyDriver coDriver = driverRepository.getCoDriver();
        final TinyVehicle vehicle = vehicleRepository.getSelectedVehicle();
        final Eld selectedEld = vehicleRepository.getSelectedEld();
        // The driver, its settings, the activity context and its home terminal are all
        // dereferenced without checks, so each must be present before a report is built.
        final String cycleInterval = String.valueOf(driver.getSettings().getDutyCycle().getCycleDayInterval());
        final Carrier carrier = driverRepository.getMyDriverActivityContext().getHomeTerminal().getCarrier();

        // The carrier row always carries "000000" in this field, while the time offset beside it
        // comes from the home terminal.
        final String formattedTime = "000000";
        final DateTime dateTime = timeFormat.getHomeTerminalNow();
        final String offset = timeFormat.getHomeTerminalUtcOffset(dateTime);

        // The last vehicle context for today is fetched only when a vehicle is selected; otherwise
        // the position row uses placeholders.
        final VehicleContext lastPos = (vehicle != null) ? vehicleRepository.getLastForDayVehicleContext(vehicle, dateTime) : null;

        pw.print("ELD File Header Segment:");
        pw.print(newLine);
        // Clears the shared builder before the first row; from here on makeLineCheckSum clears it
        // after each row.
        sb.setLength(0);

        sb.append(replaceComma(driver.getLastName()));
        sb.append(comma);
        sb.append(replaceComma(driver.getFirstName()));
        sb.append(comma);
        sb.append(replaceComma(driverUsername));
        sb.append(comma);
        sb.append(replaceComma(driver.getLicenseState()));
        sb.append(comma);
        sb.append(replaceComma(driver.getLicenseNumber()));

        // Each makeLineCheckSum call ends one header row, so the builder is empty again for the
        // next block.
        makeLineCheckSum(pw, sb, eventCheckSumLines);

        if (coDriver != null) {
            sb.append(replaceComma(coDriver.getLastName()));
            sb.append(comma);
            sb.append(replaceComma(coDriver.getFirstName()));
            sb.append(comma);
            sb.append(replaceComma(coDriver.makeCoDriverUserName()));
        } else {
            // Without a co-driver, two bare commas keep the three-field layout of this row.
            sb.append(comma);
            sb.append(comma);
        }

        makeLineCheckSum(pw, sb, eventCheckSumLines);

        if (vehicle != null) {
            sb.append(replaceComma(vehicle.getName()));
            sb.append(comma);
            sb.append(prefixVinWithMinus(replaceComma(vehicle.getVin())));
            sb.append(comma);
            sb.append(replaceComma(trailerNum));
        } else {
            // Without a vehicle, two commas still yield three empty fields (name, VIN, trailer),
            // so the row stays in place.
            sb.append(comma);
            sb.append(comma);
        }

        makeLineCheckSum(pw, sb, eventCheckSumLines);

        if (carrier != null) {
            sb.append(replaceComma(carrier.getUsDotNumber()));
            sb.append(comma);
            sb.append(replaceComma(carrier.getCompanyName()));
            sb.append(comma);
            sb.append(cycleInterval);
            sb.append(comma);
            sb.append(formattedTime);
            sb.append(comma);
            sb.append(offset);
        } else {
            // Four commas keep the carrier row at five empty fields when no carrier is set.
            sb.append(comma);
            sb.append(comma);
            sb.append(comma);
            sb.append(comma);
        }

        makeLineCheckSum(pw, sb, eventCheckSumLines);

        // Shipping document number followed by a fixed "0" field.
        sb.append(replaceComma(shippingDocNum));
        sb.append(comma);
        sb.append("0");

        makeLineCheckSum(pw, sb, eventCheckSumLines);

        // Current home-terminal date and time, then position data from the last vehicle context.
        sb.append(dateTime.toString("MMddYY"));
        sb.append(comma);
        sb.append(dateTime.toString("HHmmss"));
        sb.append(comma);

        if (lastPos != null) {
            sb.append(makeCoordinate(lastPos.getLatitude()));
            sb.append(comma);
            sb.append(makeCoordinate(lastPos.getLongitude()));
            sb.append(comma);
            // Odometer is converted with metersToMiles and truncated by fixMiles; engine hours are
            // divided by 60 with two decimals, so 90 becomes "1.50".
            sb.append(fixMiles(DistanceUtil.metersToMiles(lastPos.getOdometer())));
            sb.append(comma);
            sb.append(String.format(Locale.US, "%.2f", (fixNegativeEngineHours(lastPos.getEngineHours()) / 60.0f)));
        } else {
            // makeCoordinate(null) returns "M", so with no position this row ends "M,M,0,0.10".
            sb.append(makeCoordinate(null));
            sb.append(comma);
            sb.append(makeCoordinate(null));
            sb.append(comma);
            sb.append(0);
            sb.append(comma);
            sb.append(String.format(Locale.US, "%.2f", 0.1f));
        }

        makeLineCheckSum(pw, sb, eventCheckSumLines);

        //Eld Registration ID
        sb.append("H0CU");
        sb.append(comma);
        //End of Eld Registration ID

        //SA Assigned Eld Id
        sb.append("ELDMCB");
        sb.append(comma);
        //End of Sa Assigned Eld Id

        //Eld Authentication value
        sb.append(makeEldAuthentication(((selectedEld != null) && (selectedEld.getSerialNumber() != null)) ? selectedEld.getSerialNumber() : ""));
        sb.append(comma);
        //End of Eld Authentication value

        sb.append(deviceIdentifier);

        // The last header row: the two fixed identifiers, the authentication value from the
        // selected ELD's serial (empty if none), and the device identifier.
        makeLineCheckSum(pw, sb, eventCheckSumLines);
    }

    /**
     * Writes one "D" row per driver and per extra co-driver, and gives each row its order number.
     */
    private void fillUserList(List<Driver> drivers, List<TinyDriver> tinyDrivers, PrintWriter pw, StringBuilder sb, List<Integer> eventCheckSumLines) {
        final Driver origDriver = driverRepository.getDriver();
        boolean found = false;

        for (final Driver driver : drivers) {
            // Checks whether the logged-in driver is already among the drivers found in events.
            if (driver.getId() == origDriver.getId()) {
                found = true;
                break;
            }
        }

        if (!found) {
            // The logged-in driver is put first when missing, so it gets order number 1, since
            // neither the header nor any earlier call assigns numbers.
            drivers.add(0, origDriver);
        }

        // Ids of drivers already written; a co-driver with one of these ids is skipped so no
        // person is listed twice.
        final Set<Long> userIds = new HashSet<>();
        for (Driver driver : drivers) {
            userIds.add(driver.getId());
        }

        pw.print("User List:");
        pw.print(newLine);

        for (Driver driver : drivers) {
            //Order Number
            sb.append(getOrderNumbersMap(keyDriverOrder(driver.getId())));
            sb.append(comma);
            //User Type (D: Driver)
            sb.append("D");
            sb.append(comma);
            //Last Name
            sb.append(replaceComma(driver.getLastName()));
            sb.append(comma);
            //First Name
            sb.append(replaceComma(driver.getFirstName()));

            makeLineCheckSum(pw, sb, eventCheckSumLines);
        }

        // Co-drivers get "codrv" keys, numbered apart from the "drv" keys even for the same id.
        for (TinyDriver tinyDriver : tinyDrivers) {
            if (userIds.contains(tinyDriver.getId())) {
                continue;
            }

            //Order Number
            sb.append(getOrderNumbersMap(keyCoDriverOrder(tinyDriver.getId())));
            sb.append(comma);
            //User Type (D: Driver)
            sb.append("D");
            sb.append(comma);
            //Last Name
            sb.append(replaceComma(tinyDriver.getLastName()));
            sb.append(comma);
            //First Name
            sb.append(replaceComma(tinyDriver.getFirstName()));

            makeLineCheckSum(pw, sb, eventCheckSumLines);
        }

    }

    /**
     * Writes the selected vehicle first, then each vehicle found in events, skipping the selected
     * one so it appears once.
     */
    private void fillCmvList(List<TinyVehicle> vehicles, PrintWriter pw, StringBuilder sb, List<Integer> eventCheckSumLines) {
        final TinyVehicle vehicle = vehicleRepository.getSelectedVehicle();

        pw.print("CMV List:");
        pw.print(newLine);

        // The selected vehicle is written first, so it gets the next free order number, right
        // after all users.
        if (vehicle != null) {
            //Order Number
            sb.append(getOrderNumbersMap(keyVehicleOrder(vehicle.getId())));
            sb.append(comma);
            //Unit Number
            sb.append(replaceComma(vehicle.getName()));
            sb.append(comma);
            //VIN
            sb.append(prefixVinWithMinus(replaceComma(vehicle.getVin())));
            makeLineCheckSum(pw, sb, eventCheckSumLines);
        }

        // Event vehicles follow in the order the DAO returned them; each gets a "cmv" key that
        // event rows reuse.
        for (TinyVehicle tvehicle : vehicles) {
            if ((vehicle != null) && tvehicle.getId() == vehicle.getId()) {
                continue;
            }
            //Order Number
            sb.append(getOrderNumbersMap(keyVehicleOrder(tvehicle.getId())));
            sb.append(comma);
            //Unit Number
            sb.append(replaceComma(tvehicle.getName()));
            sb.append(comma);
            //VIN
            sb.append(prefixVinWithMinus(replaceComma(tvehicle.getVin())));
            makeLineCheckSum(pw, sb, eventCheckSumLines);
        }
    }

    /**
     * Merges status and inactive events, works out per-event mile and hour deltas, and writes one
     * row per whitelisted event. The delta fields and recordStatus are written back onto the
     * caller's DriveEvent objects.
     */
    private void fillEldEventList(List<RoadReviewDataHolder> roadReviewDataHolderList, List<TinyVehicle> vehiclesInEvents, PrintWriter pw, StringBuilder sb, List<Integer> eventCheckSumLines) {
        pw.print("ELD Event List:");
        pw.print(newLine);

        final List<DriveEvent> allDriveEvents = new ArrayList<>();

        final List<DriveEvent> inactiveEvents = new ArrayList<>();

        // Status lists are added without a null check, while inactive lists may be null and are
        // then skipped.
        for (RoadReviewDataHolder data : roadReviewDataHolderList) {
            allDriveEvents.addAll(data.getStatusEvents());
            final List<DriveEvent> tempInactives = data.getInactiveStatusList();
            if (tempInactives != null) {
                inactiveEvents.addAll(tempInactives);
            }
        }

        // First pass, in holder order over status events only: each event gets the change from
        // itself to the next one, and the last event has no next one to compare with.
        int size = allDriveEvents.size();
        DriveEvent oldEvent = null;
        DriveEvent newEvent = null;
        for (int i = 0; i < size; i++) {
            newEvent = allDriveEvents.get(i);
            if (oldEvent != null) {

                // Uses the larger of the two distance fields, so totalVehicleMiles 1200 and
                // odometer 1300 count as 1300; engine hours use the same rule.
                float curVehicleMiles = newEvent.totalVehicleMiles > newEvent.odometer ? newEvent.totalVehicleMiles : newEvent.odometer;
                float prevVehicleMiles = oldEvent.totalVehicleMiles > oldEvent.odometer ? oldEvent.totalVehicleMiles : oldEvent.odometer;
                float curEngineHours = newEvent.totalEngineHours > newEvent.engineHours ? newEvent.totalEngineHours : newEvent.engineHours;
                float prevEngineHours = oldEvent.totalEngineHours > oldEvent.engineHours ? oldEvent.totalEngineHours : oldEvent.engineHours;

                // The delta is stored on the earlier event: if the next reading is 1500 and this
                // one is 1300, this event gets 200 before the metersToMiles conversion.
                oldEvent.accumulatedVehicleMiles = curVehicleMiles - prevVehicleMiles;
                oldEvent.elapsedEngineHours = curEngineHours - prevEngineHours;
            }
            oldEvent = newEvent;
        }

        // Inactive events are merged in only after the first pass, so they played no part in the
        // active events' deltas.
        allDriveEvents.addAll(inactiveEvents);

        size = allDriveEvents.size();

        // Sorts by occurrence time, so the second pass and the written rows follow time order, not
        // holder order.
        Collections.sort(allDriveEvents, new OccurrenceDateTimeDriveEventComparator());

        oldEvent = null;
        newEvent = null;
        for (int i = 0; i < size; i++) {
            newEvent = allDriveEvents.get(i);
            // Second pass: each inactive event with a later neighbor gets record status 2 and a
            // delta to the next event in time order; active events keep the values from the first
            // pass.
            if ((oldEvent != null) && !oldEvent.isActive) {
                oldEvent.recordStatus = 2;

                float curVehicleMiles = newEvent.totalVehicleMiles > newEvent.odometer ? newEvent.totalVehicleMiles : newEvent.odometer;
                float prevVehicleMiles = oldEvent.totalVehicleMiles > oldEvent.odometer ? oldEvent.totalVehicleMiles : oldEvent.odometer;
                float curEngineHours = newEvent.totalEngineHours > newEvent.engineHours ? newEvent.totalEngineHours : newEvent.engineHours;
                float prevEngineHours = oldEvent.totalEngineHours > oldEvent.engineHours ? oldEvent.totalEngineHours : oldEvent.engineHours;

                oldEvent.accumulatedVehicleMiles = curVehicleMiles - prevVehicleMiles;
                oldEvent.elapsedEngineHours = curEngineHours - prevEngineHours;
            }
            oldEvent = newEvent;
        }

        // Deltas of 10000 miles or more, or 100 engine hours or more, are treated as impossible
        // and written as 0. This check uses the values after conversion to miles and after the
        // division by 60.
        for (DriveEvent event : allDriveEvents) {

            if (DistanceUtil.metersToMiles(event.accumulatedVehicleMiles) >= 10000.0f) {
                event.accumulatedVehicleMiles = 0.0f;
            }

            if ((event.elapsedEngineHours / 60.0f) >= 100.0f) {
                event.elapsedEngineHours = 0.0f;
            }

            // Events with no driver target are credited to the logged-in driver, whose "drv" key
            // already has a number from the user list.
            final long driverId = ((event.driver != null) && (event.driver.getTargetId() != 0)) ? event.driver.getTargetId() : driverRepository.getDriver().getId();

            //Seq ID Number
            final int sequenceId = event.sequenceId;
            //Record Status
            final int recordStatus = event.recordStatus;
            //Record Origin
            final int recordOrigin = event.recordOrigin;
            //Driver Event Type
            final String eventType = fixEventType(event);
            //Driver Event Code
            final String eventCode = fixEventCode(event);

            // Whitelist filtering happens after the delta passes, so a dropped event has still
            // served as a neighbor in the delta math.
            if (!checkIfValidEventTypeAndCode(eventType, eventCode)) {
                Timber.d("Skipping Event to be ad into Output File report -> event = %s", event);
                continue;
            }

            //Event Date
            final String eventDate = event.occurrence.toString("MMddYY");
            //Event Time
            final String eventTime = event.occurrence.toString("HHmmss");
            //Accumulated Vehicle Miles
            final String accumulatedVehicleMiles = String.valueOf(fixMiles(DistanceUtil.metersToMiles(event.accumulatedVehicleMiles)));
            // Value written as a truncated integer; NaN or negative deltas become 0 through
            // fixMiles.
            Timber.d("fillEldEventList -> Accumulated Vehicle Miles: %s", accumulatedVehicleMiles);
            //Elapsed Engine Hours
            final String elapsedEngineHours = String.format(Locale.US, "%.2f", (fixNegativeEngineHours(event.elapsedEngineHours) / 60.0f));
            Timber.d("fillEldEventList -> Elapsed Engine Hours: %s", elapsedEngineHours);

            //Latitude Value
            final String latitude = makeCoordinate(event.latitude);
            //Longitude Value
            final String longitude = makeCoordinate(event.longitude);

            //Distance Last Valid Coordinates
            final int distSinceLastUsedCoords = calcDistanceSinceLastValidCoordinates(event);

            // Vehicle is resolved in three steps: linked vehicle id, then a case-insensitive VIN
            // match among loaded event vehicles, then the selected vehicle. If all three fail it
            // stays -1, and key "cmv-1" takes a new order number.
            long eventVehicleId = ((event.vehicle != null) && (event.vehicle.getTargetId() != 0)) ? event.vehicle.getTargetId() : -1l;

            if (eventVehicleId == -1l) {
                for (TinyVehicle vehicle : vehiclesInEvents) {
                    if ((event.cmvVin != null) && (vehicle.getVin() != null) && event.cmvVin.equalsIgnoreCase(vehicle.getVin())) {
                        eventVehicleId = vehicle.getId();
                        break;
                    }
                }
            }

            if (eventVehicleId == -1l && vehicleRepository.getSelectedVehicle() != null) {
                eventVehicleId = vehicleRepository.getSelectedVehicle().getId();
            }

            //CMV Order
            final int cmvOrder = getOrderNumbersMap(keyVehicleOrder(eventVehicleId));

            //Origin ID
            final String originId = "0";
            //Sequence ID of the Malfunction or data diagnostic event
            final String matchingMalfunctionId = "0";
            //Event data CheckSum
            //Formula is Event Type + Event Code + Event Date + Event Time + Accumulated Vehicle Miles + Elapsed Engine Hours + Latitude Value + Longitude Value + Event Data Value
            final String eventDataCheckSum = makeEventDataCheckSum(((eventType + eventCode + eventDate + eventTime +
                    accumulatedVehicleMiles + elapsedEngineHours + latitude + longitude + ((event.cmvPowerUnit == null) ? "" : event.cmvPowerUnit))));

            // Sequence ids are written in lowercase hex, so 26 becomes "1a".
            sb.append(Long.toHexString(sequenceId));
            sb.append(comma);
            sb.append(String.valueOf(recordStatus));
            sb.append(comma);
            sb.append(String.valueOf(recordOrigin));
            sb.append(comma);
            sb.append(eventType);
            sb.append(comma);
            sb.append(eventCode);
            sb.append(comma);
            sb.append(eventDate);
            sb.append(comma);
            sb.append(eventTime);
            sb.append(comma);
            sb.append(accumulatedVehicleMiles);
            sb.append(comma);
            sb.append(elapsedEngineHours);
            sb.append(comma);
            sb.append(latitude);
            sb.append(comma);
            sb.append(longitude);
            sb.append(comma);
            sb.append(distSinceLastUsedCoords);
            sb.append(comma);
            sb.append(cmvOrder);
            sb.append(comma);
            sb.append(getOrderNumbersMap(keyDriverOrder(driverId)));
            sb.append(comma);
            sb.append(originId);
            sb.append(comma);
            sb.append(matchingMalfunctionId);
            sb.append(comma);
            sb.append(eventDataCheckSum);
            makeLineCheckSum(pw, sb, eventCheckSumLines);
        }

    }

    /**
     * Writes a row for each status event that has a comment, or has location text but an unusable
     * position.
     */
    private void fillEventAnnotationsCommentsList(List<RoadReviewDataHolder> roadReviewDataHolderList, PrintWriter pw, StringBuilder sb, List<Integer> eventCheckSumLines) {
        pw.print("ELD Event Annotations or Comments:");
        pw.print(newLine);

        final String userName = authPreferences.getLogin();
        final List<DriveEvent> allDriveEvents = new ArrayList<>();
        for (RoadReviewDataHolder data : roadReviewDataHolderList) {
            allDriveEvents.addAll(data.getStatusEvents());
        }

        for (DriveEvent event : allDriveEvents) {
            //Seq ID Number
            final long sequenceId = event.sequenceId;
            //Event Date
            final String eventDate = event.occurrence.toString("MMddYY");
            //Event Time
            final String eventTime = event.occurrence.toString("HHmmss");
            //Location Description
            final String locationDesc = (event.location == null) ? "" : event.location;
            //Event Annotation
            final String eventAnnotation = (event.comment == null) ? "" : event.comment;
            // A position counts as unusable when either coordinate is null, NaN or exactly 0.0.
            final boolean coordinateInvalidAno = (event.latitude == null) || (event.longitude == null) || Float.isNaN(event.latitude) || Float.isNaN(event.longitude) || (event.latitude == 0.0f) || (event.longitude == 0.0f);

            // Skipped only when there is no comment and either there is no location text or the
            // position is usable; so a location "Exit 12" with latitude 0.0 still gets a row.
            boolean isValid = (eventAnnotation.isEmpty() && (locationDesc.isEmpty() || !coordinateInvalidAno));

            if (isValid)
                continue;

            sb.append(Long.toHexString(sequenceId));
            sb.append(comma);
            sb.append(replaceComma(userName));
            sb.append(comma);
            sb.append(replaceComma(eventAnnotation));
            sb.append(comma);
            sb.append(eventDate);
            sb.append(comma);
            sb.append(eventTime);
            sb.append(comma);
            // The location keeps its text only if it is 5 to 60 characters long after the comma
            // replacement; otherwise the field is empty.
            sb.append(fixLocationDescription(replaceComma(locationDesc)));
            makeLineCheckSum(pw, sb, eventCheckSumLines);
        }

    }

    /**
     * Writes certification rows; the event type is fixed at 4, so only codes paired with 4 in the
     * whitelist pass.
     */
    private void fillEventCertificationsList(List<RoadReviewDataHolder> roadReviewDataHolderList, List<TinyVehicle> vehiclesInEvents, PrintWriter pw, StringBuilder sb, List<Integer> eventCheckSumLines) {
        pw.print("Driver's Certification/Recertification Actions:");
        pw.print(newLine);

        final List<DriveEvent> allDriveEvents = new ArrayList<>();

        for (RoadReviewDataHolder data : roadReviewDataHolderList) {
            allDriveEvents.addAll(data.getCertificationEvents());
        }

        for (DriveEvent event : allDriveEvents) {
            //Seq ID Number
            final long sequenceId = event.sequenceId;
            //Event Code
            final String eventCode = fixEventCode(event);

            // With type 4 the whitelist allows codes 1 to 9 only.
            if (!checkIfValidEventTypeAndCode(String.valueOf(4), eventCode)) {
                Timber.d("Skipping Event to be ad into Output File report -> event = %s", event);
                continue;
            }

            //Date Of Certified Record
            final String dateOfCertifiedRecord = event.dateOfCertifiedRecord.toString("MMddYY");
            //Time Of Certified Record
            final String timeOfCertifiedRecord = event.dateOfCertifiedRecord.toString("HHmmss");

            //Date Of Certification/Recertifications/Creation Actions
            final String dateOfCertification = event.occurrence.toString("MMddYY");

            // Same three-step vehicle lookup as the event list; the row ends with that vehicle's
            // order number.
            long eventVehicleId = (event.vehicle != null) && (event.vehicle.getTargetId() != 0) ? event.vehicle.getTargetId() : -1l;

            if (eventVehicleId == -1l) {
                for (TinyVehicle vehicle : vehiclesInEvents) {
                    if ((event.cmvVin != null) && (vehicle.getVin() != null) && event.cmvVin.equalsIgnoreCase(vehicle.getVin())) {
                        eventVehicleId = vehicle.getId();
                        break;
                    }
                }
            }

            if (eventVehicleId == -1l && vehicleRepository.getSelectedVehicle() != null) {
                eventVehicleId = vehicleRepository.getSelectedVehicle().getId();
            }

            sb.append(Long.toHexString(sequenceId));
            sb.append(comma);
            sb.append(eventCode);
            sb.append(comma);
            sb.append(dateOfCertifiedRecord);
            sb.append(comma);
            sb.append(timeOfCertifiedRecord);
            sb.append(comma);
            sb.append(dateOfCertification);
            sb.append(comma);
            sb.append(getOrderNumbersMap(keyVehicleOrder(eventVehicleId)));
            makeLineCheckSum(pw, sb, eventCheckSumLines);
        }

    }

    /**
     * Writes only the section title; no rows and no checksums are added here.
     */
    private void fillEventMalfunctionAndDiagnosticList(List<RoadReviewDataHolder> roadReviewDataHolderList, PrintWriter pw, StringBuilder sb, List<Integer> eventCheckSumLines) {
        pw.print("Malfunctions and Data Diagnostic Events:");
        pw.print(newLine);
    }

    /**
     * Writes login/logout rows under type 5, which the whitelist limits to codes 1 and 2.
     */
    private void fillLoginLogoutRecords(List<RoadReviewDataHolder> roadReviewDataHolderList, PrintWriter pw, StringBuilder sb, List<Integer> eventCheckSumLines) {
        pw.print("ELD Login/Logout Report:");
        pw.print(newLine);

        // Every row carries the logged-in account's name, whatever driver the event belongs to.
        final String userName = authPreferences.getLogin();

        final List<DriveEvent> allDriveEvents = new ArrayList<>();

        for (RoadReviewDataHolder data : roadReviewDataHolderList) {
            allDriveEvents.addAll(data.getLoginLogoutEvents());
        }

        for (DriveEvent event : allDriveEvents) {
            //Seq ID Number
            final long sequenceId = event.sequenceId;
            //Event Code
            final String eventCode = fixEventCode(event);

            if (!checkIfValidEventTypeAndCode(String.valueOf(5), eventCode)) {
                Timber.d("Skipping Event to be ad into Output File report -> event = %s", event);
                continue;
            }

            //Event Date
            final String eventDate = event.occurrence.toString("MMddYY");
            //Event Time
            final String eventTime = event.occurrence.toString("HHmmss");
            //Total Vehicle Miles
            final String accumulatedVehicleMiles = String.valueOf(fixMiles(DistanceUtil.metersToMiles(event.totalVehicleMiles)));
            //Total Engine Hours
            final String elapsedEngineHours = String.format(Locale.US, "%.2f", (event.totalEngineHours / 60.0f));

            sb.append(Long.toHexString(sequenceId));
            sb.append(comma);
            sb.append(eventCode);
            sb.append(comma);
            sb.append(replaceComma(userName));
            sb.append(comma);
            sb.append(eventDate);
            sb.append(comma);
            sb.append(eventTime);
            sb.append(comma);
            sb.append(accumulatedVehicleMiles);
            sb.append(comma);
            sb.append(elapsedEngineHours);
            makeLineCheckSum(pw, sb, eventCheckSumLines);
        }
    }

    /**
     * Writes engine power-up/shutdown rows under type 6, which the whitelist limits to codes 1 to
     * 4, with totals, position, vehicle, trailer and shipping data.
     */
    private void fillEngineUpAndShutdowns(List<RoadReviewDataHolder> roadReviewDataHolderList, PrintWriter pw, StringBuilder sb, List<Integer> eventCheckSumLines) {
        pw.print("CMV Engine Power-Up and Shut Down Activity:");
        pw.print(newLine);

        final List<DriveEvent> allDriveEvents = new ArrayList<>();

        for (RoadReviewDataHolder data : roadReviewDataHolderList) {
            allDriveEvents.addAll(data.getEngineUpAndDownsEvents());
        }

        for (DriveEvent event : allDriveEvents) {
            //Seq ID Number
            final long sequenceId = event.sequenceId;
            final String eventCode = fixEventCode(event);

            if (!checkIfValidEventTypeAndCode(String.valueOf(6), eventCode)) {
                Timber.d("Skipping Event to be ad into Output File report -> event = %s", event);
                continue;
            }

            //Event Date
            final String eventDate = event.occurrence.toString("MMddYY");
            //Event Time
            final String eventTime = event.occurrence.toString("HHmmss");
            //Total Vehicle Miles
            final String accumulatedVehicleMiles = String.valueOf(fixMiles(DistanceUtil.metersToMiles(event.totalVehicleMiles)));
            //Total Engine Hours
            final String elapsedEngineHours = String.format(Locale.US, "%.2f", (fixNegativeEngineHours(event.totalEngineHours) / 60.0f));
            //Latitude Value
            final String latitude = makeCoordinate(event.latitude);
            //Longitude Value
            final String longitude = makeCoordinate(event.longitude);
            // Name and VIN come from the linked vehicle when it resolves, else from the event's
            // own power-unit and VIN fields; event.vehicle itself must not be null.
            final String cmvName = (event.vehicle.getTarget() != null) ? event.vehicle.getTarget().getName() : ((event.cmvPowerUnit == null) ? "" : event.cmvPowerUnit);

            final String cmvVin = (event.vehicle.getTarget() != null) ? event.vehicle.getTarget().getVin() : ((event.cmvVin == null) ? "" : event.cmvVin);

            final String shippingDocNum = (event.shippingDocNum == null) ? "" : event.shippingDocNum;

            final String trailer = (event.trailerNumber == null) ? "" : event.trailerNumber;

            sb.append(Long.toHexString(sequenceId));
            sb.append(comma);
            sb.append(eventCode);
            sb.append(comma);
            sb.append(eventDate);
            sb.append(comma);
            sb.append(eventTime);
            sb.append(comma);
            sb.append(accumulatedVehicleMiles);
            sb.append(comma);
            sb.append(elapsedEngineHours);
            sb.append(comma);
            sb.append(latitude);
            sb.append(comma);
            sb.append(longitude);
            sb.append(comma);
            sb.append(replaceComma(cmvName));
            sb.append(comma);
            sb.append(prefixVinWithMinus(replaceComma(cmvVin)));
            sb.append(comma);
            sb.append(replaceComma(trailer));
            sb.append(comma);
            sb.append(replaceComma(shippingDocNum));
            makeLineCheckSum(pw, sb, eventCheckSumLines);
        }

    }

    /**
     * Writes unidentified-driver rows. Mile and hour deltas are set only on a driving event
     * directly followed by a stop, and stop events are never written.
     */
    private void fillUnidentifiedDriverEvents(List<RoadReviewDataHolder> roadReviewDataHolderList, List<TinyVehicle> vehiclesInEvents, PrintWriter pw, StringBuilder sb, List<Integer> eventCheckSumLines) {
        pw.print("Unidentified Driver Profile Records:");
        pw.print(newLine);

        final List<DriveEvent> allDriveEvents = new ArrayList<>();
        for (RoadReviewDataHolder data : roadReviewDataHolderList) {
            allDriveEvents.addAll(data.getUnidentifiedEvents());
        }

        // In list order, a driving event followed by a stop gets the difference of the two raw
        // totals: totals 5000 and 5800 give 800 before the metersToMiles conversion.
        int size = allDriveEvents.size();
        DriveEvent oldEvent = null;
        DriveEvent newEvent = null;
        for (int i = 0; i < size; i++) {
            newEvent = allDriveEvents.get(i);
            if (oldEvent != null) {
                // Unlike the event list, this uses totalVehicleMiles and totalEngineHours alone,
                // with no larger-of-odometer rule, and leaves other events' stored deltas
                // untouched.
                if (oldEvent.isDriving() && newEvent.isStop()) {
                    oldEvent.accumulatedVehicleMiles = newEvent.totalVehicleMiles - oldEvent.totalVehicleMiles;
                    oldEvent.elapsedEngineHours = newEvent.totalEngineHours - oldEvent.totalEngineHours;
                }
            }
            oldEvent = newEvent;
        }

        for (DriveEvent event : allDriveEvents) {
            // Stop events only serve as end points for the deltas above.
            if (event.isStop()) {
                continue;
            }

            // Same limits as the event list: 10000 miles or more, or 100 hours or more after the
            // division by 60, are written as 0.
            if (DistanceUtil.metersToMiles(event.accumulatedVehicleMiles) >= 10000.0f) {
                event.accumulatedVehicleMiles = 0.0f;
            }

            if ((event.elapsedEngineHours / 60.0f) >= 100.0f) {
                event.elapsedEngineHours = 0.0f;
            }
            //Seq ID Number
            final long sequenceId = event.sequenceId;
            //Record Status
            final String recordStatus = String.valueOf(event.recordStatus);
            //Record Origin
            final String recordOrigin = String.valueOf(event.recordOrigin);
            //Driver Event Type
            final String eventType = fixEventType(event);
            //Driver Event Code
            final String eventCode = fixEventCode(event);

            // Checked after the limits above are applied to the event, so a skipped event has
            // still been changed.
            if (!checkIfValidEventTypeAndCode(eventType, eventCode)) {
                Timber.d("Skipping Event to be ad into Output File report -> event = %s", event);
                continue;
            }

            //Event Date
            final String eventDate = event.occurrence.toString("MMddYY");
            //Event Time
            final String eventTime = event.occurrence.toString("HHmmss");
            //Accumulated Vehicle Miles
            final String accumulatedVehicleMiles = String.valueOf(fixMiles(DistanceUtil.metersToMiles(event.accumulatedVehicleMiles)));
            //Elapsed Engine Hours
            final String elapsedEngineHours = String.format(Locale.US, "%.2f", (fixNegativeEngineHours(event.elapsedEngineHours) / 60.0f));
            //Latitude Value
            final String latitude = makeCoordinate(event.latitude);
            //Longitude Value
            final String longitude = makeCoordinate(event.longitude);
            //Distance Last Valid Coordinates
            final int distSinceLastValidCoord = calcDistanceSinceLastValidCoordinates(event);
            //Malfunction Indicator Status
            final int intDiagnosticIndicatorStatus = getMalfunctionIndicatorStatus(event);
            //Vehicle used by the event
            long eventVehicleId = (event.vehicle != null) && (event.vehicle.getTargetId() != 0) ? event.vehicle.getTargetId() : -1l;

            // Same three-step vehicle lookup as in the ELD event list.
            if (eventVehicleId == -1l) {
                for (TinyVehicle vehicle : vehiclesInEvents) {
                    if ((event.cmvVin != null) && (vehicle.getVin() != null) && event.cmvVin.equalsIgnoreCase(vehicle.getVin())) {
                        eventVehicleId = vehicle.getId();
                        break;
                    }
                }
            }

            if (eventVehicleId == -1l && vehicleRepository.getSelectedVehicle() != null) {
                eventVehicleId = vehicleRepository.getSelectedVehicle().getId();
            }

            //Event data CheckSum
            //Formula is Event Type + Event Code + Event Date + Event Time + Accumulated Vehicle Miles + Elapsed Engine Hours + Latitude Value + Longitude Value + Event Data Value
            final String eventDataCheckSum = makeEventDataCheckSum(((eventType + eventCode + eventDate + eventTime +
                    accumulatedVehicleMiles + elapsedEngineHours + latitude + longitude + ((event.cmvPowerUnit == null) ? "" : event.cmvPowerUnit))));

            sb.append(Long.toHexString(sequenceId));
            sb.append(comma);
            sb.append(recordStatus);
            sb.append(comma);
            sb.append(recordOrigin);
            sb.append(comma);
            sb.append(eventType);
            sb.append(comma);
            sb.append(eventCode);
            sb.append(comma);
            sb.append(eventDate);
            sb.append(comma);
            sb.append(eventTime);
            sb.append(comma);
            sb.append(accumulatedVehicleMiles);
            sb.append(comma);
            sb.append(elapsedEngineHours);
            sb.append(comma);
            sb.append(latitude);
            sb.append(comma);
            sb.append(longitude);
            sb.append(comma);
            sb.append(distSinceLastValidCoord);
            sb.append(comma);
            //CMV Order
            sb.append(getOrderNumbersMap(keyVehicleOrder(eventVehicleId)));
            sb.append(comma);
            // Malfunction indicator is written as an integer; missing or unparseable text gives 0.
            sb.append(intDiagnosticIndicatorStatus);
            sb.append(comma);
            sb.append(eventDataCheckSum);
            makeLineCheckSum(pw, sb, eventCheckSumLines);
        }

    }

    /**
     * Delegates the per-event data checksum to CheckSumUtil; the input is the fields joined with
     * no separators.
     */
    private String makeEventDataCheckSum(String base) {
        return CheckSumUtil.calculateCheckSumEventData(base);
    }

    /**
     * Ends one row: prints the builder's text, appends "," plus its checksum and the '\r'
     * terminator, then clears the builder for the next row.
     */
    private void makeLineCheckSum(PrintWriter pw, StringBuilder sb, List<Integer> eventCheckSumLines) {
        final String strEvent = sb.toString();
        pw.print(strEvent);
        final String checksumForLine = CheckSumUtil.calculateCheckSumLine(strEvent);
        // The checksum string must be valid hex; it is stored as an int so the file value can sum
        // the rows.
        eventCheckSumLines.add(Integer.parseInt(checksumForLine, 16));
        pw.print("," + checksumForLine + newLine);
        sb.setLength(0);
    }

    /**
     * Writes the end-of-file title, then a check value built from the sum of all row checksums and
     * left-padded to four characters.
     */
    private void fillFileCheckSumVal(PrintWriter pw, List<Integer> eventCheckSumLines) {
        pw.print("End of File:");
        pw.print(newLine);
        int sum = 0;
        for (Integer value : eventCheckSumLines) {
            // Plain int addition; a very large sum wraps around as Java int arithmetic does.
            sum += value;
        }

        String hex = CheckSumUtil.calculateFileDataCheckValue(sum);
        // An empty result becomes "0000", a short one is zero-padded ("1a" becomes "001a"), and a
        // result of four or more characters is written unchanged.
        if (hex.isEmpty()) {
            hex = "0000";
        } else if (hex.length() < 4) {
            int neededTimes = 4 - hex.length();
            final StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < neededTimes; i++)
                sb.append("0");
            hex = sb.toString() + hex;
        }
        pw.print(hex + newLine);
    }

    /**
     * Formats a coordinate with at most two decimals, '.' as separator and no grouping, in any
     * locale: 40.71278 gives "40.71" and -74.0 gives "-74".
     */
    private String makeCoordinate(Float coord) {
        if (coord == null) {
            // A missing coordinate is written as "M" and a NaN one as "X", so these cases stay
            // apart from real values.
            return "M";
        }

        if (coord.isNaN()) {
            return "X";
        }

        // Separator and grouping are set on every call on shared fields, which is safe only while
        // calls come from one report build at a time.
        symbols.setDecimalSeparator('.');
        coordinateDf.setDecimalFormatSymbols(symbols);
        coordinateDf.setGroupingUsed(false);

        return coordinateDf.format(coord);
    }

    /**
     * Returns the uppercased identifier followed by the uppercase hex CRC32 of its bytes; the hex
     * is not zero-padded.
     */
    private String makeEldAuthentication(String eldIdentifier) {
        final CRC32 crc32 = new CRC32();
        crc32.update(eldIdentifier.getBytes());

        return eldIdentifier.toUpperCase() + String.format("%x", crc32.getValue()).toUpperCase();
    }

    /**
     * Returns the number already assigned to a key, or assigns the next one; numbers run from 1 to
     * 99 and then restart at 1.
     */
    private int getOrderNumbersMap(String id) {
        if (orderNumbersMap.containsKey(id)) {
            return orderNumbersMap.get(id);
        }

        orderNumberTempMax++;

        if (orderNumberTempMax > 99) {
            orderNumberTempMax = 1;
        }

        orderNumbersMap.put(id, orderNumberTempMax);
        return orderNumberTempMax;
    }

    /**
     * Turns the platform line separator and every comma into ';' so a value can't add fields or
     * lines; null and empty strings are returned as given.
     */
    private String replaceComma(String str) {
        if ((str != null) && (!str.isEmpty())) {
            return str.replace(line_break, semicolon).replace(commaStr, semicolon);
        }

        return str;
    }

    /**
     * NaN or negative hours become 0 before the division by 60, so such rows print "0.00".
     */
    private float fixNegativeEngineHours(float hours) {
        return ((Float.isNaN(hours) | (hours < 0.0f)) ? 0.0f : hours);
    }

    /**
     * NaN or negative values give 0; others are truncated toward zero, so 12.9 gives 12.
     */
    private int fixMiles(float miles) {
        return ((Float.isNaN(miles) | (miles < 0.0f)) ? 0 : (int) miles);
    }

    /**
     * Returns the description only when it is 5 to 60 characters long; shorter, longer, null or
     * empty input gives an empty string.
     */
    private String fixLocationDescription(String locationDesc) {
        if ((locationDesc == null) || locationDesc.isEmpty()) {
            return "";
        }

        if ((locationDesc.length() < 5) || (locationDesc.length() > 60)) {
            return "";
        }

        return locationDesc;
    }

    /**
     * Treats NaN as 0, converts to whole miles through fixMiles, and caps the result at 6, so a
     * 9-mile distance is written as 6.
     */
    private int calcDistanceSinceLastValidCoordinates(DriveEvent event) {
        float distance = Float.isNaN(event.distanceSinceLastValidCoordinates) ? 0.0f : event.distanceSinceLastValidCoordinates;
        final int miles = fixMiles(DistanceUtil.metersToMiles(distance));
        return (miles > 6) ? 6 : miles;
    }

    private int getMalfunctionIndicatorStatus(DriveEvent event) {

        // Passes through replaceComma first, so any comma in the value becomes ';' and the parse
        // then falls back to 0.
        final String fixedStatus = replaceComma(event.malfunctionIndicatorStatus);

        if ((fixedStatus != null) && !fixedStatus.isEmpty()) {
            int result = 0;
            try {
                result = Integer.parseInt(fixedStatus);
            } catch (NumberFormatException e) {
                //ignored
            }
            return result;
        }

        return 0;
    }

    /**
     * Adds a leading '-' to every VIN field, so a missing VIN is written as "-" alone.
     */
    private String prefixVinWithMinus(String vin) {
        return "-" + ((vin == null) ? "" : vin);
    }

    /**
     * Separate prefixes keep drivers, co-drivers and vehicles with the same numeric id on separate
     * order numbers.
     */
    private String keyDriverOrder(long driverId) {
        return "drv" + driverId;
    }

    private String keyCoDriverOrder(long driverId) {
        return "codrv" + driverId;
    }

    private String keyVehicleOrder(long vehicleId) {
        return "cmv" + vehicleId;
    }

    /**
     * Personal conveyance and yard moves are reported as type 3; every other event keeps its
     * stored type.
     */
    private String fixEventType(DriveEvent event) {
        int eventType;

        switch (event.determineEventTypeSafe()) {
            case ExStatusOffPersonalConveyance:
            case ExStatusOnYardMoves: {
                eventType = 3;
                break;
            }
            default: {
                eventType = event.eventType;
                break;
            }
        }

        return String.valueOf(eventType);
    }

    /**
     * Personal conveyance maps to code 1 and yard moves to code 2, giving the whitelisted pairs
     * "3;1" and "3;2".
     */
    private String fixEventCode(DriveEvent event) {
        int eventCode;

        switch (event.determineEventTypeSafe()) {
            case ExStatusOffPersonalConveyance: {
                eventCode = 1;
                break;
            }
            case ExStatusOnYardMoves: {
                eventCode = 2;
                break;
            }
            default: {
                eventCode = event.eventCode;
                break;
            }
        }

        return String.valueOf(eventCode);
    }

    /**
     * Joins type and code as "type;code" and searches the whitelist; "3;0" passes while "3;3" and
     * any null part fail.
     */
    private boolean checkIfValidEventTypeAndCode(String eventType, String eventCode) {
        if ((eventType == null) || (eventCode == null)) {
            return false;
        }

        final String iterativeVal = eventType + ";" + eventCode;

        for (String temp : validEventTypesAndCodes)
            if (temp.equalsIgnoreCase(iterativeVal))
                return true;

        return false;
    }

}
