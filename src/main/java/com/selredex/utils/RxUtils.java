/*
 * Reactive helpers: transformers that move work off the main thread and deliver results on it, a
 * retry-with-delay policy, and Base64 bitmap converters. Each transformer picks its subscribe
 * scheduler on the thread that applies it. From the main thread it uses a shared fixed pool sized
 * at twice the processor count, and from any other thread it uses trampoline. In both cases
 * results are observed on the Android main thread.
 */
package com.selredex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;

import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class RxUtils {
    /**
     * A raw, non-generic instance shared by every T; the unchecked cast in applyAsyncSchedulers
     * lets one object serve all types.
     */
    final static ObservableTransformer asyncTransformer =
            observable -> observable.subscribeOn(getBackgroundScheduler()).observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> applyAsyncSchedulers() {
        return asyncTransformer;
    }

    final static SingleTransformer asyncSingleTransformer =
            single -> single.subscribeOn(getBackgroundScheduler()).observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("unchecked")
    public static <T> SingleTransformer<T, T> applySingleAsyncSchedulers() {
        return asyncSingleTransformer;
    }

    final static CompletableTransformer asyncCompletableTransformer =
            completable -> completable.subscribeOn(getBackgroundScheduler()).observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("unchecked")
    public static CompletableTransformer applyCompletableAsyncSchedulers() {
        return asyncCompletableTransformer;
    }

    final static FlowableTransformer asyncFlowableTransformer =
            flowable -> flowable.subscribeOn(getBackgroundScheduler()).observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("unchecked")
    public static <T> FlowableTransformer<T, T> applyFlowableAsyncSchedulers() {
        return asyncFlowableTransformer;
    }

    final static MaybeTransformer asyncMaybeTransformer =
            maybe -> maybe.subscribeOn(getBackgroundScheduler()).observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("unchecked")
    public static <T> MaybeTransformer<T, T> applyMaybeAsyncSchedulers() {
        return asyncMaybeTransformer;
    }

    // Use fixed thread pool instead of Schedulers.io()
    private final static Scheduler sBackgroundScheduler = Schedulers.from(Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors()));

    /**
     * Trampoline queues work on the calling thread, so a chain composed on a worker thread stays
     * on that worker instead of occupying a pool slot.
     */
    private static Scheduler getBackgroundScheduler() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return sBackgroundScheduler;
        }
        return Schedulers.trampoline();
    }

    /**
     * Shaped for Flowable.retryWhen; each call builds a new RetryWithDelay with its counter at
     * zero.
     */
    public static Function<Flowable<? extends Throwable>, Flowable<?>> getRetryWithDelayFunction(int maxRetries, int retryDelayMillis) {
        return new RetryWithDelay(maxRetries, retryDelayMillis);
    }

    private static class RetryWithDelay implements Function<Flowable<? extends Throwable>, Flowable<?>> {

        private final int maxRetries;
        private final int retryDelayMillis;
        /**
         * Counts errors seen over this object's lifetime and is never reset.
         */
        private int retryCount;

        public RetryWithDelay(final int maxRetries, final int retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
            this.retryCount = 0;
        }

        @Override
        public final Flowable<?> apply(Flowable<? extends Throwable> attempts) {
            return attempts
                    .flatMap(throwable -> {
                        // Pre-increment makes maxRetries the total number of attempts. With
                        // maxRetries 3, the first two errors wait retryDelayMillis and
                        // resubscribe, and the third is passed on as an error. A maxRetries of 1
                        // or less never retries.
                        if (++retryCount < maxRetries) {
                            return Flowable.timer(retryDelayMillis,
                                    TimeUnit.MILLISECONDS);
                        }
                        return Flowable.error(throwable);
                    });
        }
    }

    public static Function<String, Bitmap> convertBase64ToBitmap() {
        return base64 -> {
            // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
            // returns null when the bytes are not an image.
            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of 4, halving memory but dropping alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
        };
    }

    public static Function<Bitmap, String> convertBitmapToBase64() {
        return bitmap -> {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 100 discards any alpha channel, and the DEFAULT flag inserts line
            // breaks into the encoded text.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            return Base64.encodeToString(byteArray, Base64.DEFAULT);
        };
    }
}
