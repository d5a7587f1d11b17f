/*
 * Stand-in for io.fabric.sdk.android.Kit of Fabric (io.fabric.sdk.android:fabric), the crash
 * reporting SDK that Maven Central does not serve: a plug-in handed to Fabric.with. It does nothing.
 */
package io.fabric.sdk.android;

/**
 * Declares no abstract methods, unlike Fabric's Kit.
 */
public abstract class Kit {
}
