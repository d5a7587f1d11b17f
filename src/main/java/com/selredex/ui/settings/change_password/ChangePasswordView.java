/*
 * Callbacks the change-password presenter uses for failure with a message, success, an invalid
 * confirm password, and closing.
 */
package com.selredex.ui.settings.change_password;

import com.selredex.mvp.MvpView;

public interface ChangePasswordView extends MvpView<ChangePasswordPresenter> {
    void changePasswordFailed(String error);

    void changePasswordSuccess();

    void invalidConfirmPassword();

    void exit();
}
