/*
 * Hosts a screen with no layout of its own. It asks the presenter to load the driver's working
 * context, then follows the outcome: an update dialog, a failure toast, an activation dialog, the
 * dashboard or the carrier selector. Each route sets finishAll, and finishActivity reads it when
 * the screen stops. It then finishes either just this screen or this screen and the activities
 * below it with the same affinity.
 */
package com.selredex.ui.driver_activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.selredex.R;
import com.selredex.di.ComponentManager;
import com.selredex.ui.carrier.select.SelectCarrierActivity;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.password.PasswordRecoveryActivity;
import com.selredex.utils.compability.ApkCompatibility;

import javax.inject.Inject;

public final class DriverActivityContextLoader extends DriverContextActivity<DriverActivityContextLoaderContract.Presenter>
        implements DriverActivityContextLoaderContract.View {

    @Inject
    ApkCompatibility apkCompatibility;

    /**
     * True after routing to the dashboard or carrier selector, so the next stop also clears the
     * screens below. False makes the next stop close only this screen.
     */
    private boolean finishAll = false;

    @Override
    protected void injectSelf(DriverContextComponent driverContextComponent) {
        driverContextComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreation after a configuration change passes a saved state, so the fetch starts only
        // on first creation and is not repeated.
        if (savedInstanceState == null) {
            presenter.fetchDriverActivityContext();
        }
    }

    @Override
    public void showUpdateApkDialog() {
        AlertDialog alertDialog = apkCompatibility.createUpdateApkDialog(this);

        //finish activity when dialog dismissed
        alertDialog.setOnDismissListener(dialogInterface -> finishAffinity());
        alertDialog.show();
    }

    @Override
    public void failedLogin(String message) {
        changeLoaderVisibility(false);
        getProgressManager().hideLoader();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

        // With the flag false, finishActivity calls finish() and leaves the screens below this one
        // open.
        finishAll = false;
        finishActivity();
    }

    public void gotoPasswordRecovery() {
        startActivity(new Intent(this, PasswordRecoveryActivity.class));
        // Keeps the flag false so that when this screen stops behind the recovery screen, only
        // this one finishes.
        finishAll = false;
    }

    @Override
    public void showNotActivatedDialog() {

        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setCancelable(true)
                .setTitle("Account is not activated")
                .setMessage("Please reset your password")
                .setPositiveButton("Reset", (dialog, which) -> {
                    gotoPasswordRecovery();
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void startDashboard() {
        ComponentManager.getInstance().releaseAuthorizationComponent();

        startActivity(new Intent(this, DrawerActivity.class));
        // The start of the dashboard makes this screen stop, and onStop then sees the flag set and
        // calls finishAffinity.
        finishAll = true;
    }

    @Override
    public void startCarrierSelector() {
        startActivity(new Intent(this, SelectCarrierActivity.class));
        finishAll = true;
    }

    private void finishActivity() {
        // A stop caused by rotation or another configuration change must not finish a screen that
        // is about to be recreated.
        if (isChangingConfigurations())
            return;

        if (finishAll) finishAffinity();
        else finish();
    }

    @Override
    protected void onStop() {
        // Finishing on each stop, except during configuration changes, keeps this screen out of
        // the back stack once another screen covers it.
        finishActivity();
        super.onStop();
    }
}
