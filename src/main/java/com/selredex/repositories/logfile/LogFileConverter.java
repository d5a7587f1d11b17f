/*
 * Turns log files into multipart upload parts. prepareFilePart passes each file to buildPartFile,
 * which streams the file through a gzip wrapper and then collects that output in an in-memory
 * buffer, so each part has a known length. All returned parts share one form key and keep each
 * file's original name.
 */
package com.selredex.repositories.logfile;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

@Singleton
public final class LogFileConverter {

    @Inject
    public LogFileConverter() {
        super();
    }

    @NonNull
    final List<MultipartBody.Part> prepareFilePart(final String key,
                                                   final List<File> files) throws IOException {
        // Parts follow the order of the input list. An empty list gives an empty list, and an
        // IOException from any file ends the whole call.
        final List<MultipartBody.Part> listFilesToSend = new ArrayList<MultipartBody.Part>();
        for (final File file : files) {
            listFilesToSend.add(buildPartFile(key, file));
        }
        return listFilesToSend;
    }

    private MultipartBody.Part buildPartFile(final String key, final File file) throws IOException {
        // Every part is declared as application/gzip. The wrapper compresses the file's bytes as
        // they are written.
        RequestBody requestBody = gzip(RequestBody.create(MediaType.parse("application/gzip"), file));
        final RequestBody finalRequestBody = forceContentLength(requestBody);
        return MultipartBody.Part.createFormData(key, file.getName(), finalRequestBody);
    }

    private RequestBody forceContentLength(final RequestBody requestBody) throws IOException {
        final Buffer buffer = new Buffer();
        // The whole compressed body is produced here, once, and held in memory, so its size is
        // known before any upload starts.
        requestBody.writeTo(buffer);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() {
                return buffer.size();
            }

            @Override
            public void writeTo(@NonNull final BufferedSink sink) throws IOException {
                // snapshot copies the buffer without consuming it, so writeTo can run more than
                // once, as on a retried request, and writes the same bytes each time.
                sink.write(buffer.snapshot());
            }
        };
    }

    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(@NonNull final BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink flushes the deflater and writes the gzip trailer. Without
                // this step the output would be incomplete.
                gzipSink.close();
            }

            @Override
            public long contentLength() {
                // A length of -1 means unknown, which is why buildPartFile passes the result
                // through forceContentLength.
                return -1;
            }
        };
    }

}
