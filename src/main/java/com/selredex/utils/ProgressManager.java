/*
 * Shows and hides one modal progress dialog through a fragment manager, finding it by a fixed tag.
 * Both calls do nothing once the manager's state is saved or the manager is destroyed, which
 * avoids fragment transactions that would throw at that point.
 */
package com.selredex.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Window;

import com.selredex.R;

import timber.log.Timber;

public final class ProgressManager {

    private final FragmentManager manager;
    private final String tag = "progress";
    /**
     * One dialog fragment instance per manager, reused by every show call.
     */
    private final ProgressDialogFragment dialogFragment = new ProgressDialogFragment();

    public ProgressManager(FragmentManager manager) {
        this.manager = manager;
    }

    public final void showLoader() {
        showLoader(true);
    }

    public final void showLoader(boolean cancelable) {
        if (manager.isStateSaved() || manager.isDestroyed()) {
            return;
        }
        dialogFragment.setCancelable(cancelable);
        dialogFragment.show(manager, tag);
        try {
            // Runs the show transaction immediately so that a following hideLoader can find the
            // fragment by tag; a failure here is only logged.
            manager.executePendingTransactions();
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }

    public final void hideLoader() {
        if (manager.isStateSaved() || manager.isDestroyed()) {
            return;
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        // Looks the fragment up by tag instead of using the field, so this also dismisses a dialog
        // fragment recreated under the same tag.
        if (fragment != null && fragment instanceof ProgressDialogFragment) {
            ProgressDialogFragment d = (ProgressDialogFragment) fragment;
            d.dismiss();
        }
    }

    public static final class ProgressDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.progress_bar);
            return dialog;
        }
    }

    public interface Provider {
        ProgressManager getProgressManager();
    }
}
