/*
 * Contract for loading a day's log form: the form event paired with its aggregated data, whether
 * such an event exists, and saving a new or edited form event.
 */
package com.selredex.ui.log.form.model;

import android.support.v4.util.Pair;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.driver.TinyDriver;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.joda.time.DateTime;

public interface LogFormModel {

  Single<Pair<DriveEvent, LogFormDataHolder>> fetchLogFormData(DateTime date);

  Single<DriveEvent> fetchLogFormEvent(DateTime date);

  Single<Boolean> hasLogFormEvent(DateTime date);

  Completable updateLogFormData(DriveEvent logFormEvent);

  Completable storeLogFormData(DateTime date, LogFormDataHolder data, TinyDriver coDriver, String shippingDocs, String trailers);
}
