/*
 * Pairs a dashboard view that can open and close a firmware update prompt with a presenter that
 * reports whether firmware is ready and applies it.
 */
package com.selredex.ui.dashboard;

import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

public interface DashboardContract {

    interface View extends MvpView<Presenter> {

        void showFwUpdateDialog();

        void closeFwUpdateDialog();
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract boolean isFwReadyToApply();

        abstract void applyFirmware();

    }
}
