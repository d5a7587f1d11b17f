package com.selredex.ui.settings.account;

import android.graphics.Bitmap;

import com.selredex.mvp.MvpView;

/**
 * Calls the presenter makes on the account screen.
 */
interface AccountView extends MvpView<AccountPresenter> {

    /**
     * userName may be the stored login when the user has none.
     */
    void showUser(String userName, String email, String phone);

    void showDriver(String name, String license);

    void showSignature(Bitmap signature);

    void showError(String message);
}
