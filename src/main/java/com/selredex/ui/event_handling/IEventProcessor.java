/*
 * Declares what EventProcessor exposes: start and stop calls for connection and driving-screen
 * tracking, a countdown restart, and a stream of EventProcessor.CountDown values.
 */
package com.selredex.ui.event_handling;

import com.selredex.beta.entity.DriveEvent;

import io.reactivex.Observable;

public interface IEventProcessor {

    void subscribeForConnectionChanges();

    void unsubscribeFromConnectionChanges();

    void restartCountDowns();

    Observable<DriveEvent> subscribeForDrivingScreenChanges();

    void unsubscribeFromDrivingScreenChanges();

    Observable<EventProcessor.CountDown> observeForCountDownChanges();
}
