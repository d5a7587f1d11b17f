/*
 * Shows a dialog with the time-deviation message and an OK button that dismisses it.
 */
package com.selredex.ui.general;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.selredex.R;

public final class TimeDeviationDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the app's AlertDialogTheme; the builder marks the dialog not cancelable, and OK is
        // its only button.
        return new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setCancelable(false)
                .setMessage(getString(R.string.time_deviation_user_message))
                .setPositiveButton(R.string.dialog_ok, (di, i) -> di.dismiss())
                .create();
    }
}
