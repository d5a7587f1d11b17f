/*
 * Declares the screen, presenter and model roles for loading a driver's activity context. The
 * activity implements View and the model class implements Model, and the presenter between them is
 * bound in the module.
 */
package com.selredex.ui.driver_activity;

import com.selredex.mvp.MvpModel;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import io.reactivex.Completable;

public interface DriverActivityContextLoaderContract {

    interface View extends MvpView<DriverActivityContextLoaderContract.Presenter> {

        void showUpdateApkDialog();

        void failedLogin(String message);

        void showNotActivatedDialog();

        void startDashboard();

        void startCarrierSelector();
    }

    abstract class Presenter extends BasePresenter<DriverActivityContextLoaderContract.View> {

        abstract void fetchDriverActivityContext();
    }

    /**
     * Both operations report only completion or an error, with no result value.
     */
    interface Model extends MvpModel {

        Completable fetchDriverActivityContext();

        Completable logout(boolean clearIdentifiedEvents);
    }
}
