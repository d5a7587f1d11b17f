/*
 * Gzips one file at maximum compression into a new file in the same directory and returns that
 * file, leaving the source file in place.
 */
package com.selredex.repositories.logfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class LogFileCompressor implements ILogFileCompressor {
    private static final String ZIP_FILE_EXTENSION = ".gz";

    @Inject
    public LogFileCompressor() {
        super();
    }

    @Override
    public final File compressFile(final File file) throws Exception {
        final byte[] buffer = new byte[1024];
        final String[] fileParts = file.getName().split("\\.");
        // The name is cut at its first dot, so "42-a.b.log" becomes "42-a.gz". A name with no dot
        // is kept whole, and any existing file with the new name is overwritten.
        final File compressFile = new File(file.getParent(), fileParts[0] + ZIP_FILE_EXTENSION);
        final FileOutputStream fileOutputStream = new FileOutputStream(compressFile);
        // GZIPOutputStream takes no level argument, so this anonymous subclass sets its protected
        // deflater to best compression in an instance initializer.
        final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(fileOutputStream) {
            {
                this.def.setLevel(Deflater.BEST_COMPRESSION);
            }
        };
        final FileInputStream fileInputStream = new FileInputStream(file);
        int bytesRead;
        while ((bytesRead = fileInputStream.read(buffer)) > 0) {
            gzipOutputStream.write(buffer, 0, bytesRead);
        }
        fileInputStream.close();
        // finish writes the remaining deflated data and the gzip trailer before the stream is
        // closed.
        gzipOutputStream.finish();
        gzipOutputStream.close();
        return compressFile;
    }
}
