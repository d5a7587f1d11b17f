/*
 * Contract for turning one log file into a compressed file and returning that file.
 */
package com.selredex.repositories.logfile;

import java.io.File;

public interface ILogFileCompressor {
    File compressFile(final File file) throws Exception;
}
