/*
 * Implements DailyLogModel by delegating to the event, status and cycle repositories and the HOS
 * calculator, each keyed by a day's DateTime. The fetch merges four sources into one holder.
 * Signing first scans that day's statuses for shipping and trailer details, then records the
 * signature with them.
 */
package com.selredex.ui.log.daily.model;

import android.text.TextUtils;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.ui.context.model.HOSCalculatorModel;
import com.selredex.utils.TimeFormat;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

@ContextScope
public final class DailyLogModelImpl implements DailyLogModel {
	private final EventRepository eventRepository;
	private final StatusRepository statusRepository;
	private final CycleRepository cycleRepository;
	private final HOSCalculatorModel hosCalculatorModel;
	private final TimeFormat timeFormat;

	@Inject DailyLogModelImpl(EventRepository eventRepository,
							  StatusRepository statusRepository,
							  CycleRepository cycleRepository,
							  HOSCalculatorModel hosCalculatorCalculatorModel,
							  TimeFormat timeFormat) {
		this.eventRepository = eventRepository;
		this.statusRepository = statusRepository;
		this.cycleRepository = cycleRepository;
		this.hosCalculatorModel = hosCalculatorCalculatorModel;
		this.timeFormat = timeFormat;
	}

	@Override public Single<Boolean> hasCertificationEvent(DateTime dateTime) {
		return this.eventRepository.hasCertificationEventForDay(dateTime);
	}

	@Override public Single<Boolean> isLogFormFilled(DateTime dateTime) {
		return eventRepository.hasLogFormEventForDay(dateTime);
	}

	/**
	 * Single.zip waits for one value from each source and then builds the holder; an error from
	 * any source fails the whole result. The source order here is the holder constructor's
	 * parameter order.
	 */
	@Override public Single<DailyLogDataHolder> fetchDailyLogList(DateTime dateTime) {
		return Single.zip(this.eventRepository.retrieveStoredStatusEventsForDay(dateTime), this.eventRepository
			.retrieveUnidentifiedDeviceEventsForDay(dateTime), this.cycleRepository
			.getCycleResetEntriesForDay(dateTime), this.hosCalculatorModel.updateCalculationImmediately(dateTime),
			DailyLogDataHolder::new);
	}

	@Override public Completable emmitSignLogEvent(Long signatureId, DateTime dateTime) {
		return this.statusRepository.getDriverStatusesByDay(dateTime).flatMapCompletable(list -> {
			String shippingDocuments = null;
			String trailers = null;

			for (DriveEvent e : list) {
				// Statuses that TimeFormat does not place on the requested day are skipped, even
				// though they come from a by-day query.
				if (!this.timeFormat.isSameDay(e.occurrence, dateTime)) continue;
				if (!TextUtils.isEmpty(e.shippingDocNum)) {
					shippingDocuments = e.shippingDocNum;
				}
				if (!TextUtils.isEmpty(e.trailers)) {
					trailers = e.trailers;
				}
				// Each non-empty value overwrites the last one, so the latest value wins until
				// both are set. Example: A (ship S1), then B (ship S2, trailers T1) gives S2 and
				// T1 and stops the loop.
				if (!TextUtils.isEmpty(trailers) && !TextUtils.isEmpty(shippingDocuments)) break;
			}
			// Missing values become empty strings, so the repository never receives null.
			if (shippingDocuments == null) shippingDocuments = "";
			if (trailers == null) trailers = "";
			return eventRepository.emmitSignLogEvent(signatureId, shippingDocuments, trailers, dateTime);
		});
	}
}
