/*
 * Checks the installed build against a minimum version code and builds a dialog that asks the user
 * to update.
 */
package com.selredex.utils.compability;

import android.support.v7.app.AlertDialog;

import com.selredex.ui.base.BaseActivity;

public interface ApkCompatibility {
    boolean isLastApkVersionInstalled(int appVersionMin);

    AlertDialog createUpdateApkDialog(BaseActivity context);
}
