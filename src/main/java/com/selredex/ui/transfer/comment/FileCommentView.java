/*
 * Callbacks the presenter uses to hand over the built report file, upload results, email status
 * text, button state and messages.
 */
package com.selredex.ui.transfer.comment;

import com.selredex.mvp.MvpView;

import java.io.File;

public interface FileCommentView extends MvpView<FileCommentPresenter> {

    void onFileReady(File file);

    void showSuccessUpload();

    void showErrorUpload();

    void showEmailUploadStatus(String status);

    void setPositiveButtonEnabled(boolean enabled);

    void showMessage(String message);
}
