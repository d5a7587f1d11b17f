/*
 * Stand-in for io.fabric.sdk.android.Fabric of Fabric (io.fabric.sdk.android:fabric), the crash
 * reporting SDK that Maven Central does not serve. with() only keeps the kits; no report is sent
 * anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {

    private static volatile Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        // Kits are only kept and never started, unlike Fabric, which initializes each kit it is
        // given.
        singleton = new Fabric(Collections.unmodifiableList(Arrays.asList(kits)));
        return singleton;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
