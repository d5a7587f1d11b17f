/*
 * Screen that collects an optional comment, builds a report file and sends it, then swaps the
 * comment box for a result panel. The host activity owns the save button: the fragment enables it
 * and sets its label, and the label it later receives in onSaveClicked picks the next step. Send
 * or Resend asks the presenter to build the file, and onFileReady picks email or cloud upload by
 * mode. The presenter then calls back showSuccessUpload, showErrorUpload or showEmailUploadStatus,
 * which relabel the button OK or Resend.
 */
package com.selredex.ui.transfer.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.selredex.R;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.transfer.Mode;
import com.selredex.ui.transfer.TransferFileActivity;
import com.selredex.utils.UserInputValidation;

import java.io.File;

import org.joda.time.DateTime;

import timber.log.Timber;

public class FileCommentFragment extends BaseFragment<FileCommentPresenter> implements FileCommentView, TransferFileActivity.OnSaveClickListener {

    @BindView(R.id.et_enterComment)
    EditText etEnterComment;
    @BindView(R.id.llCommentContainer)
    ViewGroup llCommentContainer;
    @BindView(R.id.llUploadStatusContainer)
    ViewGroup llUploadStatusContainer;
    @BindView(R.id.valueStatus)
    TextView valueStatus;

    @BindView(R.id.emailUploadState)
    TextView emailUploadState;

    /**
     * Transfer mode read from the intent extra "MODE" in onAttach, 0 if absent; it decides whether
     * the comment box is shown and which upload path onFileReady takes.
     */
    private
    @Mode.Transfer
    int mode;

    @OnTextChanged(R.id.et_enterComment)
    void onCommentChanged(CharSequence text) {
        enableSaveOnCommentChange(text);
    }

    /**
     * Keeps the save button in step with the comment: a null comment, or one that fails
     * isValidOutputComment, disables save and shows the rule on the field; a valid one enables
     * save and clears the error.
     */
    private void enableSaveOnCommentChange(CharSequence text) {
        if (text == null || !UserInputValidation.isValidOutputComment(text)) {
            getTransferFileActivity().setSaveEnabled(false);
            etEnterComment.setError("Blank or any alphanumeric combination, 0-60 characters.");
        } else {
            getTransferFileActivity().setSaveEnabled(true);
            etEnterComment.setError(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is used right after super.onAttach, so it must already be injected by
        // then; the date range is handed over before any send can build a file from it.
        mode = getActivity().getIntent().getIntExtra("MODE", 0);
        DateTime minimumDate = (DateTime) getActivity().getIntent().getSerializableExtra("minimumDate");
        DateTime maximumDate = (DateTime) getActivity().getIntent().getSerializableExtra("maximumDate");
        presenter.setStartEndDate(minimumDate, maximumDate);
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only these two modes show the comment box and hide the status panel; in other modes the
        // layout's own visibility stays.
        if (mode == Mode.UPLOAD_TO_FMCSA || mode == Mode.VIA_MAIL) {
            llCommentContainer.setVisibility(View.VISIBLE);
            llUploadStatusContainer.setVisibility(View.GONE);
        }
        // Runs the check once for the initial text, since the text watcher fires only on changes.
        enableSaveOnCommentChange(etEnterComment.getText().toString());

        // Only on a fresh start, so a recreated fragment does not reset the label to Send.
        if (savedInstanceState == null) {
            getTransferFileActivity().setSaveText("Send");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a stopped fragment gets no save clicks.
        getTransferFileActivity().setListenner(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getTransferFileActivity().setListenner(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file_comment;
    }

    @Nullable
    protected TransferFileActivity getTransferFileActivity() {
        return getActivity() instanceof TransferFileActivity
                ? ((TransferFileActivity) getActivity()) : null;
    }

    @Override
    public void onSaveClicked(String saveText) {

        Timber.d("onSaveClicked | comment = " + etEnterComment.getText());

        if (saveText == null) {
            return;
        }

        // The label decides the action: Send and Resend both show the loader and rebuild the file
        // from the current comment, and OK closes the activity. Any other label, including the
        // empty one set by setPositiveButtonEnabled, does nothing.
        if (saveText.equalsIgnoreCase("Send")) {
            showLoader();
            presenter.getFileToSend(etEnterComment.getText().toString());
        } else if (saveText.equalsIgnoreCase("Resend")) {
            showLoader();
            presenter.getFileToSend(etEnterComment.getText().toString());
        } else if (saveText.equalsIgnoreCase("OK")) {
            getActivity().finish();
        }
    }

    @Override
    public void showSuccessUpload() {
        hideLoader();
        TransferFileActivity transferFileActivity = getTransferFileActivity();
        transferFileActivity.setSaveEnabled(true);
        // The save button stays enabled and labelled OK, so the next click closes the screen.
        transferFileActivity.setSaveText("OK");
        llCommentContainer.setVisibility(View.GONE);
        llUploadStatusContainer.setVisibility(View.VISIBLE);
        valueStatus.setVisibility(View.VISIBLE);
        valueStatus.setText("SUCCESS");
        valueStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.app_green));
    }

    @Override
    public void showErrorUpload() {
        hideLoader();
        TransferFileActivity transferFileActivity = getTransferFileActivity();
        transferFileActivity.setSaveEnabled(true);
        // Relabelling to Resend lets the next click run the whole build and upload again with the
        // comment as it stands.
        transferFileActivity.setSaveText("Resend");
        llCommentContainer.setVisibility(View.GONE);
        llUploadStatusContainer.setVisibility(View.VISIBLE);
        valueStatus.setVisibility(View.VISIBLE);
        valueStatus.setText("ERROR");
        valueStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.app_red));
    }

    @Override
    public void showEmailUploadStatus(String status) {
        llCommentContainer.setVisibility(View.GONE);
        llUploadStatusContainer.setVisibility(View.VISIBLE);
        valueStatus.setVisibility(View.GONE);
        // A null status hides the line rather than showing empty text.
        emailUploadState.setVisibility(status != null ? View.VISIBLE : View.GONE);
        emailUploadState.setText(status);
    }

    @Override
    public void setPositiveButtonEnabled(boolean enabled) {
        getTransferFileActivity().setSaveEnabled(enabled);
        getTransferFileActivity().setSaveText("");
    }

    private void showLoader() {
        changeLoaderVisibility(true);
    }

    private void hideLoader() {
        changeLoaderVisibility(false);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFileReady(File file) {
        // Second step of a send: the file built by the presenter goes out by email or by cloud
        // upload, both with the comment as it reads now; other modes send nothing.
        if (mode == Mode.VIA_MAIL) {
            presenter.uploadFileByEmailAsync(etEnterComment.getText().toString(), file);
        } else if (mode == Mode.UPLOAD_TO_FMCSA) {
            presenter.uploadFileToCloud(etEnterComment.getText().toString(), file);
        }
    }
}
