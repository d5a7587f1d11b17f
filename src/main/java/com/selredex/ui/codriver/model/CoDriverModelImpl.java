/*
 * Reads and writes the selected co-driver in the shared driver context model. Each selection
 * change is published through the action handler. fetchCoDrivers combines the context's co-driver
 * list with the repository's recent co-drivers into one Pair. Saving to recent goes straight to
 * the repository.
 */
package com.selredex.ui.codriver.model;

import android.support.v4.util.Pair;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.TinyDriver;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@ContextScope
public final class CoDriverModelImpl implements CoDriverModel {
    private final DriverContextModel driverContextModel;
    private final DriverRepository driverRepository;
    private final ActionHandler actionHandler;

    @Inject
    CoDriverModelImpl(DriverContextModel driverContextModel, DriverRepository driverRepository,
                      ActionHandler actionHandler) {
        this.driverContextModel = driverContextModel;
        this.driverRepository = driverRepository;
        this.actionHandler = actionHandler;
    }

    @Override
    public void setSelectedCoDriver(TinyDriver driver) {
        driverContextModel.setSelectedCoDriver(driver);
        // Publishes true for a selection and false when the selection is cleared with null.
        actionHandler.publishCoDriverSelected(driver != null);
    }

    @Override
    public TinyDriver getSelectedCoDriver() {
        return driverContextModel.getSelectedCoDriver();
    }

    @Override
    public Completable addCoDriverToRecent(TinyDriver coDriver) {
        return driverRepository.storeToRecent(coDriver);
    }

    @Override
    public Single<Pair<List<TinyDriver>, List<TinyDriver>>> fetchCoDrivers() {
        // zip emits only after both sources succeed, and an error from either fails the whole
        // Single.
        return Single.zip(
                Single.fromCallable(() -> {
                    // A missing context or a missing list both become an empty list, so the first
                    // pair element is never null.
                    if (driverContextModel.getDriverCoDriversContext() == null
                            || driverContextModel.getDriverCoDriversContext().getCoDrivers() == null) {
                        return Collections.<TinyDriver>emptyList();
                    }
                    return driverContextModel.getDriverCoDriversContext().getCoDrivers();
                }),

                driverRepository.getRecentCoDrivers(),
                Pair::create);
    }
}
