/*
 * Decides whether the running build is new enough and builds an update dialog. The dialog's
 * buttons either open the app's store listing or close the calling activity. The listing is opened
 * through the market scheme first; the web listing is the fallback when no activity handles that
 * scheme. The class holds no state.
 */
package com.selredex.utils.compability;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.selredex.BuildConfig;
import com.selredex.R;
import com.selredex.ui.base.BaseActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public final class ApkCompatibilityImpl implements ApkCompatibility {

    @Inject
    public ApkCompatibilityImpl() {
    }

    @Override
    public boolean isLastApkVersionInstalled(int appVersionMin) {
        // The current version is the build's version code.
        int appVersionCur = BuildConfig.VERSION_CODE;
        Timber.d("ApkCompatibilityImpl appVersionMin = %s", appVersionMin);
        Timber.d("ApkCompatibilityImpl appVersionCur = %s", appVersionCur);

        // Equal versions count as current. For example, current 57 with minimum 57 returns true,
        // while minimum 58 returns false.
        return appVersionCur >= appVersionMin;
    }

    @Override
    public AlertDialog createUpdateApkDialog(BaseActivity context) {
        String message = "Get the latest RoadBook App\nFor detailed instructions on how to update your application and ELD firmware visit: <a href=\"http://www.roadbook.example/update\">http://www.roadbook.example/update</a>";
        // Because the dialog is cancelable, back dismisses it without opening the store or
        // finishing the activity.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialogTheme)
                .setCancelable(true)
                .setMessage(Html.fromHtml(message))
                .setPositiveButton("Open Play Store", (dialog1, which) -> {
                    // The positive button opens the store listing and dismisses the dialog,
                    // leaving the activity running.
                    openPlayMarket(context);
                    dialog1.dismiss();
                })
                .setNegativeButton("Close", (dialog12, which) -> {
                    // Close finishes the calling activity, so declining the update also leaves
                    // that screen.
                    context.finish();
                    dialog12.dismiss();
                })
                .create();

        // The movement method is set once the dialog is shown, because the message TextView exists
        // only after the dialog builds its view. Without it, the link would render but would not
        // respond to taps.
        dialog.setOnShowListener(dialogInterface -> {
            TextView textView = dialog.findViewById(android.R.id.message);
            if (null != textView) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });

        return dialog;
    }

    /**
     * Tries the store app's market URI first. If no activity resolves it, control falls back to
     * the browser URL.
     */
    private void openPlayMarket(Context context) {
        String packageName = context.getPackageName();

        try {
            ContextCompat.startActivity(
                    context,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)),
                    null
            );
        } catch (ActivityNotFoundException anfe) {
            openPlayMarketInBrowser(context);
        }
    }

    /**
     * When neither the store app nor a browser can handle the intent, the exception is caught and
     * nothing opens.
     */
    private void openPlayMarketInBrowser(Context context) {
        String packageName = context.getPackageName();

        try {
            ContextCompat.startActivity(
                    context,
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)),
                    null);
        } catch (ActivityNotFoundException anfe) {
            //Do nothing
        }
    }
}
