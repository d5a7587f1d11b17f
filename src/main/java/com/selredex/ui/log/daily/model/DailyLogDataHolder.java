/*
 * Holds the result of one daily log fetch: identified events, unidentified device events, cycle
 * reset entries and HOS counters. DailyLogModelImpl fills it once, and callers read it back
 * through the getters.
 */
package com.selredex.ui.log.daily.model;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.repositories.TimeEstimation;

import java.util.List;

public final class DailyLogDataHolder {
	private final List<DriveEvent> identifiedDriveEvents;
	private final List<DriveEvent> unidentifiedDriveEvents;
	private final List<DriveEvent> cycleResetEntries;
	private final TimeEstimation.CountersHolder countersHolder;

	/**
	 * Package-private because it serves as the Single.zip combiner, so the parameter order must
	 * match the order of the zipped sources. The lists are stored as passed, with no copy made
	 * here.
	 */
	DailyLogDataHolder(List<DriveEvent> identifiedDriveEvents,
					   List<DriveEvent> unidentifiedDriveEvents,
					   List<DriveEvent> cycleResetEntries,
					   TimeEstimation.CountersHolder countersHolder) {

		this.identifiedDriveEvents = identifiedDriveEvents;
		this.unidentifiedDriveEvents = unidentifiedDriveEvents;
		this.cycleResetEntries = cycleResetEntries;
		this.countersHolder = countersHolder;
	}

	public final List<DriveEvent> getIdentifiedDriveEvents() {
		return this.identifiedDriveEvents;
	}

	public final List<DriveEvent> getUnidentifiedDriveEvents() {
		return this.unidentifiedDriveEvents;
	}

	public final TimeEstimation.CountersHolder getCountersHolder() {
		return this.countersHolder;
	}

	public final List<DriveEvent> getCycleResetEntries() {
		return this.cycleResetEntries;
	}
}
