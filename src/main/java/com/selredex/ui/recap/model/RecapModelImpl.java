/*
 * Builds the duty recap for an inspection time by combining driver statuses with cycle-restart
 * records. fetchRecap runs both repository queries and, once both succeed, creates one
 * midnight-stamped entry per cycle day and hands everything to createShiftRecap. That method sums
 * driving, on-duty and yard-move time per day and since the last restart, merges restart events
 * into a full list, and lets TimeCalculationHolder derive the totals. The cycle length in days and
 * hours comes from the current driver's settings.
 */
package com.selredex.ui.recap.model;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.DurationDriveEvent;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.utils.comparators.DurationEventTimeComparator;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

@ContextScope
public class RecapModelImpl implements RecapModel {

    private StatusRepository statusRepository;
    private CycleRepository cycleRepository;
    private DriverRepository driverRepository;

    @Inject
    RecapModelImpl(StatusRepository statusRepository, CycleRepository cycleRepository, DriverRepository driverRepository) {
        this.statusRepository = statusRepository;
        this.cycleRepository = cycleRepository;
        this.driverRepository = driverRepository;
    }

    // ---------------------------------------------
    // logic
    // ---------------------------------------------

    @Override
    public Single<RecapDataHolder> fetchRecap(final DateTime inspectionDateTime) {
        // zip emits only after both sources succeed; an error from either fails the result.
        return Single.zip(
                statusRepository.getDriverStatusesTill(inspectionDateTime)
                        .map(it -> statusRepository.transformToDuration(it, inspectionDateTime)),
                cycleRepository.getCycleResetEntriesAtDayRange(inspectionDateTime.minusDays(getShiftCycleDays()), inspectionDateTime),
                (statuses, cycles) -> {
                    final List<DurationDriveEvent> shortRecap = initShiftCycleList(inspectionDateTime);
                    return createShiftRecap(statuses, cycles, shortRecap);
                });
    }

    /**
     * Creates list of full recap. Fill short recap list with times for the duty cycle
     *
     * @param statusesEvents - list with statuses events
     * @param cyclesEvents   - list with cycle re-start events
     * @param shortRecap     - list with recaps for cycle
     * @return model with short and full recap for list
     */
    private RecapDataHolder createShiftRecap(final List<DurationDriveEvent> statusesEvents,
                                             final List<DriveEvent> cyclesEvents,
                                             final List<DurationDriveEvent> shortRecap) {
        final RecapDataHolder recapModel = new RecapDataHolder();
        // The last element of cyclesEvents is used as the reset point; null means no restart in
        // range, so all counted time belongs to the cycle.
        final DateTime lastCycleReset = !cyclesEvents.isEmpty() ? cyclesEvents.get(cyclesEvents.size() - 1).occurrence : null;

        final Map<DateTime, List<DurationDriveEvent>> statusRecap = new HashMap<>(getShiftCycleDays());
        // One empty bucket per cycle day, keyed by midnight, matching both the status lookup key
        // below and the short list's dateTime values.
        for (DurationDriveEvent driveEvent : shortRecap) statusRecap.put(driveEvent.dateTime.withTimeAtStartOfDay(), new ArrayList<>());

        long activeTimeSinceCycleReset = 0;

        // Walks statuses from the end backwards and stops at the first one before the oldest day's
        // midnight, so only statuses inside the window are counted when the list is in time order.
        for (ListIterator<DurationDriveEvent> iterator = statusesEvents.listIterator(statusesEvents.size()); iterator.hasPrevious(); ) {
            final DurationDriveEvent statusEvent = iterator.previous();

            if (statusEvent.dateTime.isBefore(shortRecap.get(shortRecap.size() - 1).dateTime)) break;

            if (statusEvent.getEvent().isDriving() || statusEvent.getEvent().isOnDuty() || statusEvent.getEvent().isYardMoves()) {
                statusRecap.get(statusEvent.dateTime.withTimeAtStartOfDay()).add(statusEvent);
                // Only activity after the reset point counts toward the cycle total, while the
                // per-day buckets still receive all of it.
                if (lastCycleReset == null || statusEvent.dateTime.isAfter(lastCycleReset)) activeTimeSinceCycleReset += statusEvent.getLengthOfTime();
            }
        }

        // Each day's entry gets the sum of its bucket; for example, statuses of 2h and 3.5h on one
        // day add 5.5h to that day.
        for (DurationDriveEvent shortRecapEvent : shortRecap) {
            for (DurationDriveEvent statusEvent : statusRecap.get(shortRecapEvent.dateTime))
                shortRecapEvent.plusMillisToLengthOfTime(statusEvent.getLengthOfTime());
        }

        recapModel.shortRecapList = shortRecap;
        // calculateTime below sorts shortRecap in place, so shortRecapList ends up in the
        // comparator's order; fullRecapList is a separate copy and is not affected.
        recapModel.fullRecapList = mergeCyclesToRecapList(shortRecap, cyclesEvents);
        final TimeCalculationHolder timeCalculationHolder = recapModel.timeCalculationHolder;

        // Without a restart, the oldest cycle day's midnight serves as the reset point for finding
        // the start day.
        timeCalculationHolder.calculateTime(getShiftCycleHours(), activeTimeSinceCycleReset, shortRecap, lastCycleReset == null ? shortRecap.get(shortRecap.size() - 1).dateTime : lastCycleReset);
        recapModel.timeCalculationHolder = timeCalculationHolder;
        return recapModel;
    }

    private List<DurationDriveEvent> initShiftCycleList(DateTime inspectionDate) {
        final int days = driverRepository.getDriver().getSettings().getDutyCycle().getCycleDayInterval();
        final List<DurationDriveEvent> result = new ArrayList<>();
        // Entry i is the inspection day minus i days at midnight, so the list runs newest first;
        // with five days it covers the inspection day and the four days before it.
        for (int i = 0; i < days; i++) result.add(new DurationDriveEvent(inspectionDate.minusDays(i).withTimeAtStartOfDay()));
        return result;
    }

    private int getShiftCycleHours() {
        if (driverRepository.getDriver() == null) return 0;
        return driverRepository.getDriver().getSettings().getDutyCycle().getCycleHourInterval();
    }

    private int getShiftCycleDays() {
        if (driverRepository.getDriver() == null) return 0;
        return driverRepository.getDriver().getSettings().getDutyCycle().getCycleDayInterval();
    }

    private List<DurationDriveEvent> mergeCyclesToRecapList(final List<DurationDriveEvent> shortRecap,
                                                            final List<DriveEvent> cycles) {
        final List<DurationDriveEvent> fullRecap = new ArrayList<>(shortRecap);
        // Each restart becomes its own entry, and the combined list is ordered by
        // DurationEventTimeComparator.
        if (!cycles.isEmpty()) for (DriveEvent cycle : cycles) fullRecap.add(new DurationDriveEvent(cycle));

        Collections.sort(fullRecap, new DurationEventTimeComparator());
        return fullRecap;
    }
}
