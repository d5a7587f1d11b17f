/*
 * Checks the build's version code against a required minimum and builds a cancellable dialog that
 * asks the user to update. Its positive button tries the store app's page for the current package
 * and, when no activity handles that intent, falls back to the store's web page. If neither can be
 * opened, nothing happens and no error reaches the caller.
 */
package com.selredex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.selredex.BuildConfig;
import com.selredex.R;

import timber.log.Timber;

public class UpdateApkDialogUtill {

    /**
     * An equal version passes: with 42 as the current code, a minimum of 42 gives true and a
     * minimum of 43 gives false.
     */
    public static boolean checkUseLastVersion(int appVersionMin) {

        // The build's version code. Any minimum above it makes the check return false.
        int appVersionCur = BuildConfig.VERSION_CODE;

        Timber.d("ApkCompatibilityImpl appVersionMin = %s", appVersionMin);
        Timber.d("ApkCompatibilityImpl appVersionCur = %s", appVersionCur);

        return appVersionCur >= appVersionMin;
    }

    public static final class ApkCompatibilityException extends Exception {

    }

    public static AlertDialog createUpdateApkDialog(final Context context) {
        final AlertDialog updateApkDialog;
        // The dialog uses the app's own dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);

        // Cancelable, so back or an outside touch also closes the dialog without opening the
        // store.
        updateApkDialog = builder.setCancelable(true)
                .setMessage("Update your application on Google Play")
                .setPositiveButton("Open on Google Play", (dialog, which) -> {
                    // The store is opened before dismissing, using the context passed to
                    // createUpdateApkDialog.
                    openPlayMarket(context);
                    dialog.dismiss();
                })
                .setNegativeButton("Close", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();

        return updateApkDialog;
    }

    /**
     * Opens this application in Google Play Market.
     */
    private static void openPlayMarket(Context context) {
        if ("release".equalsIgnoreCase("debug")) {
            Toast.makeText(context, "This is Debug APK Build.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The store ID is the running context's package name.
        String packageName = context.getPackageName();
        try {
            ContextCompat.startActivity(context,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), null);
        } catch (ActivityNotFoundException anfe) {
            // Reached when no installed activity handles the store's URI scheme.
            openPlayMarketInBrowser(context);
        }
    }

    /**
     * Opens this application's Google Play page in any browser.
     */
    private static void openPlayMarketInBrowser(Context context) {

        String packageName = context.getPackageName();
        try {
            // If no browser can handle the link either, the exception is swallowed and nothing is
            // shown.
            ContextCompat.startActivity(context,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), null);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
