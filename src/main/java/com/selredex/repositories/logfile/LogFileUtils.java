/*
 * Lists the log files in the external cache directory that are waiting for upload, for every
 * driver.
 */
package com.selredex.repositories.logfile;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selredex.ui.context.model.DriverContextModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class LogFileUtils {

    private static final String LOG_FILE_EXTENSION = ".log";
    private static final String LOG_FILE_UPLOADED_PREFIX = "$";

    private final Context context;
    private final DriverContextModel driverContextModel;

    @Inject
    public LogFileUtils(final Context context, final DriverContextModel driverContextModel) {
        this.context = context;
        this.driverContextModel = driverContextModel;
    }

    /**
     * Keeps files whose name ends in ".log" or ".LOG" (not mixed case such as ".Log"), does not
     * start with "$" and has a length above zero. For example, "$42-x.log" and an empty "42-x.log"
     * are both left out. Returns an empty list, never null, when the directory is missing; calls
     * are synchronized on this instance.
     */
    @NonNull
    public synchronized List<File> getLogsToUpload() {
        final List<File> appLogs = new ArrayList<>();

        final File filesDir = context.getExternalCacheDir();

        if (filesDir != null && filesDir.exists()) {

            final File[] appLogFiles =
                filesDir.listFiles((dir, name) -> {
                    /*No matter if driverId belongs to current driver*/
                    final boolean isNotUploadedLogFile = isNotUploadedLogFile(name);

                    return isNotUploadedLogFile && new File(dir, name).length() > 0;
                });

            if (appLogFiles != null && appLogFiles.length > 0) {
                appLogs.addAll(Arrays.asList(appLogFiles));
            }
        }

        return appLogs;
    }

    private boolean isNotUploadedLogFile(final String fileName) {
        return checkValidLogFileExtension(fileName) && !fileName.startsWith(LOG_FILE_UPLOADED_PREFIX);
    }

    private boolean checkValidLogFileExtension(final String filename) {
        return filename != null && (filename.endsWith(LOG_FILE_EXTENSION.toLowerCase()) || filename.endsWith(LOG_FILE_EXTENSION.toUpperCase()));
    }
}
