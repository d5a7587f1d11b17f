/*
 * Defines how grid data is read for a given time or for the current time, either once as a Single
 * or repeatedly as an Observable.
 */
package com.selredex.ui.context.model;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.joda.time.DateTime;

public interface GridDataModel  {

    Observable<GridDataHolder> subscribeForGridDataUpdate(DateTime time);

    Observable<GridDataHolder> subscribeForGridDataUpdate();

    Single<GridDataHolder> fetchGridData(DateTime time);

    Single<GridDataHolder> fetchGridData();

}
