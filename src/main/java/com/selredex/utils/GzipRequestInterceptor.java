/*
 * OkHttp interceptor that gzips large JSON request bodies. A request is compressed only when its
 * body reports more than 1400 bytes, it has no Content-Encoding header yet, and its Content-Type
 * is missing or contains application/json; otherwise it goes through unchanged. The compressed
 * body is built in memory first, so the sent request carries a real Content-Length.
 */
package com.selredex.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipRequestInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String encodingHeader = originalRequest.header("Content-Encoding");
        String contentType = originalRequest.header("Content-Type");
        boolean isJsonContent = contentType == null || contentType.toLowerCase().contains("application/json");
        RequestBody requestBody = originalRequest.body();
        // A body of unknown length reports -1 and is never compressed. For example, a 1401-byte
        // body qualifies, while a 1400-byte body does not.
        boolean bigRequest = requestBody != null && requestBody.contentLength() > 1400;
        if (!bigRequest || encodingHeader != null || !isJsonContent) {
            return chain.proceed(originalRequest);
        }
        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), forceContentLength(gzip(originalRequest.body())))
                .build();
        return chain.proceed(compressedRequest);
    }

    private RequestBody forceContentLength(final RequestBody requestBody) throws IOException {
        final Buffer buffer = new Buffer();
        // Writing into the Buffer runs the gzip stream once, up front, while the request is being
        // built.
        requestBody.writeTo(buffer);
        return new RequestBody() {
            @Override
            public final MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public final long contentLength() {
                return buffer.size();
            }

            @Override
            public final void writeTo(BufferedSink sink) throws IOException {
                // snapshot copies the bytes without draining the buffer, so this body can be
                // written again if the request is retried.
                sink.write(buffer.snapshot());
            }
        };
    }

    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public final MediaType contentType() {
                return body.contentType();
            }

            @Override
            public final long contentLength() {
                return -1;
            }

            @Override
            public final void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing writes the gzip trailer into the wrapped sink.
                gzipSink.close();
            }
        };
    }
}
