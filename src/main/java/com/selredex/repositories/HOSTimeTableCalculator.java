/*
 * Computes four hours-of-service countdown timers from a list of DriveEvent status changes,
 * measured against a given "now": break, driving, on-duty shift and cycle. Each public getter
 * builds four EventType lists and passes them, with the matching interval and text fields, to the
 * shared getTimer walk. The four lists are: statuses that make up a reset, statuses zeroed on
 * reset, statuses summed toward the limit, and statuses that can cause a violation. Interval
 * fields are loaded from the current driver's settings by initIfNeeded, which every getter calls
 * first, so a driver who appears after construction is still picked up. getTimer returns a Counter
 * with the remaining time, violations and today's statuses, and marks offending driving events
 * through setHasViolation.
 */
package com.selredex.repositories;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.DriverSettings;
import com.selredex.models.driver.DriverViolation;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.Consts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

@Deprecated
@ContextScope
final public class HOSTimeTableCalculator {

	/**
	 * Minutes (2 hours) that getTimer converts to seconds and adds to the limit when
	 * adverseDrivingProvision is true; only getDrivingCounter forwards that flag.
	 */
	private static final int ADVERSE_DRIVING_CONDITIONS_EXTENT = 2 * 60;
	/**
	 * Minutes (16 hours) that getOnDutyCounter uses as the whole shift limit, in place of the
	 * configured one, when its adverse flag is set.
	 */
	private static final int SHIFT_HOURS_EXCEPTION = 16 * 60;
	private final DriverContextModel driverContextModel;

	/**
	 * Set by initIntervals and cleared only by forceReInit; while false, every getter retries
	 * loading, and the interval fields stay at zero or null.
	 */
	private boolean isInitialized = false;
	/**
	 * When true, getTimer subtracts an 8 to 10 hour sleeper period that follows driving from the
	 * shift timer's sum.
	 */
	private boolean isPropertyModeActive = false;

	/**
	 * Interval fields hold minutes; getTimer multiplies them by 60 and works in seconds.
	 */
	private int mBreakCounterResetInterval;
	private int mBreakCounterMainInterval;
	private String mBreakViolationText;

	private int mDrivingCounterResetInterval;
	private int mDrivingCounterMainInterval;
	private String mDrivingViolationText;

	private int mOnDutyCounterResetInterval;
	private int mOnDutyCounterMainInterval;
	private String mOnDutyViolationText;

	private int mCycleCounterResetInterval;
	private int mCycleCounterMainInterval;
	private String mCycleViolationText;
	/**
	 * The seven tracked types. Waiting time is in none of the getters' lists, so its duration is
	 * recorded but never summed, and it breaks any run of reset statuses.
	 */
	private static final EventType onDutyStatus = EventType.StatusOnDutyNotDriving;
	private static final EventType drivingStatus = EventType.StatusDriving;
	private static final EventType yardMoves = EventType.ExStatusOnYardMoves;
	private static final EventType offDuty = EventType.StatusOff;
	private static final EventType sleeperBerth = EventType.StatusSleeperBerth;
	private static final EventType personalConveyance = EventType.ExStatusOffPersonalConveyance;
	private static final EventType waiting = EventType.ExStatusOffWaitingTime;

	/**
	 * Loads settings at once when the context already has a driver; otherwise loading waits for
	 * the first getter call.
	 */
	@Inject
	public HOSTimeTableCalculator(DriverContextModel driverContextModel) {
		this.driverContextModel = driverContextModel;
		initIfNeeded();
	}

	/**
	 * Seeds all seven types with zero, so summing the detection lists in getTimer finds a value
	 * for each entry.
	 */
	private void initMap(HashMap<EventType, Integer> map) {
		map.put(onDutyStatus, 0);
		map.put(drivingStatus, 0);
		map.put(yardMoves, 0);
		map.put(offDuty, 0);
		map.put(sleeperBerth, 0);
		map.put(personalConveyance, 0);
		map.put(waiting, 0);
	}

	private void initIfNeeded() {
		if (isInitialized || driverContextModel.getDriver() == null) {
			return;
		}

		final DriverSettings driverSettings = driverContextModel.getDriver().getSettings();
		initIntervals(driverSettings);
	}

	private void initIntervals(DriverSettings driverSettings) {
		isInitialized = true;

		mBreakCounterResetInterval = driverSettings.getBreakCounterResetInterval();
		mBreakCounterMainInterval = driverSettings.getBreakCounterMainInterval();
		mBreakViolationText = driverSettings.getBreakerViolationText();
		mDrivingCounterResetInterval = driverSettings.getDrivingCounterResetInterval();
		mDrivingCounterMainInterval = driverSettings.getDrivingCounterMainInterval();
		mDrivingViolationText = driverSettings.getDrivingViolationText();
		mOnDutyCounterMainInterval = driverSettings.getOnDutyCounterMainInterval();
		mOnDutyCounterResetInterval = driverSettings.getOnDutyCounterResetInterval();
		mOnDutyViolationText = driverSettings.getOnDutyViolationText();
		mCycleCounterResetInterval = driverSettings.getCycleCounterResetInterval();
		mCycleCounterMainInterval = driverSettings.getCycleCounterMainInterval();
		mCycleViolationText = driverSettings.getCycleViolationText();
		isPropertyModeActive = driverSettings.getCargoType().equals(DriverSettings.CargoType.PROPERTY);
	}

	/**
	 * Walks the events in pairs: each status lasts until the next event's occurrence, and the last
	 * one lasts until now. Time is added per type in statusesDurations. An unbroken run of reset
	 * statuses that reaches the reset interval zeroes the areaThatDetects10HR totals. The result
	 * is (main interval, plus 2 hours if adverse) minus the summed detection totals, floored at 0
	 * and kept in seconds.
	 */
	private Counter getTimer(List<DriveEvent> statuses, final DateTime now,
							 boolean adverseDrivingProvision, List<EventType> resetCounter,
							 List<EventType> areaThatDetects10HR, List<EventType> areaThatDetectsViolation,
							 List<EventType> areaThatCanCauseViolation,
							 int mainIntervalMinutes, int resetIntervalMinutes, String violationText,
							 int timerType) {

		// Определяем массив учета для продолжительности переключений
		HashMap<EventType, Integer> statusesDurations = new HashMap<>();
		initMap(statusesDurations);
		// Определяем массив учета для рестарта цикла
		HashMap<EventType, Integer> resetStatuses = new HashMap<>();
		// Перевод минут в секунды
		int mainInterval = mainIntervalMinutes * 60;
		// Example: a reset interval of 600 minutes becomes 36000 seconds.
		int resetInterval = resetIntervalMinutes * 60;
		for (EventType a : resetCounter) {
			resetStatuses.put(a, 0);
		}
		Counter counter = new Counter(violationText);
		// With an empty cause list, counting starts at the first pair. Otherwise it starts only
		// once the previous status is a cause status, so rest before the first work is not
		// counted.
		boolean autoDetection = areaThatCanCauseViolation.size() == 0;
		EventType item;
		int size = statuses.size();
		EventType prevItem = null;
		DateTime prevTime = null;
		// Флаг о том что у таймера ещё есть движение
		boolean hasMoving = false;
		// Режим учёта 10ти часов
		boolean detectOnly10Hours = false;
		for (int i = 0; i < size; i++) {
			item = statuses.get(i).determineEventTypeSafe();
			DateTime time = statuses.get(i).occurrence;
			// Дополнительное условие для исключений
			if (timerType == Consts.COUNTER_BREAK) {
				if (!autoDetection
						&& (prevItem == null || !areaThatCanCauseViolation.contains(prevItem))) {
					detectOnly10Hours = false;
				} else {
					if (!detectOnly10Hours) {
						detectOnly10Hours = statuses.get(i).isDriving();
					}
				}
			}
			// Any driving, yard move or on-duty event counts as movement. A completed reset clears
			// this, and if it is still false at the end, the full interval is reported.
			if (isMovingEvent(statuses.get(i))) {
				hasMoving = true;
			}
			// Статус относится к текущему дню
			boolean isToday = isStatusOfCurrentDay(time, now);
			// Определяем отправной участок для учета
			if (!autoDetection) {
				autoDetection = prevItem != null
						&& (areaThatCanCauseViolation.contains(prevItem));
			}
			// Example: on-duty at 08:00 and driving at 08:30 add 1800 seconds to the on-duty
			// total.
			if (prevItem != null && autoDetection) {
				Seconds duration = Seconds.secondsBetween(prevTime, time);
				Integer val = statusesDurations.get(prevItem);
				if (val == null) {
					val = 0;
				}
				val += duration.getSeconds();
				// Записываем длительность переключения
				statusesDurations.put(prevItem, val);
				// При квалифицирующем перерыве сбрасываем накопленные длительности
				if (isQualifyingBreak(statuses, i - 1) && (timerType == Consts.COUNTER_SHIFT || timerType == Consts.COUNTER_DRIVE)) {
					for (EventType arg : areaThatDetects10HR) {
						statusesDurations.put(arg, 0);
					}
					statusesDurations.put(statuses.get(i - 2).determineEventTypeSafe(), Seconds.secondsBetween(statuses.get(i - 2).occurrence, statuses.get(i - 1).occurrence).getSeconds());
					if (!isRegulationSleep(statuses.get(i - 1), duration.getSeconds())
							&& areaThatDetects10HR.contains(prevItem)) {
						statusesDurations.put(prevItem, val);
					}
				}
				// Определяет а не является ли текущий элемент длинным сном который провоцирует рестарт цикла
				if (resetCounter.contains(prevItem)) {
					Seconds resetDuration = Seconds.secondsBetween(prevTime, time);
					Integer rval = resetStatuses.get(prevItem);
					rval += resetDuration.getSeconds();
					resetStatuses.put(prevItem, rval);
					int resetDurationsSum = 0;
					for (EventType arg : resetCounter) {
						resetDurationsSum += resetStatuses.get(arg);
					}
					// Если длительность сна не меньше интервала сброса - обнуляем счетчики переключений
					if (resetDurationsSum >= resetInterval) {
						for (EventType arg : areaThatDetects10HR)
							statusesDurations.put(arg, 0);
						// prevItem is a reset status here, and the getters' cause lists hold no
						// reset status, so counting pauses until the next cause status.
						autoDetection = areaThatCanCauseViolation.contains(prevItem);
						detectOnly10Hours = false;
						hasMoving = false;
					}
				} else {
					for (EventType a : resetCounter) {
						resetStatuses.put(a, 0);
					}
				}
				int durationsSum = 0;
				for (EventType a : areaThatDetectsViolation) {
					durationsSum += statusesDurations.get(a);
				}
				// Для таймера смены в режиме property регламентированный сон после вождения не учитывается
				if (isRegulationSleep(statuses.get(i - 1), duration.getSeconds()) && isPropertyModeActive) {
					if (timerType == Consts.COUNTER_SHIFT) {
						int typeIndex = statuses.indexOf(statuses.get(i - 1));
						if (typeIndex > 1) {
							typeIndex--;
							if (statuses.get(typeIndex).isDriving()) {
								durationsSum -= duration.getSeconds();
							}
						}
					}
				}
				// Если сумма продолжительностей переключений больше основного интервала
				if (durationsSum > mainInterval) {
					if (areaThatCanCauseViolation.contains(prevItem) && statuses.get(i - 1).isDriving()) {
						// Пишем нарушение
						DriverViolation violation = new DriverViolation(violationText, statuses.get(i - 1).occurrence);
						violation.setType(timerType);
						violation.setEnd(statuses.get(i - 1).occurrence.plus(duration));
						if (detectOnly10Hours || timerType != 1) {
							counter.violations.add(violation);
							if (isToday && isStatusOfCurrentDay(violation.getEnd(), now)) {
								counter.currentDayViolations.add(violation);
							}
							statuses.get(i - 1).setHasViolation(statuses.get(i - 1).isDriving());
						}
					}
				}
			}
			// The first event found for today is preceded by the previous event, so the list
			// starts with the status that was active as the day began.
			if (isToday) {
				if (counter.currentDayStatuses.size() == 0 && prevItem != null) {
					counter.currentDayStatuses.add(statuses.get(i - 1));
				}
				counter.currentDayStatuses.add(statuses.get(i));
			}
			prevTime = time;
			prevItem = item;
		}
		// Последнее значение таймера
		if (prevItem == null) {
			counter.mainCounterValue = mainInterval;
			counter.resetCounterValue = null;
		} else {
			if (isMovingEvent(statuses.get(size - 1))) {
				hasMoving = true;
			}
			//Если последний элемент - переключение в текущем дне
			boolean isToday = isStatusOfCurrentDay(prevTime, now);
			Integer val = statusesDurations.get(prevItem);
			if (val == null) {
				val = 0;
			}
			// Учитываем длительность последник статуса
			Seconds duration = Seconds.secondsBetween(prevTime, now);
			val += duration.getSeconds();
			statusesDurations.put(prevItem, val);
			// Reset countdown = reset interval minus the current rest minus the earlier rest in
			// the same run. Example: 36000 - 7200 (2h sleeper now) - 10800 (3h off before) = 18000
			// s, i.e. 300 minutes. At zero or below, it becomes null and the 10-hour totals are
			// zeroed. If the last status is not a reset status, the countdown stays null.
			if (resetCounter.contains(prevItem)) {
				counter.resetCounterValue = resetInterval -
						Seconds.secondsBetween(prevTime, now).getSeconds();
				if (counter.resetCounterValue <= 0) {
					for (EventType a : areaThatDetects10HR) {
						statusesDurations.put(a, 0);
					}
				} else {
					for (EventType a : resetCounter) {
						counter.resetCounterValue -= resetStatuses.get(a);
					}
					if (counter.resetCounterValue <= 0) {
						for (EventType a : areaThatDetects10HR) {
							statusesDurations.put(a, 0);
						}
					}
				}
				if (counter.resetCounterValue <= 0) {
					counter.resetCounterValue = null;
				}
			}
			int durationsSum = 0;
			for (EventType a : areaThatDetectsViolation) {
				durationsSum += statusesDurations.get(a);
			}
			// Для таймера смены в режиме property регламентированный сон после вождения не учитывается
			if (isRegulationSleep(statuses.get(size - 1), duration.getSeconds()) && isPropertyModeActive) {
				if (timerType == Consts.COUNTER_SHIFT) {
					int typeIndex = statuses.indexOf(statuses.get(size - 1));
					if (typeIndex > 1) {
						typeIndex--;
						if (statuses.get(typeIndex).isDriving()) {
							durationsSum -= duration.getSeconds();
						}
					}
					if (durationsSum < 0) {
						durationsSum = 0;
					}
				}
			}
			// Example: a 660-minute drive limit is 39600 s, plus 7200 with the adverse flag,
			// making 46800. After 40000 s of driving, 6800 s remain, which the getter returns as
			// 113 minutes.
			counter.mainCounterValue = mainInterval + (adverseDrivingProvision ? (ADVERSE_DRIVING_CONDITIONS_EXTENT * 60) : 0) - durationsSum;
			if (counter.mainCounterValue < 0) {
				counter.mainCounterValue = 0;
			}
			// Unlike the check inside the loop, this limit includes the adverse extension. The
			// open violation ends at now.
			if (durationsSum > mainInterval + (adverseDrivingProvision ? (ADVERSE_DRIVING_CONDITIONS_EXTENT * 60) : 0)) {
				if (areaThatCanCauseViolation.contains(prevItem) && statuses.get(size - 1).isDriving()) {
					// Пишем нарушение
					DriverViolation violation = new DriverViolation(violationText, statuses.get(size - 1).occurrence);
					violation.setType(timerType);
					violation.setEnd(statuses.get(size - 1).occurrence.plus(Seconds.secondsBetween(statuses.get(size - 1).occurrence, now)));
					if (detectOnly10Hours || timerType != 1) {
						counter.violations.add(violation);
						if (isToday) {
							counter.currentDayViolations.add(violation);
						}
						statuses.get(size - 1).setHasViolation(statuses.get(size - 1).isDriving());
					}
				}
			}
			// If no event falls on now's day, the last earlier event is kept as the status
			// currently in effect.
			if (counter.currentDayStatuses.size() == 0 && statuses.get(size - 1).occurrence.isBefore(now)) {
				counter.currentDayStatuses.add(statuses.get(size - 1));
			}
			// Если движения после последнего сброса не было
			if (!hasMoving) {
				counter.mainCounterValue = mainInterval;
				counter.resetCounterValue = null;
			}
		}
		return counter;
	}

	// Проверяет, образуют ли статусы вокруг позиции i квалифицирующий перерыв
	private boolean isQualifyingBreak(List<DriveEvent> statuses, int i) {
		if (statuses.size() <= 0) {
			return false;
		}
		if (statuses.size() < i) {
			return false;
		}
		if (i < 3) {
			return false;
		}
		final DriveEvent a = statuses.get(i - 2);
		final DriveEvent b = statuses.get(i - 1);
		final DriveEvent c = statuses.get(i);
		final Seconds durationA = Seconds.secondsBetween(a.occurrence, b.occurrence);
		final Seconds durationB = Seconds.secondsBetween(c.occurrence, statuses.get(i + 1).occurrence);
		return (isRegulationSleep(a, durationA.getSeconds()) || isRegulationSleep(c, durationB.getSeconds())) &&
				isNotMovingEvent(a) && isNotMovingEvent(c) &&
				durationB.plus(durationA).getSeconds() >= TimeUnit.HOURS.toSeconds(10) &&
				(b.isDriving() || b.isOnDuty());
	}

	// Регламентированный сон
	private boolean isRegulationSleep(DriveEvent a, long duration) {
		// Inclusive bounds: 28800 to 36000 seconds.
		return a.isSleeperBerth() && duration >= TimeUnit.HOURS.toSeconds(8) &&
				duration <= TimeUnit.HOURS.toSeconds(10);
	}

	// Сон или off duty
	private boolean isNotMovingEvent(DriveEvent a) {
		return a.isSleeperBerth() || a.isOffDuty();
	}

	// Вождение, yard moves или on duty
	private boolean isMovingEvent(DriveEvent a) {
		return a.isDriving() || a.isYardMoves() || a.isOnDuty();
	}

	// Сон или off duty длительностью от 2х до 10ти часов
	private boolean isRegulationSleepPair(DriveEvent a, long duration) {
		return isNotMovingEvent(a) && duration >= TimeUnit.HOURS.toSeconds(2) &&
				duration <= TimeUnit.HOURS.toSeconds(10);
	}

	// Статус от сегодняшнего дня или неть
	private boolean isStatusOfCurrentDay(DateTime statusDate, DateTime currentDate) {
		// Compares calendar fields, each read in its own DateTime's zone.
		return statusDate.getYear() == currentDate.getYear() &&
				statusDate.getMonthOfYear() == currentDate.getMonthOfYear() &&
				statusDate.getDayOfMonth() == currentDate.getDayOfMonth();
	}

	// Таймер перерыва
	public Counter getBreakTimers(List<DriveEvent> statuses, final DateTime now) {
		initIfNeeded();

		// Данный список является списком тех статусов, которые служат для рестарта цикла
		List<EventType> breakReset = new ArrayList<>(3);
		breakReset.add(offDuty);
		breakReset.add(personalConveyance);
		breakReset.add(sleeperBerth);
		// Является списком таких статусов, которые обнуляются при сбросе цикла
		List<EventType> breakDetection = new ArrayList<>(6);
		breakDetection.add(onDutyStatus);
		breakDetection.add(drivingStatus);
		breakDetection.add(yardMoves);
		breakDetection.add(offDuty);
		breakDetection.add(personalConveyance);
		breakDetection.add(sleeperBerth);
		// Данный список - список-набор элементов, по котором производится разсчет переключений
		List<EventType> breakViolationDetection = new ArrayList<>(6);
		breakViolationDetection.add(onDutyStatus);
		breakViolationDetection.add(drivingStatus);
		breakViolationDetection.add(yardMoves);
		breakViolationDetection.add(offDuty);
		breakViolationDetection.add(personalConveyance);
		breakViolationDetection.add(sleeperBerth);
		// Данный список может привести к нарушению
		List<EventType> breakViolation = new ArrayList<>(3);
		breakViolation.add(onDutyStatus);
		breakViolation.add(drivingStatus);
		breakViolation.add(yardMoves);

		return getTimer(statuses, now, false, breakReset, breakDetection,
				breakViolationDetection, breakViolation, mBreakCounterMainInterval,
				mBreakCounterResetInterval, mBreakViolationText, Consts.COUNTER_BREAK);
	}

	/**
	 * Only driving time is summed. The adverse flag extends the limit by 2 hours, and qualifying
	 * breaks apply.
	 */
	public Counter getDrivingCounter(List<DriveEvent> statuses, DateTime now, boolean adverseDrivingProvision) {
		initIfNeeded();

		// Данный список является списком тех статусов, которые служат для рестарта цикла
		List<EventType> drivingReset = new ArrayList<>(3);
		drivingReset.add(offDuty);
		drivingReset.add(personalConveyance);
		drivingReset.add(sleeperBerth);
		// Данный список - список-набор элементов, которые обнуляются при сбросе цикла
		List<EventType> drivingDetection = new ArrayList<>(1);
		drivingDetection.add(drivingStatus);
		// Данный список служит для расчета графика нарушений
		List<EventType> drivingViolationDetection = new ArrayList<>(1);
		drivingViolationDetection.add(drivingStatus);
		// Данный список определяет такие статусы, которые могут привести к нарушения
		List<EventType> drivingViolation = new ArrayList<>(1);
		drivingViolation.add(drivingStatus);

		return getTimer(statuses, now, adverseDrivingProvision, drivingReset, drivingDetection,
				drivingViolationDetection, drivingViolation, mDrivingCounterMainInterval,
				mDrivingCounterResetInterval, mDrivingViolationText, Consts.COUNTER_DRIVE);
	}

	/**
	 * All statuses except waiting are summed, so this measures elapsed shift time since the last
	 * reset. The adverse flag swaps in the 16-hour limit rather than adding an extension.
	 */
	public Counter getOnDutyCounter(List<DriveEvent> statuses, DateTime now, boolean adverseDrivingProvision) {
		initIfNeeded();

		// Данный список является списком тех статусов, которые служат для рестарта цикла
		List<EventType> offCounter = new ArrayList<>();
		offCounter.add(offDuty);
		offCounter.add(personalConveyance);
		offCounter.add(sleeperBerth);
		// Данный список - список-набор элементов, по котором производится разсчет переключений
		List<EventType> onDutyDetection = new ArrayList<>();
		onDutyDetection.add(onDutyStatus);
		onDutyDetection.add(drivingStatus);
		onDutyDetection.add(yardMoves);
		onDutyDetection.add(offDuty);
		onDutyDetection.add(personalConveyance);
		onDutyDetection.add(sleeperBerth);
		// Данный список является списком таких статусов, которые могут привести к нарушению
		List<EventType> onDutyViolation = new ArrayList<>();
		onDutyViolation.add(onDutyStatus);
		onDutyViolation.add(drivingStatus);
		onDutyViolation.add(yardMoves);

		return getTimer(statuses, now, false, offCounter, onDutyDetection, onDutyDetection,
				onDutyViolation, adverseDrivingProvision ? SHIFT_HOURS_EXCEPTION :
						mOnDutyCounterMainInterval, mOnDutyCounterResetInterval,
				mOnDutyViolationText, Consts.COUNTER_SHIFT);
	}

	/**
	 * Sums only on-duty, driving and yard time. Rest shorter than the reset interval neither
	 * counts nor clears the total.
	 */
	public Counter getCycleCounter(List<DriveEvent> statuses, DateTime now) {
		initIfNeeded();

		// Данный список является списком тех статусов, которые служат для рестарта цикла
		List<EventType> startCycle = new ArrayList<>(3);
		startCycle.add(offDuty);
		startCycle.add(personalConveyance);
		startCycle.add(sleeperBerth);
		// Данный список - список-набор элементов, которые обнуляются при сбросе цикла
		List<EventType> cycleDetection = new ArrayList<>(3);
		cycleDetection.add(onDutyStatus);
		cycleDetection.add(drivingStatus);
		cycleDetection.add(yardMoves);
		// Данный список служит для расчета графика нарушений
		List<EventType> cycleViolationDetection = new ArrayList<>(3);
		cycleViolationDetection.add(onDutyStatus);
		cycleViolationDetection.add(drivingStatus);
		cycleViolationDetection.add(yardMoves);
		// Данный список определяет такие статусы, которые могут привести к нарушения
		List<EventType> cycleViolation = new ArrayList<>(3);
		cycleViolation.add(onDutyStatus);
		cycleViolation.add(drivingStatus);
		cycleViolation.add(yardMoves);
		return getTimer(statuses, now, false, startCycle, cycleDetection,
				cycleViolationDetection, cycleViolation, mCycleCounterMainInterval,
				mCycleCounterResetInterval, mCycleViolationText, Consts.COUNTER_CYCLE);
	}

	/**
	 * If the context has no driver, the old values stay in place, but the flag stays false so
	 * later getters retry.
	 */
	public void forceReInit() {
		isInitialized = false;
		initIfNeeded();
	}

	@Deprecated
	public static final class Counter {

		private Integer mainCounterValue;
		private Integer resetCounterValue;
		public List<DriverViolation> violations = new ArrayList<>();
		/**
		 * Subset of violations whose span lies on now's day.
		 */
		public List<DriverViolation> currentDayViolations = new ArrayList<>();
		public List<DriveEvent> currentDayStatuses = new ArrayList<>();
		public final String violationText;

		public Counter(String violationText) {
			this.violationText = violationText;
		}

		public Integer getMainCounterValue() {
			return (int)TimeUnit.SECONDS.toMinutes(mainCounterValue);
		}

		public Integer getResetCounterValue() {
			if (resetCounterValue == null) {
				return null;
			} else {
				return (int)TimeUnit.SECONDS.toMinutes(resetCounterValue);
			}
		}
	}

	@Deprecated
	public final static class CountersHolder {
		final public Counter breakCounter;
		final public Counter drivingCounter;
		final public Counter onDutyCounter;
		final public Counter cycleCounter;
		public final boolean hasDrivingStatus;

		public CountersHolder(Counter breakCounter, Counter drivingCounter, Counter onDutyCounter, Counter cycleCounter) {
			this(breakCounter, drivingCounter, onDutyCounter, cycleCounter, false);
		}

		public CountersHolder(Counter breakCounter, Counter drivingCounter, Counter onDutyCounter, Counter cycleCounter, boolean hasDrivingStatus) {
			this.breakCounter = breakCounter;
			this.drivingCounter = drivingCounter;
			this.onDutyCounter = onDutyCounter;
			this.cycleCounter = cycleCounter;
			this.hasDrivingStatus = hasDrivingStatus;
		}

		/**
		 * Reads all four counters, so none may be null.
		 */
		public boolean hasAtLeastOneCurrentDayViolation() {
			return breakCounter.currentDayViolations.size() > 0 ||
					drivingCounter.currentDayViolations.size() > 0 ||
					onDutyCounter.currentDayViolations.size() > 0 ||
					cycleCounter.currentDayViolations.size() > 0;
		}
	}
}
