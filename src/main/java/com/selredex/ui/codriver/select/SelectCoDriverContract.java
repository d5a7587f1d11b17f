/*
 * Pairs the screen's view and presenter. View methods are commands the presenter issues to the
 * screen. The Presenter's methods are abstract and package-private, so only code in this package,
 * such as the activity, can call them.
 */
package com.selredex.ui.codriver.select;

import com.selredex.models.driver.TinyDriver;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import java.util.List;

public interface SelectCoDriverContract {
  interface View extends MvpView<Presenter> {
    void showAllCoDrivers(List<TinyDriver> driverList);
    void showRecentCoDrivers(List<TinyDriver> driverList);
    void showSelectedCoDriver(TinyDriver driver);
    void showNoSelectedCoDriver();
    void selectCoDriver(TinyDriver driver);
    void sendDriverResult(TinyDriver driver);
    void cancel();
    void save();
  }

  abstract class Presenter extends BasePresenter<View> {
    abstract void removeDriver();

    abstract void selectDriver(TinyDriver driver);

    abstract void setWithResultReturn(boolean isWithResult);

    abstract void loadData();

    abstract void save();
  }
}
