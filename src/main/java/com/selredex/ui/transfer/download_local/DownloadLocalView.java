package com.selredex.ui.transfer.download_local;

import com.selredex.mvp.MvpView;

import java.io.File;

/**
 * Callbacks the presenter uses to report where the output file was saved.
 */
public interface DownloadLocalView extends MvpView<DownloadLocalPresenter> {

    void onFileSaved(File file);

    /**
     * Also carries the error text when the file cannot be built.
     */
    void showMessage(String message);
}
