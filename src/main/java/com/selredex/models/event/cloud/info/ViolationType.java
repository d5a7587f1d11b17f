/*
 * String constants naming four violation kinds, plus a Types annotation that limits annotated
 * values to those four.
 */
package com.selredex.models.event.cloud.info;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ViolationType {
    public static final String Break = "Break";
    public static final String Cycle = "Cycle";
    public static final String Drive = "Drive";
    public static final String Shift = "Shift";

    /**
     * SOURCE retention means only tooling checks this annotation, and it is not present at
     * runtime.
     */
    @StringDef({Break, Cycle, Drive, Shift})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Types {}

}
