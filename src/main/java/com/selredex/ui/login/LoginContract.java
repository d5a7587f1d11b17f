/*
 * The contract for the login screen. Model exposes asynchronous login calls as Completables plus
 * synchronous checks of cached state. View lists the callbacks the presenter uses to drive the
 * screen. Presenter's abstract methods are package-private, so only classes in this package, such
 * as LoginActivity, can call them.
 */
package com.selredex.ui.login;

import com.selredex.mvp.MvpModel;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import io.reactivex.Completable;

public interface LoginContract {

    interface Model extends MvpModel {

        /**
         * Completes on success and signals errors through the Completable, which the presenter
         * routes to its error handlers.
         */
        Completable performLogin(LoginData loginData);

        Completable performCachedLogin();

        String getRememberedUserName();

        boolean hasTokens();

        /**
         * Used together with hasTokens to decide whether the cached login is tried.
         */
        boolean hasCachedDriverContext();
    }

    interface View extends MvpView<Presenter> {

        void setLastCachedLogin(String login);

        void startDashboard();

        void failedLogin(String message);

        void gotoPasswordRecovery();

        void showNotActivatedDialog();

        void showNetworkConnectionError();

        void showDriverActivityContextLoader();
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void rememberLoginChanged(boolean isChecked);

        abstract void setLogin(String login);

        abstract void setPassword(String password);

        abstract void forgotPassword();

        abstract void performLogin();

        /**
         * Logs in from cached state without the entered credentials.
         */
        abstract void skipPerformLogin();
    }
}
