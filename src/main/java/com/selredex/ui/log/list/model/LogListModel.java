/*
 * Contract for the log list data: one Single yielding per-day list items, and one Completable
 * computing cycle resets up to a given timestamp.
 */
package com.selredex.ui.log.list.model;

import com.selredex.mvp.MvpModel;
import com.selredex.ui.log.list.adapters.ItemLogDataHolder;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface LogListModel extends MvpModel {

    Single<List<ItemLogDataHolder>> prepareLogListItems();

    Completable computeCycleResets(DateTime upToTimestamp);
}
