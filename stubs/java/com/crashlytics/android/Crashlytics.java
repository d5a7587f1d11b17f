/*
 * Stand-in for com.crashlytics.android.Crashlytics (com.crashlytics.sdk.android:crashlytics), the
 * crash reporting kit that Maven Central does not serve. It reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public Crashlytics() {
    }
}
