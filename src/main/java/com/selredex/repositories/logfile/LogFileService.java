/*
 * Runs a periodic log-rotation cycle for the current driver on one dedicated thread. Each tick of
 * an interval, timed by the driver's log rotation setting, opens a new timestamped log file in the
 * external cache directory, deletes the files the selector marks as expired and gzips the log
 * files other than the current one. When APK log upload is enabled, it then uploads the selector's
 * upload list to S3 one file at a time. Log lines are appended as tab-separated records to
 * currentLogFile, which createLogFile switches and the compression step excludes. startLogService
 * must run first; stopLogService cancels the cycle and the rotation-change listener.
 */
package com.selredex.repositories.logfile;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.selredex.BuildConfig;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

@Singleton
public final class LogFileService implements ILogFileService {

    private final static String LOG_FILE_EXTENSION = ".log";
    private final static String DATE_SEPARATOR = "-";
    private final static String DOT = ".";
    private final static String PATH_SEPARATOR = "/";

    // Match for DATE_SEPARATOR '-' or DOT '.'
    private final static String SPLIT_FILENAME_PATTERN = "-|\\.";

    private final Context context;
    private final ILogFileSelector logFileSelector;
    private final ILogFileCompressor logFileCompressor;
    private final ActionHandler actionHandler;
    private final DriverContextModel driverContextModel;
    /**
     * Single-threaded scheduler: interval ticks, pipeline stages, upload result hand-offs and
     * retry delays all run on this one thread, so their code never executes concurrently.
     */
    private final Scheduler logScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * Record timestamp pattern for logMessage: the date, a tab, then the time with milliseconds
     * and zone offset, so the timestamp itself fills two tab-separated columns.
     */
    private final DateTimeFormatter dateTimeFormat = DateTimeFormat.forPattern("YYYY-MM-dd\tHH:mm:ss.SSSZ");

    private Disposable contextChangesDisposable;
    /**
     * The file that logMessage(code, message) appends to; it is null until createLogFile adopts
     * the newest existing file or creates a new one.
     */
    private File currentLogFile;
    private Disposable loggingServiceDisposable;
    /**
     * Moment used to name the file of the current tick; it is set when the cycle is scheduled and
     * refreshed on every later tick.
     */
    private DateTime serviceStartTime;

    @Inject
    public LogFileService(final Context context, final ILogFileSelector logFileSelector, final ILogFileCompressor logFileCompressor
            ,final ActionHandler actionHandler, final DriverContextModel driverContextModel) {
        this.logFileSelector = logFileSelector;
        this.logFileCompressor = logFileCompressor;
        this.actionHandler = actionHandler;
        this.driverContextModel = driverContextModel;
        this.context = context;
    }

    /**
     * Starts the cycle at once, because the first tick has zero delay, then listens for driver
     * context changes. An error from that subject is only logged, and it ends the listener.
     */
    @Override
    public void startLogService() {
        scheduleLoggingService();

        contextChangesDisposable = actionHandler.getDriverContextSubject().subscribe(reasons -> {
            // The running interval keeps its old period, so it is torn down and rebuilt with the
            // new getLogRotation value.
            if (reasons.isRotationTimeChanged()) {
                cancelLoggingService();
                scheduleLoggingService();
            }
        }, Timber::e);
    }

    /**
     * Any error that reaches the end of the chain, for example from deletion, compression or the
     * selector, resubscribes the whole chain after one rotation period through retryWhen.
     * Resubscription restarts the interval at tick 0, which reuses serviceStartTime from the last
     * tick.
     */
    private void scheduleLoggingService() {
        // Disposing first means a repeated call replaces the running cycle instead of leaving two
        // intervals writing and uploading.
        cancelLoggingService();

        serviceStartTime = LocalDateTime.now().toDateTime();

        // Ticks come at 0 s and then every getLogRotation seconds; with a rotation of 3600, new
        // files are opened at 0, 3600, 7200 s and so on. The period is read once here, so a
        // changed setting needs a reschedule.
        loggingServiceDisposable = Observable.interval(0, driverContextModel.getLogRotation(), TimeUnit.SECONDS, logScheduler)
                                                .doOnNext(value -> {
                                                    // Regenerate serviceStartTime with new moment
                                                    if (value > 0) {
                                                        // Tick 0 reuses the time set just above; later ticks
                                                        // take a fresh time so each rotation gets its own
                                                        // file name.
                                                        serviceStartTime = LocalDateTime.now().toDateTime();
                                                    }
                                                    // Create log file
                                                    createLogFile(serviceStartTime);
                                                }).flatMapSingle(removeOldZipFileFunction)
                                                .flatMapSingle(compressTextFiles)
                                                .flatMapSingle(getCompressedFilesToUpload)
                                                .filter(files -> driverContextModel.isUploadApkLogs())
                                                .flatMap(it -> Observable.fromIterable(it).concatMapSingle(logFile ->
                                                            uploadWithTransferUtility(logFile).doOnError(throwable -> logFileUploadFailed(throwable, logFile))
                                                                    .doOnSuccess(isSuccess -> {
                                                                        // Upload errors are logged as ERR records and turned
                                                                        // into FALSE by onErrorReturnItem. This way one
                                                                        // failed file does not stop the rest of the list,
                                                                        // which concatMapSingle uploads one after another.
                                                                        logFileUploadSuccess(logFile);
                                                                        // Only a true result, meaning the transfer reached
                                                                        // COMPLETED, renames the source log and deletes the
                                                                        // gz.
                                                                        if (isSuccess) {
                                                                            markFilesAsUploaded(logFile);
                                                                        }
                                                                    }).onErrorReturnItem(Boolean.FALSE)
                                                ))
                                                .subscribeOn(logScheduler)
                                                .observeOn(logScheduler)
                                                .retryWhen(errors -> errors.delay(driverContextModel.getLogRotation(), TimeUnit.SECONDS, logScheduler))
                                                .onErrorResumeNext((Throwable throwable) -> Observable.just(Boolean.FALSE))
                                                .subscribe();
    }

    /**
     * The null check covers a stop that comes before the first scheduling.
     */
    private void cancelLoggingService() {
        if (loggingServiceDisposable != null && !loggingServiceDisposable.isDisposed()) {
            loggingServiceDisposable.dispose();
        }
    }

    /**
     * Builds the name driverId-year-month-day-hour-minute-second.log; getBucketKey later relies on
     * this exact layout splitting into eight pieces. The method does nothing when logs are
     * disabled, so currentLogFile can stay null.
     */
    private void createLogFile(final DateTime logFileDate) {

        if (!driverContextModel.isLogsEnabled()) {
            return;
        }

        final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("YYYY-MM-dd-HH-mm-ss");
        final File newLogFile = new File(context.getExternalCacheDir(), driverContextModel.getDriverId() + "-" + dateTimeFormatter.print(logFileDate) + LOG_FILE_EXTENSION);

        // Try get last file created if the current log file is null
        if (currentLogFile == null) {
            // On the first tick after start, currentLogFile is null; adopting the newest existing
            // file lets the EXPIRED record below name it.
            currentLogFile = getLastLogFile(driverContextModel.getDriverId());
        }

        try {
            // Try to verify that there is no previous file added at create time
            if (!newLogFile.exists() && newLogFile.createNewFile()) {

                // Insert Device info header
                logDeviceInfo(newLogFile);

                // Here the function will log the previous log file
                // It will have the LogFile.name
                logPreviousLogFileExpired(this.currentLogFile, newLogFile);

                // The switch happens only after both records are in the new file, so the EXPIRED
                // record can still name the previous file.
                this.currentLogFile = newLogFile;
            }

        } catch (IOException ioe) {
            // A failed create leaves currentLogFile unchanged, so records keep going to the
            // previous file.
            Timber.e(ioe);
        }
    }

    /*
    * Get the most recently modified log file of the driver.
    * */
    @Nullable
    private File getLastLogFile(final long driverId) {
        File lastLogFile = null;

        final File appDir = context.getExternalCacheDir();

        if (appDir != null && appDir.exists()) {

            // Names must start with the id plus a dash, so driver 4 does not match files of driver
            // 42, and files renamed with a leading '@' are skipped.
            final File[] logFiles = appDir.listFiles((dir, name) -> name.startsWith(driverId + "-")
                                                                          && name.endsWith(LOG_FILE_EXTENSION));


            if (logFiles != null && logFiles.length > 0) {

                if (logFiles.length > 1) {
                    // Sorts ascending by modification time, so the last element is the newest; the
                    // sort is stable, so ties keep listing order.
                    Arrays.sort(logFiles, (o1, o2) -> Long.compare(o1.lastModified(), o2.lastModified()));
                }

                lastLogFile = logFiles[logFiles.length - 1];
            }
        }

        return lastLogFile;
    }

    /**
     * Writes one APPI record as the first line of a new file, in the form VER="name" VN=code
     * DM="manufacturer model" OSV="release" GPI=TRUE or FALSE.
     */
    private void logDeviceInfo(final File logFile) {

       final String model = android.os.Build.MODEL;
       final String manufacturer = android.os.Build.MANUFACTURER;
       final String version = Build.VERSION.RELEASE;
       final boolean isPlayStore = installedFromGooglePlay();

       final StringBuilder deviceInfoBuilder = new StringBuilder()
               .append("VER=\"").append(BuildConfig.VERSION_NAME).append("\"").append(" ")
               .append("VN=").append(BuildConfig.VERSION_CODE).append(" ")
               .append("DM=").append("\"").append(manufacturer).append(" ").append(model).append("\"").append(" ")
               .append("OSV=\"").append(version).append("\"").append(" ")
               .append("GPI=").append((isPlayStore) ? "TRUE" : "FALSE");

       logMessage(logFile, "APPI", deviceInfoBuilder.toString());
    }

    /**
     * Returns true only when the installer package reported by the PackageManager is one of the
     * two listed ids; a null installer gives false.
     */
    private boolean installedFromGooglePlay() {

        boolean isInstalledFromStore = false;

        final List<String> vendingIds = new ArrayList<String>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        if (installerPackageName != null && vendingIds.contains(installerPackageName)) {
            isInstalledFromStore = true;
        }

        return  isInstalledFromStore;
    }

    /**
     * Writes into the new file a LOGS record naming the file it replaces, as EXPIRED F="old name";
     * no record is written when there was no previous file.
     */
    private void logPreviousLogFileExpired(final File oldLogFile, final File newLogFile) {
        if (oldLogFile == null) {
            return;
        }

        final String fileName = oldLogFile.getName();
        final StringBuilder logMessageBuilder = new StringBuilder()
                .append("EXPIRED").append(" ")
                .append("F=").append("\"").append(fileName).append("\"");

        logMessage(newLogFile, "LOGS", logMessageBuilder.toString());
    }

    /**
     * Appends one record: date, time, driver id, code and message, all tab-separated. The driver
     * id column is empty when no driver is set. The newline comes before the record, and only when
     * the file already has content, so records are separated without a leading or trailing empty
     * line. Write errors are logged, never thrown.
     */
    public void logMessage(final File logFile, @LogCode final String code, final String message) {
        if (!driverContextModel.isLogsEnabled()) {
            return;
        }

        if(logFile == null) return;

        final boolean isDriverChecked = driverContextModel.getDriver() != null;
        final String driverId = isDriverChecked ? String.valueOf(driverContextModel.getDriverId()) : "";
        final DateTime now = LocalDateTime.now().toDateTime();

        FileWriter fw = null;
        BufferedWriter bw = null;

        try {
            fw = new FileWriter(logFile, true);

            bw = new BufferedWriter(fw);

            //If file is empty and newLine at beginning
            if(logFile.length() > 0) {
                bw.newLine();
            }

            bw.write(dateTimeFormat.print(now) + "\t" + driverId + "\t" + code + "\t" + message);

        } catch (IOException e) {
            Timber.e(e);
        } finally {
            try {
                if (bw != null) {
                    // Closing the BufferedWriter flushes it and also closes the FileWriter beneath
                    // it.
                    bw.close();
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void logMessage(@LogCode final String code, final String message) {
        // Writes to whatever file is current; records are dropped silently while currentLogFile is
        // null.
        logMessage(currentLogFile, code, message);
    }

    /**
     * Stops the cycle and the rotation listener; a later startLogService builds both again.
     */
    @Override
    public void stopLogService() {

        cancelLoggingService();

        cancelContextChangesUpdates();
    }

    private String getUploadRootFolder() {
        // This build's flavor is "prod"
        return "prod".equals("qaTest") ? "test" : "prod";
    }

    /**
     * For a file named 42-Y-M-D-h-m-s.gz and carrier USDOT number 123, the key is
     * prod/321/24/D-M-Y/s-m-h-D-M-Y-42.gz. The carrier number and the driver id folder are
     * reversed strings, followed by a day-month-year folder and the time parts in reverse order.
     */
    private String getBucketKey(final File logFile) {

        final StringBuilder bucketKeyBuilder = new StringBuilder(getUploadRootFolder())
                .append(PATH_SEPARATOR)
                .append(new StringBuilder(driverContextModel.getDriverActivityContext().getHomeTerminal().getCarrier().getUsDotNumber()).reverse())
                .append(PATH_SEPARATOR);

        // Splitting on every dash and dot needs exactly the createLogFile layout. A name with
        // fewer than eight pieces throws ArrayIndexOutOfBoundsException, and an extra dash or dot
        // shifts every index.
        final String[] logFileNameSplit = logFile.getName().split(SPLIT_FILENAME_PATTERN);
        /*
        * 0-DriverID
        * 1-Year
        * 2-Month
        * 3-Day
        * 4-Hour
        * 5-Minutes
        * 6-Seconds
        * 7-log/gz
        *
        * Build the bucket key
        * driverID*/
        return bucketKeyBuilder.append(new StringBuilder(logFileNameSplit[0]).reverse())
                .append(PATH_SEPARATOR)
                /*Date part Day-Month-Year*/
                .append(logFileNameSplit[3]).append(DATE_SEPARATOR).append(logFileNameSplit[2]).append(DATE_SEPARATOR).append(logFileNameSplit[1]).append(PATH_SEPARATOR)
                /*File name date and time in reverse order*/
                .append(logFileNameSplit[6]).append(DATE_SEPARATOR).append(logFileNameSplit[5]).append(DATE_SEPARATOR).append(logFileNameSplit[4]).append(DATE_SEPARATOR).append(logFileNameSplit[3]).append(DATE_SEPARATOR).append(logFileNameSplit[2]).append(DATE_SEPARATOR).append(logFileNameSplit[1])
                /*Driver id and extension*/
                .append(DATE_SEPARATOR).append(logFileNameSplit[0]).append(DOT).append(logFileNameSplit[7])
                .toString();
    }

    /**
     * Wraps one TransferUtility upload in a Single that emits true for COMPLETED, false for FAILED
     * or CANCELED, and an error on onError. The S3 client uses the AWSMobileClient credentials
     * unless the selredex.server system property is set; then it uses anonymous credentials and
     * that endpoint.
     */
    private Single<Boolean> uploadWithTransferUtility(final File logFile) {
        return Single.create(emitter -> {

            // The setting selredex.server points S3 at the server stand-in, which takes unsigned PUTs.
            final String server = System.getProperty("selredex.server");
            final AmazonS3Client s3Client = new AmazonS3Client(server == null
                    ? AWSMobileClient.getInstance().getCredentialsProvider()
                    : new StaticCredentialsProvider(new AnonymousAWSCredentials()));

            final TransferUtility transferUtility =
                    TransferUtility.builder()
                            .context(context)
                            .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                            .s3Client(s3Client)
                            .build();
            // After build: the builder sets the configured region, which resets the endpoint.
            if (server != null) s3Client.setEndpoint(server);


            // The key comes from getBucketKey, so a file name off the expected layout throws here
            // inside create and surfaces as an error of this Single.
            final TransferObserver uploadObserver = transferUtility.upload(getBucketKey(logFile), logFile);

            uploadObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {

                    // Only COMPLETED, FAILED and CANCELED end the Single. Every other state waits
                    // for more updates, and it emits true only for COMPLETED.
                    if (state != TransferState.COMPLETED && state != TransferState.FAILED
                            && state != TransferState.CANCELED) {
                        return;
                    }

                    // Detaching the listener after the first final state keeps later callbacks
                    // from signalling the Single a second time.
                    uploadObserver.cleanTransferListener();

                    if (!emitter.isDisposed()) {
                        // The result is handed to logScheduler, so downstream stages run on the
                        // log thread rather than on the thread that delivers transfer callbacks.
                        // setDisposable lets disposal of the Single cancel the pending task.
                        emitter.setDisposable(logScheduler.scheduleDirect(() -> {
                            if (!emitter.isDisposed()) {
                                emitter.onSuccess(TransferState.COMPLETED == state);
                            }
                        }));
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                }

                @Override
                public void onError(int id, Exception ex) {

                    // Same hand-off as in onStateChanged, but the exception reaches the pipeline
                    // as an error, which it logs and turns into false.
                    uploadObserver.cleanTransferListener();

                    if (!emitter.isDisposed()) {
                        emitter.setDisposable(logScheduler.scheduleDirect(() -> {
                            if (!emitter.isDisposed()) {
                                emitter.onError(ex);
                            }
                        }));
                    }
                }
            });
        });
    }

    /*
      Prefix the original log file with '@' and delete
      the uploaded compressed file.
    */
    private void markFilesAsUploaded(final File logFile) {

        // Finds the source log by replacing "gz" with "log" in the gz name. The gz file is deleted
        // only after the rename succeeds, so a failed rename leaves both files in place.
        final File newFile = new File(logFile.getParent(), logFile.getName().replace("gz", "log"));

        if (newFile.exists() && newFile.renameTo(new File(newFile.getParent(), "@" + newFile.getName()))) {
            if (logFile.delete()) {
                logFileDeleted(logFile);
            }
        }
    }

    private void cancelContextChangesUpdates() {
        if (contextChangesDisposable != null && !contextChangesDisposable.isDisposed()) {
            contextChangesDisposable.dispose();
        }
    }

    /**
     * Each helper from here on writes a Timber debug line even when logs are disabled, then one
     * LOGS record to the current file.
     */
    private void logFileUploadSuccess(final File logFile) {

        Timber.d("logFileUploadSuccess");

        if (!driverContextModel.isLogsEnabled()) {
            return;
        }

        final StringBuilder sb = new StringBuilder("UPLOAD")
                .append(" ")
                .append("F=\"")
                .append(logFile.getName())
                .append("\"")
                .append(" ")
                .append("R=200");

        logMessage("LOGS", sb.toString());
    }

    /**
     * Record format: ERR M="exception message" F="file name"; a null message is printed as null.
     */
    private void logFileUploadFailed(final Throwable throwable, final File logFile) {

        Timber.d("logFileUploadFailed");

        if (!driverContextModel.isLogsEnabled()) {
            return;
        }

        final StringBuilder sb = new StringBuilder("ERR")
                .append(" ")
                .append("M=\"")
                .append(throwable.getMessage())
                .append("\"")
                .append(" ")
                .append("F=\"")
                .append(logFile.getName())
                .append("\"");

        logMessage("LOGS", sb.toString());
    }

    private void logFileDeleted(final File logFile) {

        Timber.d("logFileDeleted");

        if (!driverContextModel.isLogsEnabled()) {
            return;
        }

        final StringBuilder sb = new StringBuilder("DELETED")
                .append(" ")
                .append("F=\"")
                .append(logFile.getName())
                .append("\"");

        logMessage("LOGS", sb.toString());
    }

    private void logCompressedLogFileSaved(final File compressedFile) {
        Timber.d("logCompressedLogFileSaved");

        if (!driverContextModel.isLogsEnabled()) {
            return;
        }

        final StringBuilder sb = new StringBuilder("SAVED")
                .append(" ")
                .append("F=\"")
                .append(compressedFile.getName())
                .append("\"");

        logMessage("LOGS", sb.toString());
    }

    /**
     * Sizes are read at logging time, so TXTSIZE and GZSIZE are the byte lengths of both files at
     * that moment.
     */
    private void logFileCompressionSuccess(final File zipFile, final File rawFile) {

        Timber.d("logFileCompressionSuccess");

        if (!driverContextModel.isLogsEnabled()) {
            return;
        }

        final StringBuilder sb = new StringBuilder("COMPRESSED")
                .append(" ")
                .append("TXT=\"")
                .append(rawFile.getName())
                .append("\"")
                .append(" ")
                .append("TXTSIZE=")
                .append(rawFile.length())
                .append(" ")
                .append("GZ=\"")
                .append(zipFile.getName())
                .append("\"")
                .append(" ")
                .append("GZSIZE=")
                .append(zipFile.length());

        logMessage("LOGS", sb.toString());
    }

    private void logFileCompressionFailed(final Throwable throwable, final File logFile) {

        Timber.d("logFileCompressionFailed");

        if (!driverContextModel.isLogsEnabled()) {
            return;
        }

        final StringBuilder sb = new StringBuilder("ERR SAVE")
                .append(" ")
                .append("F=\"")
                .append(logFile.getName())
                .append("\"")
                .append(" ")
                .append("M=\"")
                .append(throwable.getMessage())
                .append("\"");

        logMessage("LOGS", sb.toString());
    }

    // Deletes the files selected for removal and returns whether each deletion succeeded
    private final Function<Long, Single<List<Boolean>>> removeOldZipFileFunction = new Function<Long, Single<List<Boolean>>>() {

        @Override
        public Single<List<Boolean>> apply(Long delay) {

            // The tick value is unused; the selector picks files by driver id and the keep-alive
            // setting. The result holds one flag per file in iteration order and is empty when
            // nothing is due. The next stage ignores it, so it only makes deletion run before
            // compression.
            return
                    logFileSelector.getFilesToDelete(driverContextModel.getDriverId(), driverContextModel.getLogKeepAlive()).flatMap(it -> Observable
                            .fromIterable(it)
                            .map(file -> {
                                    final boolean deleted = file.delete();

                                    if (deleted) {
                                    // Only successful deletions are recorded.
                                    logFileDeleted(file);
                                    }

                                return deleted;
                            }).toList());
        }
    };

    // Compresses the log files other than the current one
    private final Function<List<Boolean>, Single<List<File>>> compressTextFiles = new Function<List<Boolean>, Single<List<File>>>() {
        @Override
        public Single<List<File>> apply(final List<Boolean> ignored) {

            // Runs after deletion, so expired files are not compressed; the current log is
            // excluded by name because it is still being appended to.
            return logFileSelector.getNonCompressedFiles(driverContextModel.getDriverId(), currentLogFile.getName())
                    .flatMap(files -> Observable
                    .fromIterable(files)
                    .flatMapSingle(file -> Single.just(file)
                    .map(logFileCompressor::compressFile)
                    .doOnSuccess(gzFile -> {
                        // Success records are written only when the returned gz file exists on
                        // disk.
                        if (gzFile.exists()) {
                            logFileCompressionSuccess(gzFile, file);
                            logCompressedLogFileSaved(gzFile);
                        }
                    }).onErrorResumeNext(throwable -> {
                        // A failing file is recorded and replaced by LogFileSelector.EMPTY_FILE,
                        // which the exists filter below drops unless such a file exists, so one
                        // failure does not end the cycle.
                        logFileCompressionFailed(throwable, file);
                        return Single.just(LogFileSelector.EMPTY_FILE);
                    }))
                    .filter(File::exists)
                    .toList());
        }
    };

    private final Function<List<File>, Single<List<File>>> getCompressedFilesToUpload = new Function<List<File>, Single<List<File>>>() {

        @Override
        public Single<List<File>> apply(List<File> earlierCompressed) {
            // The freshly compressed list is ignored; the upload list is whatever the selector
            // returns for the driver id.
            return logFileSelector.getFilesToUpload(driverContextModel.getDriverId());
        }
    };
}
