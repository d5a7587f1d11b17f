/*
 * Gives asynchronous access to one day's log: its entries, whether it is certified, whether the
 * form is filled, and emitting a signature event.
 */
package com.selredex.ui.log.daily.model;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.joda.time.DateTime;

public interface DailyLogModel {

	Single<DailyLogDataHolder> fetchDailyLogList(DateTime dateTime);

	Single<Boolean> hasCertificationEvent(DateTime dateTime);

	Single<Boolean> isLogFormFilled(DateTime dateTime);

	Completable emmitSignLogEvent(Long signatureId, DateTime dateTime);
}
