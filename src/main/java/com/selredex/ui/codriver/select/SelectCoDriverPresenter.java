/*
 * Holds the pending co-driver pick and applies it on save. Out of result mode, it starts from the
 * model's current co-driver and shows it. On save it writes the pick to the model, adds it to
 * recents and then tells the view to close. In result mode it starts empty, never shows the
 * current co-driver, and returns the pick through sendDriverResult. loadData shows the pick first
 * and then fetches both lists asynchronously. Every view call goes through processCommand.
 */
package com.selredex.ui.codriver.select;

import com.selredex.models.driver.TinyDriver;
import com.selredex.ui.codriver.model.CoDriverModel;
import com.selredex.utils.RxUtils;

import javax.inject.Inject;

import timber.log.Timber;

public final class SelectCoDriverPresenter extends SelectCoDriverContract.Presenter {
  private final CoDriverModel coDriverModel;
  private TinyDriver coDriver;
  private boolean isWithResultReturn;
  private boolean isCurrentCoDriverRemoved;

  @Inject SelectCoDriverPresenter(CoDriverModel coDriverModel) {
    this.coDriverModel = coDriverModel;
    // Outside result mode the model's current co-driver is the starting choice, so saving without a
    // new pick keeps it.
    this.coDriver = this.coDriverModel.getSelectedCoDriver();
  }

  @Override final void removeDriver() {
    // Only sets a flag, and the model is cleared on save. A later selectDriver does not reset the
    // flag, so save still clears the model and returns or keeps null.
    isCurrentCoDriverRemoved = true;
    processCommand(() -> getView().showNoSelectedCoDriver());
  }

  @Override final void save() {
    if (isCurrentCoDriverRemoved) {
      // This runs in both modes, so a removal clears the model even when the result goes back to a
      // caller.
      coDriverModel.setSelectedCoDriver(null);
      coDriver = null;
    }
    if (isWithResultReturn) {
      // The model is otherwise untouched. coDriver is null when nothing was picked, or after a
      // removal.
      processCommand(() -> getView().sendDriverResult(coDriver));
    } else {
      if (!isCurrentCoDriverRemoved) {
        coDriverModel.setSelectedCoDriver(coDriver);
      }
      // Example: picking X without a removal sets X in the model, adds X to recents, then calls
      // view.save. If the recents write fails, the error is logged and the view stays open.
      saveToRecent();
    }
  }

  private void saveToRecent() {
    if (coDriver != null) {
      addDisposable(coDriverModel.addCoDriverToRecent(coDriver)
          .compose(RxUtils.applyCompletableAsyncSchedulers())
          .subscribe(() -> processCommand(() -> getView().save()),
              Timber::e));
    } else {
      processCommand(() -> getView().save());
    }
  }

  @Override final void selectDriver(TinyDriver driver) {
    this.coDriver = driver;
    processCommand(() -> getView().showSelectedCoDriver(driver));
  }

  private void showAllCoDrivers() {
    // The fetched pair holds all co-drivers in first and the recent ones in second.
    addDisposable(coDriverModel.fetchCoDrivers()
        .compose(RxUtils.applySingleAsyncSchedulers())
        .subscribe(
            allCoDrivers -> processCommand(() -> {
              getView().showAllCoDrivers(allCoDrivers.first);
              getView().showRecentCoDrivers(allCoDrivers.second);
            }), Timber::e));
  }

  private void showCurrentCoDriver() {
    TinyDriver driver = coDriverModel.getSelectedCoDriver();
    // Result mode always starts with the panel hidden, matching the null pick set in
    // setWithResultReturn.
    if (driver == null || isWithResultReturn) {
      processCommand(() -> getView().showNoSelectedCoDriver());
    } else {
      processCommand(() -> getView().showSelectedCoDriver(driver));
    }
  }

  @Override final void setWithResultReturn(boolean isWithResult) {
    this.isWithResultReturn = isWithResult;
    // Replaces the constructor's starting value. In result mode, saving without a pick returns
    // null.
    this.coDriver = isWithResult ? null : coDriverModel.getSelectedCoDriver();
  }

  @Override void loadData() {
    showCurrentCoDriver();
    showAllCoDrivers();
  }
}
