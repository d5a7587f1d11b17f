/*
 * Declares the cycle-reset operations: a stream of cycle-reset drive events, a reset computation
 * against a home-terminal time, and rejecting one event.
 */
package com.selredex.ui.context.model;

import com.selredex.beta.entity.DriveEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import org.joda.time.DateTime;

public interface CycleResetModel {

    Observable<List<DriveEvent>> subscribeForCycleResetChanges();

    Completable computeCycleResets(DateTime homeTerminalNow);

    Completable rejectCycleReset(DriveEvent event);
}
