/*
 * Answers condition availability by pairing a repository check, made at the home-terminal current
 * time, with the driver's fleet restriction, and hands each enable request to the event
 * repository. fetchConditionData reads the time when it is called and reads the driver only once
 * the status check emits. RxUtils moves its result onto async schedulers, while both enable
 * methods return the repository's Completable unchanged.
 */
package com.selredex.ui.general.model;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.DriverStatusRestrictions;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.RxUtils;
import com.selredex.utils.TimeFormat;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

import org.joda.time.DateTime;

@ContextScope
public final class ConditionOptionsModelImpl implements ConditionOptionsModel {

    private final DriverContextModel driverContextModel;
    private final StatusRepository statusRepository;
    private final EventRepository eventRepository;
    private final TimeFormat timeFormat;

    @Inject
    ConditionOptionsModelImpl(DriverContextModel driverContextModel, StatusRepository statusRepository,
                                     EventRepository eventRepository, TimeFormat timeFormat) {
        this.driverContextModel = driverContextModel;
        this.statusRepository = statusRepository;
        this.eventRepository = eventRepository;
        this.timeFormat = timeFormat;
    }

    @Override
    public Single<ConditionData> fetchConditionData() {
        // Captured at call time, so a Single that is subscribed later or subscribed again still
        // checks availability for the moment fetchConditionData was invoked.
        final DateTime currentDate = timeFormat.getHomeTerminalNow();
        return statusRepository.isAvailableToSelectAffectCondition(currentDate)
                .map(pair -> {
                    // Runs inside map, so the driver is read from the shared context model only
                    // after the check emits; a failed check skips this step and passes its error
                    // on.
                    final DriverStatusRestrictions restrictions = driverContextModel.getDriver().getStatusRestrictions();
                    // pair.first feeds the adverse-driving flag and pair.second the sixteen-hour
                    // window flag; swapping them would mislabel both options.
                    final boolean adverseDrivingEnabled = pair.first;
                    final boolean sixteenDrivingWindowEnabled = pair.second;
                    final boolean last16HoursConditionEnabledOnFleet = restrictions.isLast16HoursConditionEnabled();
                    return new ConditionData(adverseDrivingEnabled, sixteenDrivingWindowEnabled, last16HoursConditionEnabledOnFleet);
                })
                .compose(RxUtils.applySingleAsyncSchedulers());
    }

    @Override
    public Completable enableAdverseDrivingCondition() {
        return eventRepository.emmitAdverseCondition();
    }

    @Override
    public Completable enableSixteenHourWindowCondition() {
        return eventRepository.emmit16HourDrivingCondition();
    }
}
