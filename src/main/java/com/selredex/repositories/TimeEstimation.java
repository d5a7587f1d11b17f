/*
 * Computes hours-of-service countdowns from a driver's chronological status log, covering break,
 * driving, on-duty shift and cycle limits. Interval lengths and violation texts come from the
 * current driver's settings, converted from minutes to seconds and kept in fields that every
 * calculation reads. A calculation first merges consecutive statuses of the same type. It then
 * walks each status with its duration up to the next status, counting each Counter's main budget
 * down while working and its reset budget down while resting. Special conditions, qualifying
 * breaks and sleeper credits adjust the counters in between, and driving past an exhausted budget
 * becomes a violation; each call builds four fresh counters and returns them in a CountersHolder.
 */
package com.selredex.repositories;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.DriverSettings;
import com.selredex.models.driver.DriverViolation;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.EventTypeNameFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import timber.log.Timber;

@ContextScope
public final class TimeEstimation {
    /**
     * Result of one calculation; hasDrivingStatus is its only mutable field, and the four-counter
     * constructor leaves it false.
     */
    public static final class CountersHolder{
        public final Counter breakCounter;
        public final Counter driveCounter;
        public final Counter shiftCounter;
        public final Counter cycleCounter;
        public boolean hasDrivingStatus;

        public CountersHolder(Counter breakCounter, Counter driveCounter, Counter shiftCounter, Counter cycleCounter) {
            this(breakCounter, driveCounter, shiftCounter, cycleCounter, false);
        }
        public CountersHolder(Counter breakCounter, Counter driveCounter, Counter shiftCounter, Counter cycleCounter, boolean hasDrivingStatus) {
            this.breakCounter = breakCounter;
            this.driveCounter = driveCounter;
            this.shiftCounter = shiftCounter;
            this.cycleCounter = cycleCounter;
            this.hasDrivingStatus = hasDrivingStatus;
        }

        /**
         * True if any of the four counters recorded a violation whose status began on the same
         * calendar day as startOfCurrentDay.
         */
        public final boolean hasAtLeastOneCurrentDayViolation(){
            return breakCounter.currentDayViolations.size() > 0  ||
                    driveCounter.currentDayViolations.size() > 0 ||
                    shiftCounter.currentDayViolations.size() > 0 ||
                    cycleCounter.currentDayViolations.size() > 0;
        }
    }

    /**
     * Per-limit state in seconds: mainTimeScore is the remaining working budget and goes negative
     * once exceeded, while resetTimeScore is the rest still needed before the counter starts over.
     */
    public static final class Counter{
        private int mainTimeScore;
        private int resetTimeScore;
        /**
         * active turns on at the first status that starts this limit and turns off when a full
         * reset has elapsed; resetActive marks that rest is currently being counted.
         */
        private boolean active;
        private boolean resetActive;
        private final CounterType type;
        public String violationText;
        /**
         * violations gathers every overrun, and currentDayViolations holds the subset whose status
         * started on the current day.
         */
        public List<DriverViolation> violations = new ArrayList<>();
        public List<DriverViolation> currentDayViolations = new ArrayList<>();

        public Counter(CounterType type) {
            this.type = type;
        }

        /**
         * Whole minutes left, truncated and floored at zero: 3690 s gives 61, and an overrun of
         * -300 s gives 0.
         */
        public int getMainScore() {
            return mainTimeScore<0?0:(int)TimeUnit.SECONDS.toMinutes(mainTimeScore);
        }
        public int getResetScore() {
            return resetTimeScore<0?0:(int)TimeUnit.SECONDS.toMinutes(resetTimeScore);
        }

        public boolean isResetActive() {
            return resetActive;
        }

        public boolean isActive() {
            return active;
        }
    }

    public enum CounterType{
        /**
         * number is the code stored on each DriverViolation as its type.
         */
        BREAK(0), DRIVE(1), SHIFT(2), CYCLE(3);
        private int number;
        CounterType(int number){this.number = number;}
    }

    private final DriverContextModel driverContextModel;

    private boolean isInitialized = false;

    /**
     * All intervals are in seconds, loaded from minute values in the settings; they stay 0 until a
     * driver is available.
     */
    private int mBreakMainInterval;
    private int mBreakResetInterval;
    private int mDriveMainInterval;
    private int mDriveResetInterval;
    private int mShiftMainInterval;
    private int mShiftResetInterval;
    private int mCycleMainInterval;
    private int mCycleResetInterval;

    private DriverSettings.CargoType mCargoType;

    /**
     * Minutes added to the driving budget, as 7200 s, for each status that contains an adverse
     * driving condition event.
     */
    private static final int ADVERSE_DRIVING_INTERVAL = 120; //2h
    /**
     * Total minutes the shift may reach when the 16-hour exemption event falls inside a status.
     */
    private static final int SIXTEEN_SHIFT_INTERVAL = 960; //16h

    private String mBreakViolationText;
    private String mDriveViolationText;
    private String mShiftViolationText;
    private String mCycleViolationText;

    private static final EventType adverseEvent = EventType.ExtensionConditionAdverseDriving;
    private static final EventType sixteenHourEvent = EventType.ExtensionCondition16HoursExemption;

    /**
     * Copies the cargo type, texts and intervals; minute values become seconds so they can be
     * subtracted directly from status durations.
     */
    private void initIntervals(DriverSettings settings){
        mCargoType = settings.getCargoType();

        mBreakViolationText = settings.getBreakerViolationText();
        mBreakMainInterval = minToSec(settings.getBreakCounterMainInterval());
        mBreakResetInterval = minToSec(settings.getBreakCounterResetInterval());

        mDriveViolationText = settings.getDrivingViolationText();
        mDriveMainInterval = minToSec(settings.getDrivingCounterMainInterval());
        mDriveResetInterval = minToSec(settings.getDrivingCounterResetInterval());

        mShiftViolationText = settings.getOnDutyViolationText();
        mShiftMainInterval = minToSec(settings.getOnDutyCounterMainInterval());
        mShiftResetInterval = minToSec(settings.getOnDutyCounterResetInterval());

        mCycleViolationText = settings.getCycleViolationText();
        mCycleMainInterval = minToSec(settings.getCycleCounterMainInterval());
        mCycleResetInterval = minToSec(settings.getCycleCounterResetInterval());
    }

    /**
     * Loads settings only when a driver is present; otherwise fields keep their defaults, so
     * counters would start with zero budgets and null texts.
     */
    private void initIfNeeded(){
        if(!isInitialized && driverContextModel.getDriver()!=null) {
            initIntervals(driverContextModel.getDriver().getSettings());
        }
    }

    /**
     * Clears the flag and reloads from the driver now in the context, for use after the driver or
     * its settings change.
     */
    public void forceReInit(){
        isInitialized = false;
        initIfNeeded();
    }

    @Inject
    public TimeEstimation(DriverContextModel driverContextModel){
        this.driverContextModel = driverContextModel;
        initIfNeeded();
    }


    /**
     * 840 minutes becomes 50400 seconds; the long result is narrowed to int.
     */
    private int minToSec(int min){
        return (int) TimeUnit.MINUTES.toSeconds(min);
    }

    /**
     * Delegates with an empty special-event list, so adverse driving and 16-hour extensions never
     * apply.
     */
    public CountersHolder calculateTimers(List<DriveEvent> events, DateTime startOfCurrentDay){
        return calculateTimersWithLogs(events, new ArrayList<>(), startOfCurrentDay);
    }

    /**
     * Follows the same steps as the public three-argument calculation, but also writes each
     * status, counter state and action to the debug log.
     */
    private CountersHolder calculateTimersWithLogs(List<DriveEvent> events, List<DriveEvent> specEvents, DateTime startOfCurrentDay){
        initIfNeeded();
        events = uniteRepeatEvents(events);
        Counter breakCounter = createCounter(CounterType.BREAK);
        Counter driveCounter = createCounter(CounterType.DRIVE);
        Counter shiftCounter = createCounter(CounterType.SHIFT);
        Counter cycleCounter = createCounter(CounterType.CYCLE);
        for (int i =0; i < events.size(); i++) {
            DriveEvent event = events.get(i);
            DateTime toAdjacentTimeOfEvent;
            // The last status is measured up to startOfCurrentDay, so that value sets the moment
            // at which the counters are evaluated.
            if (events.size() - 1 == i) {
                toAdjacentTimeOfEvent = startOfCurrentDay;
            }
            else {
                // indexOf returns the first equal element, which is position i only when the event
                // occurs once in the list.
                toAdjacentTimeOfEvent = events.get(events.indexOf(event)+1).occurrence;
            }
            int seconds = Seconds.secondsBetween(event.occurrence, toAdjacentTimeOfEvent).getSeconds();
            boolean isStatusOfCurrentDay = isStatusOfCurrentDay(event.occurrence, startOfCurrentDay);
            logEvent(event, toAdjacentTimeOfEvent, seconds);
            // Special conditions are applied before counting, so the extra allowance is in place
            // before this status's time is subtracted.
            if(!specEvents.isEmpty()){
                if(hasSpecialAffects(adverseEvent, specEvents, event.occurrence, toAdjacentTimeOfEvent)){
                    activateAdverseDriving(driveCounter);
                }
                if(hasSpecialAffects(sixteenHourEvent, specEvents, event.occurrence, toAdjacentTimeOfEvent)){
                    activate16Shift(shiftCounter);
                }
            }
            calculateBreak(breakCounter, event, seconds);
            logTimer(breakCounter);
            calculateDrive(driveCounter, event, seconds);
            logTimer(driveCounter);
            calculateShift(shiftCounter, event, seconds);
            logTimer(shiftCounter);
            calculateCycle(cycleCounter, event, seconds);
            logTimer(cycleCounter);
            if (isQualifyingBreak(event, seconds, events)) {
                activateQualifyingBreak(driveCounter, shiftCounter, event, seconds, events);
                logAction("Qualifying Break");
                logTimer(driveCounter);
                logTimer(shiftCounter);
            }
            if(isRegulationSleep(event, seconds, events) && shiftCounter.isActive()){
                activateRegulationSleep(shiftCounter, seconds);
                logAction("Regular Sleep");
                logTimer(shiftCounter);
            }
            calculateVio(breakCounter, event, seconds, isStatusOfCurrentDay);
            calculateVio(driveCounter, event, seconds, isStatusOfCurrentDay);
            calculateVio(shiftCounter, event, seconds, isStatusOfCurrentDay);
            calculateVio(cycleCounter, event, seconds, isStatusOfCurrentDay);
        }
        // hasDrivingStatus stays false in the returned holder.
        return new CountersHolder(breakCounter, driveCounter, shiftCounter, cycleCounter);
    }

    public CountersHolder calculateTimers(List<DriveEvent> events, List<DriveEvent> specEvents, DateTime startOfCurrentDay){
        initIfNeeded();
        events = uniteRepeatEvents(events);
        Counter breakCounter = createCounter(CounterType.BREAK);
        Counter driveCounter = createCounter(CounterType.DRIVE);
        Counter shiftCounter = createCounter(CounterType.SHIFT);
        Counter cycleCounter = createCounter(CounterType.CYCLE);
        // Events must be in chronological order, because each status lasts until the next one
        // begins.
        for (int i =0; i < events.size(); i++) {
            DriveEvent event = events.get(i);
            DateTime toAdjacentTimeOfEvent;
            if (events.size() - 1 == i) {
                toAdjacentTimeOfEvent = startOfCurrentDay;
            }
            else {
                toAdjacentTimeOfEvent = events.get(events.indexOf(event)+1).occurrence;
            }
            int seconds = Seconds.secondsBetween(event.occurrence, toAdjacentTimeOfEvent).getSeconds();
            // Decided by the calendar date on which the status starts, not by whether it overlaps
            // the current day.
            boolean isStatusOfCurrentDay = isStatusOfCurrentDay(event.occurrence, startOfCurrentDay);
            if(!specEvents.isEmpty()){
                if(hasSpecialAffects(adverseEvent, specEvents, event.occurrence, toAdjacentTimeOfEvent)){
                    activateAdverseDriving(driveCounter);
                }
                if(hasSpecialAffects(sixteenHourEvent, specEvents, event.occurrence, toAdjacentTimeOfEvent)){
                    activate16Shift(shiftCounter);
                }
            }
            calculateBreak(breakCounter, event, seconds);
            calculateDrive(driveCounter, event, seconds);
            calculateShift(shiftCounter, event, seconds);
            calculateCycle(cycleCounter, event, seconds);
            // Checked after the regular counting so activateQualifyingBreak can rebuild the drive
            // and shift counters from statuses already counted.
            if (isQualifyingBreak(event, seconds, events)) {
                activateQualifyingBreak(driveCounter, shiftCounter, event, seconds, events);
            }
            // Only an active shift counter receives the sleeper credit.
            if(isRegulationSleep(event, seconds, events) && shiftCounter.isActive()){
                activateRegulationSleep(shiftCounter, seconds);
            }
            // Violations are checked last, so credits earned in this status count before an
            // overrun is decided.
            calculateVio(breakCounter, event, seconds, isStatusOfCurrentDay);
            calculateVio(driveCounter, event, seconds, isStatusOfCurrentDay);
            calculateVio(shiftCounter, event, seconds, isStatusOfCurrentDay);
            calculateVio(cycleCounter, event, seconds, isStatusOfCurrentDay);
        }
        return new CountersHolder(breakCounter, driveCounter, shiftCounter, cycleCounter);
    }

    /**
     * Break timer: it starts at the first driving, on-duty or yard-move status. Every status
     * except waiting consumes its budget, working statuses refill the rest it needs, and off-duty,
     * sleeper or personal-use statuses count that rest down.
     */
    private void calculateBreak(Counter breakCounter, DriveEvent event, int seconds) {
        if (!breakCounter.active && isMovableStatus(event)) {
            breakCounter.active = true;
        }
        if (breakCounter.active) {
            if (isNotWaiting(event)) {
                countDownMain(breakCounter, seconds);
            }
            if (isMovableStatus(event)) {
                restartReset(breakCounter);
            }
            if (isImmovableStatus(event)) {
                countDownReset(breakCounter, seconds);
            }
        }
    }

    /**
     * Drive timer: only driving consumes the budget and refills the needed rest. On-duty, yard and
     * waiting statuses leave it unchanged, and resting statuses count the rest down.
     */
    private void calculateDrive(Counter driveCounter, DriveEvent event, int seconds) {
        if (!driveCounter.active && event.isDriving()) {
            driveCounter.active = true;
        }
        if (driveCounter.active) {
            if (event.isDriving()) {
                countDownMain(driveCounter, seconds);
                restartReset(driveCounter);
            }
            if (isImmovableStatus(event)) {
                countDownReset(driveCounter, seconds);
            }
        }
    }

    /**
     * Same rules as the break timer, applied with the shift intervals.
     */
    private void calculateShift(Counter shiftCounter, DriveEvent event, int seconds) {
        if (!shiftCounter.active && isMovableStatus(event)) {
            shiftCounter.active = true;
        }
        if (shiftCounter.active) {
            if (isNotWaiting(event)) {
                countDownMain(shiftCounter, seconds);
            }
            if (isMovableStatus(event)) {
                restartReset(shiftCounter);
            }
            if (isImmovableStatus(event)) {
                countDownReset(shiftCounter, seconds);
            }
        }
    }

    /**
     * Cycle timer: only working statuses consume the budget, and each one refills the needed rest,
     * so off-duty time never uses up the cycle.
     */
    private void calculateCycle(Counter cycleCounter, DriveEvent event, int seconds) {
        if (!cycleCounter.active && isMovableStatus(event)) {
            cycleCounter.active = true;
        }
        if (cycleCounter.active) {
            if (isMovableStatus(event)) {
                restartReset(cycleCounter);
                countDownMain(cycleCounter, seconds);
            }
            if (isImmovableStatus(event)) {
                countDownReset(cycleCounter, seconds);
            }
        }
    }

    /**
     * Records a violation only for a driving status that leaves this counter's budget below zero;
     * the violation covers the whole status, not just the part past the limit.
     */
    private void calculateVio(Counter counter, DriveEvent event, int seconds, boolean isStatusOfCurrentDay) {//date of status is equals with start of current day or not
        if (counter.mainTimeScore < 0) {
            if (event.isDriving()) {
                createAndAddVio(counter, event, seconds, isStatusOfCurrentDay);
            }
        }
    }

    private void countDownMain(Counter counter, int seconds){
        // No floor: the score may go negative, and calculateVio reads a negative score as an
        // overrun.
        counter.mainTimeScore -= seconds;
    }

    /**
     * With a 36000 s reset interval, a 36000 s off-duty status brings the score to 0, and
     * resetCounter then restores both budgets and clears active.
     */
    private void countDownReset(Counter counter, int seconds){
        counter.resetActive = true;
        counter.resetTimeScore -= seconds;
        if(counter.resetTimeScore<=0){
            resetCounter(counter);
        }
    }

    /**
     * The violation runs from the status start to the start plus its duration; an inactive counter
     * drops it.
     */
    private void createAndAddVio(Counter counter, DriveEvent event, int seconds, boolean isStatusOfCurrentDay) {
        DriverViolation violation = new DriverViolation(getViolationText(counter.type), event.occurrence);
        violation.setType(counter.type.number);
        violation.setEnd(event.occurrence.plusSeconds(seconds));
        if (counter.active) {
            if(isStatusOfCurrentDay) counter.currentDayViolations.add(violation);
            counter.violations.add(violation);
        }
    }

    /**
     * Counters start inactive, with full budgets taken from the loaded intervals.
     */
    private Counter createCounter(CounterType type){
        Counter counter = new Counter(type);
        counter.violationText = getViolationText(type);
        resetCounter(counter);
        return counter;
    }

    /**
     * Working time voids any earlier partial rest, so the full reset interval is needed again.
     */
    private void restartReset(Counter counter) {
        counter.resetActive = false;
        counter.resetTimeScore = getResetInterval(counter.type);
    }

    private void resetCounter(Counter counter){
        counter.active = false;
        counter.resetActive = false;
        counter.mainTimeScore = getMainInterval(counter.type);
        counter.resetTimeScore = getResetInterval(counter.type);
    }

    /**
     * Collapses each run of consecutive statuses with the same code and type into its first event,
     * so that event's duration stretches to the next different status; A, A, B, A becomes A, B, A.
     * An empty list is returned as is.
     */
    private List<DriveEvent> uniteRepeatEvents(List<DriveEvent> events){
        List<DriveEvent> converted = new ArrayList<>();
        if(events.isEmpty()) return events;
        DriveEvent fix = events.get(0);
        converted.add(fix);
        // Starting at 0 compares the first event with itself, which isSame treats as equal, so it
        // is not added twice.
        for (int i = 0; i < events.size(); i++) {
            DriveEvent eventToCompare = events.get(i);
            if(!isSame(eventToCompare, fix)){
                converted.add(eventToCompare);
                fix = eventToCompare;
            }
        }
        // Logs the count of dropped events on every call, even when nothing was merged.
        Timber.w("The events repeat! Combined %s", events.size() - converted.size() + " events.");
        return converted;
    }

    private void activateAdverseDriving(Counter driveCounter){
        driveCounter.mainTimeScore+= minToSec(ADVERSE_DRIVING_INTERVAL);
    }

    /**
     * Raises the shift budget from the configured interval to 16 hours: with an 840-minute
     * interval it adds 57600 - 50400 = 7200 s.
     */
    private void activate16Shift(Counter shiftCounter){
        int mainShiftInterval = getMainInterval(CounterType.SHIFT);
        int ongoing16Shift = minToSec(SIXTEEN_SHIFT_INTERVAL);
        shiftCounter.mainTimeScore+= ongoing16Shift-mainShiftInterval;
    }

    private void activateRegulationSleep(Counter shiftCounter, int seconds){
        // Gives back the sleeper duration, so that period does not count against the shift.
        shiftCounter.mainTimeScore+= seconds;
    }

    /**
     * Restarts drive and shift, then replays the working status just before the break and the
     * break itself, so the counters resume as if the shift began at that working status.
     */
    private void activateQualifyingBreak(Counter driveCounter, Counter shiftCounter, DriveEvent event,
                                         int seconds, List<DriveEvent> events){
        resetCounter(driveCounter);
        resetCounter(shiftCounter);

        // Requires the event not to be first; isQualifyingBreak only passes events at index 3 or
        // later.
        DriveEvent eventBefore = events.get(events.indexOf(event)-1);

        // Length of the earlier status, from its start to the start of the break.
        int beforeBreakSeconds = Seconds.secondsBetween(eventBefore.occurrence, event.occurrence).getSeconds();

        calculateDrive(driveCounter, eventBefore, beforeBreakSeconds);
        calculateShift(shiftCounter, eventBefore, beforeBreakSeconds);

        calculateDrive(driveCounter, event, seconds);
        calculateShift(shiftCounter, event, seconds);
    }

    /**
     * Compares year, month and day in each DateTime's own chronology and zone, ignoring time of
     * day.
     */
    private boolean isStatusOfCurrentDay(DateTime statusStartTime, DateTime startOfCurrentDay){
        return statusStartTime.getYear() == startOfCurrentDay.getYear() &&
                statusStartTime.getMonthOfYear() == startOfCurrentDay.getMonthOfYear() &&
                statusStartTime.getDayOfMonth() == startOfCurrentDay.getDayOfMonth();
    }

    private boolean isBetweenRange(DateTime event, DateTime after, DateTime before){
        // Strictly between: a point equal to either bound is outside.
        return after.isBefore(event) && before.isAfter(event);
    }

    private boolean isImmovableStatus(DriveEvent event){
        return event.isOffDuty() || event.isSleeperBerth()|| event.isPrivateUse();
    }

    private boolean isMovableStatus(DriveEvent event){
        return event.isDriving() || event.isOnDuty() || event.isYardMoves();
    }

    private boolean isNotWaiting(DriveEvent event){
        return !event.isWaiting(); //Waiting does not limit the mainInterval
    }

    private boolean isSame(DriveEvent event1, DriveEvent event2){
        EventType eventType1 = event1.determineEventTypeSafe();
        EventType eventType2 = event2.determineEventTypeSafe();
        return eventType1.getCode() == eventType2.getCode() && eventType1.getType() == eventType2.getType();
    }

    /**
     * True if any special event of the given type occurs strictly inside the status interval;
     * 'before' receives the status start and 'after' its end.
     */
    private boolean hasSpecialAffects(EventType condition, List<DriveEvent> specEvents,
                                      DateTime before, DateTime after){
        for (DriveEvent specEvent : specEvents) {
            if(condition == specEvent.determineEventType()){
                if(isBetweenRange(specEvent.occurrence, before, after)) return true;
            }
        }
        return false;
    }

    /**
     * A sleeper status of at least 8 hours but under 10: 28800 s qualifies, 36000 s does not.
     */
    private boolean isFullSleep(DriveEvent event, int seconds){
        return event.isSleeperBerth() &&
                seconds >= TimeUnit.HOURS.toSeconds(8) &&
                seconds <  TimeUnit.HOURS.toSeconds(10);
    }

    private boolean isPropertyCargoType(){
        return mCargoType == DriverSettings.CargoType.PROPERTY;
    }

    /**
     * The first status never qualifies; otherwise only property cargo with a full sleeper period
     * counts.
     */
    private boolean isRegulationSleep(DriveEvent event, int seconds, List<DriveEvent> events){
        int indexOfEvent = events.indexOf(event);
        if(indexOfEvent <= 0) return false;
        return isPropertyCargoType() && isFullSleep(event, seconds);
    }

    /**
     * Split break: a resting status, one working status, then a resting status, with the two rests
     * totalling at least 10 hours and one of them a full sleeper period. The working status
     * between them is not added to the total. Example: sleeper 28800 s, then on-duty, then
     * off-duty 7200 s gives 36000 s and qualifies.
     */
    private boolean isQualifyingBreak(DriveEvent event, int seconds, List<DriveEvent> events){
        int indexOfEvent = events.indexOf(event);
        int eventsSize = events.size();
        // At least three earlier events are required, so the fourth status in the list is the
        // first candidate.
        if(eventsSize < 3 || indexOfEvent < 3) return false;
        DriveEvent eventGap1 = events.get(indexOfEvent-2);
        DriveEvent eventGap2 = events.get(indexOfEvent-1);
        DriveEvent currentEvent = events.get(indexOfEvent);
        int gap2S = Seconds.secondsBetween(eventGap1.occurrence, eventGap2.occurrence).getSeconds();
        int wholeBreakSecond = gap2S + seconds;
        if(!isMovableStatus(eventGap2)) return false;
        if(!isImmovableStatus(eventGap1) || !isImmovableStatus(currentEvent)) return false;
        return  wholeBreakSecond>=TimeUnit.HOURS.toSeconds(10) &&
                (isFullSleep(eventGap1, gap2S) || isFullSleep(currentEvent, seconds));
    }

    /**
     * The switch covers every CounterType, so the fallback after it is reached only for a type
     * without a case.
     */
    private String getViolationText(CounterType type){
        switch (type){
            case SHIFT: return mShiftViolationText;
            case BREAK: return mBreakViolationText;
            case DRIVE: return mDriveViolationText;
            case CYCLE: return mCycleViolationText;
        }
        return "";
    }

    private int getMainInterval(CounterType type){
        switch (type){
            case SHIFT: return mShiftMainInterval;
            case BREAK: return mBreakMainInterval;
            case DRIVE: return mDriveMainInterval;
            case CYCLE: return mCycleMainInterval;
        }
        return 0;
    }

    private int getResetInterval(CounterType type){
        switch (type){
            case SHIFT: return mShiftResetInterval;
            case BREAK: return mBreakResetInterval;
            case DRIVE: return mDriveResetInterval;
            case CYCLE: return mCycleResetInterval;
        }
        return 0;
    }

    private void logEvent(DriveEvent event, DateTime toAdjacent, int seconds){
        // Debug line with the short status name, its length and its interval.
        Timber.d("TimeEstimation ~ EVENT  := " + boundString(EventTypeNameFormat.toShort(event.determineEventType()), 8) +"L:"+
                boundString(boundDuration(seconds), 8) +  "  <" + event.occurrence + ", " + toAdjacent + ">");
    }

    private void logTimer(Counter counter){
        // Debug line with the active flag and both scores shown as h:m:s.
        Timber.d("TimeEstimation ~ " + counter.type + "  := "
                + "A:"+boundString(counter.active+"", 5)
                + " M:"+boundString(boundDuration(counter.mainTimeScore), 10)
                + "R:"+boundString(boundDuration(counter.resetTimeScore), 10));
    }

    private void logAction(String action){
        Timber.d("TimeEstimation ~ ACTION := %s", boundString(action, 10));
    }

    private void logReset(Counter counter){
        Timber.d("TimeEstimation ~ RESET  := %s", counter.type);
    }

    private void logVio(Counter counter, DriverViolation vio){
        Timber.d("TimeEstimation ~ VIOLA  := " + counter.type + "   L:"+
                boundString(vio.getName(), 8) + "  <" + vio.getDateTime() + ", " + vio.getEnd() + ">");
    }

    /**
     * Right-pads with spaces to the given width and never truncates: ("ON", 5) gives "ON" followed
     * by three spaces.
     */
    private static String boundString(String value, int lengthToBound){
        int length = value.length();
        StringBuilder builder = new StringBuilder();
        builder.append(value);
        for(int i=length; i<lengthToBound; i++){
            builder.append(" ");
        }
        return builder.toString();
    }

    // Formats a duration in seconds as hours:minutes:seconds
    private static String boundDuration(int seconds){
        // 3725 s gives hours 1, remainder 125 and minutes 2, so "1:2:5", with no zero padding;
        // negative scores give negative parts, and -3725 prints as "-1:-2:-5".
        long hours = TimeUnit.SECONDS.toHours(seconds);
        int remainder = (int) (seconds - TimeUnit.HOURS.toSeconds(hours));
        long minutes = TimeUnit.SECONDS.toMinutes(remainder);
        return hours + ":" + minutes + ":" + (int) (remainder - TimeUnit.MINUTES.toSeconds(minutes));
    }

}
