/*
 * Debug logging tree that puts a random digit, different from the previous one, in front of each
 * tag before logging through Timber's debug output.
 */
package com.selredex.utils.timber;

import android.support.annotation.NonNull;

import timber.log.Timber;

public final class CustomTagDebugTree extends Timber.DebugTree {
    private int last;

    @Override
    protected final void log(int priority, String tag, @NonNull String message, Throwable t) {
        String key = randomKey();

        super.log(priority, key + "-" + tag, message, t);
    }

    private String randomKey() {
        int random = (int) (Math.random() * 10);
        // A repeated digit is moved up by one modulo ten, so 9 becomes 0.
        if (random == last) {
            random = (random + 1) % 10;
        }
        last = random;
        return String.valueOf(random);
    }
}
