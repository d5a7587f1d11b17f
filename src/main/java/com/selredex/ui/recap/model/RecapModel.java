/*
 * Loads, as a single asynchronous result, the recap up to the given inspection time.
 */
package com.selredex.ui.recap.model;

import io.reactivex.Single;

import org.joda.time.DateTime;

public interface RecapModel {

    Single<RecapDataHolder> fetchRecap(DateTime inspectionDateTime);

}
