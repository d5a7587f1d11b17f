package com.selredex.ui.drawer;

import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

/**
 * Contract between the main screen with the navigation drawer and its presenter.
 */
public interface DrawerContract {

    interface View extends MvpView<DrawerContract.Presenter> {

        void changeProgressBarVisibility(boolean isVisible);

        /**
         * Shows the driver's name, for example "Ann Lee (alee)", in the drawer header.
         */
        void displayUserName(String displayName);

        void showUpdateApkDialog();

        void showError(String message);

        /**
         * Stops the ELD service; called once the logout has finished.
         */
        void stopService();

        /**
         * Called after the logout. The view then releases the context graphs and goes back to
         * login.
         */
        void onUserLogOutDone();
    }

    /**
     * An abstract class rather than an interface, so the package-private abstract methods can be
     * implemented only by presenters in this package.
     */
    abstract class Presenter extends BasePresenter<DrawerContract.View> {

        abstract void fetchAllContexts();

        /**
         * With closeIfError true the session is torn down even when the server logout fails.
         */
        abstract void performLogOut(boolean closeIfError);
    }
}
