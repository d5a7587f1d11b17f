/*
 * Finds a driver's log files in the app's external cache directory. Each query is wrapped in
 * Single.fromCallable, so the directory is listed when a caller subscribes, and listed again on
 * each new subscription, on whatever scheduler the caller picks. A file belongs to a driver when
 * its name starts with the id and a hyphen: plain logs end in ".log", compressed ones in ".gz",
 * and deletion candidates also carry an "@". A missing or unavailable cache gives an empty list,
 * not an error.
 */
package com.selredex.repositories.logfile;

import android.content.Context;

import io.reactivex.Single;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

@Singleton
public final class LogFileSelector implements ILogFileSelector {
    static final File EMPTY_FILE = new File("");

    /**
     * Gives access to the external cache directory. getExternalCacheDir may return null, and every
     * query checks for that.
     */
    private final Context context;

    @Inject
    public LogFileSelector(final Context context) {
        super();
        this.context = context;
    }

    /**
     * Lists every ".log" file in the external cache whose name starts with the driver id and its
     * hyphen; the result is empty when the cache is unavailable.
     */
    @Override
    public Single<List<File>> getAllLogFilesByDriverId(final long driverId) {
        return Single.fromCallable(() -> {
            final List<File> files = new ArrayList<>();
            final File cacheDir = this.context.getExternalCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                // The hyphen keeps ids from matching each other's prefixes. For id 42 the prefix
                // is "42-", so "42-a.log" matches and "420-a.log" does not.
                final FilenameFilter filter = (dir, name) -> name.startsWith(driverId + "-") && name.endsWith(".log");
                final File[] arrayFiles = cacheDir.listFiles(filter);
                // listFiles returns null on an I/O error or when the path is not a directory. Both
                // null and an empty array leave the list empty.
                if (arrayFiles != null && arrayFiles.length > 0) {
                    files.addAll(Arrays.asList(arrayFiles));
                }
            }
            return files;
        });
    }

    /**
     * Does the same listing as getAllLogFilesByDriverId but drops the file whose name equals
     * currentFileLog exactly, so the log still being written is not handed out. A null
     * currentFileLog drops nothing.
     */
    @Override
    public final Single<List<File>> getNonCompressedFiles(final long driverId,
                                                          final String currentFileLog) {
        return Single.fromCallable(() -> {
            final List<File> files = new ArrayList<>();
            final File cacheDir = this.context.getExternalCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                final FilenameFilter filter = (file, name) ->
                        !name.equals(currentFileLog) && name.startsWith(driverId + "-") && name.endsWith(".log");
                final File[] arrayFiles = cacheDir.listFiles(filter);
                if (arrayFiles != null && arrayFiles.length > 0) {
                    files.addAll(Arrays.asList(arrayFiles));
                }
            }
            return files;
        });
    }

    /**
     * Compressed ".gz" files ready for upload, matched by the driver id and its hyphen.
     */
    @Override
    public final Single<List<File>> getFilesToUpload(final long driveId) {
        return Single.fromCallable(() -> {
            final List<File> files = new ArrayList<>();
            final File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                final FilenameFilter filter = (file, name) ->
                        name.startsWith(driveId + "-") && name.endsWith(".gz");
                final File[] arrayFiles = cacheDir.listFiles(filter);
                if (arrayFiles != null && arrayFiles.length > 0) {
                    files.addAll(Arrays.asList(arrayFiles));
                }
            }
            return files;
        });
    }

    /**
     * Deletion candidates: names beginning with "@" and the driver id and its hyphen, last modified
     * before now minus ttl.
     */
    @Override
    public final Single<List<File>> getFilesToDelete(final long driveId, final long ttl) {
        return Single.fromCallable(() -> {
            // The cutoff is now minus ttl seconds, with ttl narrowed to int and the result
            // compared in epoch milliseconds. With ttl 86400, only files last modified more than a
            // day ago pass.
            final DateTime dateTime = LocalDateTime.now().toDateTime();
            final DateTime subDateTime = dateTime.minusSeconds((int) ttl);
            final List<File> files = new ArrayList<>();
            final File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                // A FileFilter is needed because the age check reads each File's lastModified, not
                // just its name. The id is matched with contains, so for id 42 "@42-a.gz" passes,
                // while "42-a.gz" fails the leading "@" test.
                final FileFilter fileFilter = file ->
                        file.lastModified() < subDateTime.getMillis() && file.getName().startsWith("@")
                                && file.getName()
                                .contains("@" + driveId + "-")
                ;
                final File[] arrayFiles = cacheDir.listFiles(fileFilter);
                if (arrayFiles != null && arrayFiles.length > 0) {
                    files.addAll(Arrays.asList(arrayFiles));
                }
            }
            return files;
        });
    }
}
