package com.selredex.bt_rework.utils.permissions;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Wraps runtime permission checks and requests; results come back through Callback with the
 * caller's id.
 */
public interface IPermissionHelper {

    interface Callback {

        /**
         * Called after calling a method responsible for requesting runtime permissions and
         * permission dialog popping up.
         *
         * @param permissionName               - Name of the requested permission.
         * @param permissionResultsCallbackId - Id that was passed as a parameter in a method
         *                                     requesting the permission.
         * @param granted                     - true if permission was granted, false otherwise.
         */
        void onPermissionResult(String permissionName, int permissionResultsCallbackId, boolean granted);
    }

    /**
     * Checks only the current grant state and shows no dialog.
     */
    boolean hasPermission(@NonNull String permissionName);

    /**
     * Performs runtime permission request
     *
     * @param activity                     - holder of the permission dialog.
     * @param permissionName               - name of the required permission.
     * @param permissionResultsCallbackId - id to be passed as a parameter into the callback
     *                                     after permission dialog is closed.
     * @param callback                     - callback to be invoked with the result.
     */
    void requestPermission(@NonNull AppCompatActivity activity,
                           @NonNull String permissionName,
                           int permissionResultsCallbackId,
                           @NonNull Callback callback);

    /**
     * Performs runtime permission request
     *
     * @param fragment                     - holder of the permission dialog.
     * @param permissionName               - name of the required permission.
     * @param permissionResultsCallbackId - id to be passed as a parameter into the callback
     *                                     after permission dialog is closed.
     * @param callback                     - callback to be invoked with the result.
     */
    void requestPermission(@NonNull Fragment fragment,
                           @NonNull String permissionName,
                           int permissionResultsCallbackId,
                           @NonNull Callback callback);

    /**
     * Must be forwarded from the host's own onRequestPermissionsResult, or the callback never
     * fires.
     */
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * Returns a label a person can read, or the raw permission string when none is found.
     */
    String getPermissionName(@NonNull String permission);
}
