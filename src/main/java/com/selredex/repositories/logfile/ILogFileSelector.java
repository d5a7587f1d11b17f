/*
 * Contract for finding a driver's log files asynchronously: every log, the logs other than the one
 * in use, files ready to upload, and files old enough to delete.
 */
package com.selredex.repositories.logfile;

import io.reactivex.Single;

import java.io.File;
import java.util.List;

public interface ILogFileSelector {
    Single<List<File>> getAllLogFilesByDriverId(final long driverId);

    Single<List<File>> getNonCompressedFiles(
            final long driverId,
            final String currentLogFileName
    );

    Single<List<File>> getFilesToUpload(final long driverId);

    Single<List<File>> getFilesToDelete(final long driveId, final long ttl);

}
