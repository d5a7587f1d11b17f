/*
 * Implements the cycle-reset model as a thin pass-through. The change stream comes straight from
 * the drive-event DAO, and computing and rejecting resets go to the cycle repository, so no state
 * or logic lives here.
 */
package com.selredex.ui.context.model;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.cycle.CycleRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

@ContextScope
public final class CycleResetModelImpl implements CycleResetModel {

    private final DriveEventDao driveEventDao;
    private final CycleRepository cycleRepository;

    /**
     * Package-private, so instances come from dependency injection through the generated factory
     * in this same package.
     */
    @Inject
        /*package*/ CycleResetModelImpl(DriveEventDao driveEventDao, CycleRepository cycleRepository) {
        this.driveEventDao = driveEventDao;
        this.cycleRepository = cycleRepository;
    }

    @Override
    public Observable<List<DriveEvent>> subscribeForCycleResetChanges() {
        return driveEventDao.provideObservableCycleResetQuery();
    }

    @Override
    public Completable computeCycleResets(DateTime homeTerminalNow) {
        return cycleRepository.calcCycleReset(homeTerminalNow);
    }

    @Override
    public Completable rejectCycleReset(DriveEvent event) {
        return cycleRepository.rejectCycleReset(event);
    }
}
