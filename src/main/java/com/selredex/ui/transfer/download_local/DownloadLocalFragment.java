/*
 * Runs the local-save step of the transfer screen and drives the host activity's shared Save
 * button through two states, told apart by its label. When the view is created, it reads the date
 * range from the activity's intent, sets the subtitle, and labels and enables Save. A press under
 * that label shows the loader and asks the presenter for the file. onFileSaved prints the path and
 * relabels Save, after which a press closes the activity; an error toast leaves the label as it
 * was, so Save can be pressed again. The fragment receives Save presses only between onStart and
 * onStop.
 */
package com.selredex.ui.transfer.download_local;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.R;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.transfer.TransferFileActivity;

import java.io.File;

import org.joda.time.DateTime;

/**
 * Saves the output file for the activity's date range on the device and says where; Save becomes
 * OK once it is written.
 */
public class DownloadLocalFragment extends BaseFragment<DownloadLocalPresenter>
        implements DownloadLocalView, TransferFileActivity.OnSaveClickListener {

    private TextView tvSavedFile;
    private DateTime minimumDate;
    private DateTime maximumDate;

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_local;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvSavedFile = view.findViewById(R.id.tvSavedFile);
        // getSerializableExtra returns null for an absent key, and the cast keeps that null.
        minimumDate = (DateTime) getActivity().getIntent().getSerializableExtra(TransferFileActivity.MINIMUM_DATE);
        maximumDate = (DateTime) getActivity().getIntent().getSerializableExtra(TransferFileActivity.MAXIMUM_DATE);
        getTransferFileActivity().makeSubtitle(minimumDate, maximumDate);
        getTransferFileActivity().setSaveText(getString(R.string.download_local_save));
        getTransferFileActivity().setSaveEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only while started keeps the activity from calling into a stopped fragment;
        // onStop removes the listener again.
        getTransferFileActivity().setListenner(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getTransferFileActivity().setListenner(null);
    }

    private TransferFileActivity getTransferFileActivity() {
        return (TransferFileActivity) getActivity();
    }

    @Override
    public void onSaveClicked(String text) {
        // The button text holds the state: the save label means nothing is written yet, and any
        // other label, as set by onFileSaved, means the file exists, so the press closes the
        // activity.
        if (getString(R.string.download_local_save).equals(text)) {
            changeLoaderVisibility(true);
            presenter.saveFile(minimumDate, maximumDate);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onFileSaved(File file) {
        changeLoaderVisibility(false);
        // The absolute path goes into the formatted string, so the user sees exactly where the
        // file was written.
        tvSavedFile.setText(getString(R.string.download_local_saved, file.getAbsolutePath()));
        getTransferFileActivity().setSaveText(getString(R.string.download_local_done));
    }

    @Override
    public void showMessage(String message) {
        // The loader is hidden but the Save label stays unchanged, so the next press runs the save
        // again.
        changeLoaderVisibility(false);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
