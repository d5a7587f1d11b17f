/*
 * Reads which driving-condition options can be selected and emits either condition as an event,
 * with all results returned as Rx Single or Completable.
 */
package com.selredex.ui.general.model;

import com.selredex.mvp.MvpModel;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ConditionOptionsModel extends MvpModel {

    Single<ConditionData> fetchConditionData();

    Completable enableAdverseDrivingCondition();

    Completable enableSixteenHourWindowCondition();
}
