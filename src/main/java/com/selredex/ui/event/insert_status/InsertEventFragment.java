/*
 * Lets the user add a new duty status over a time range on the grid. The event's start and length
 * come from fragment arguments, from saved state, or from a default range, and the selected status
 * icon sets the event's type. Range bar drags, time pickers and field edits all update deviceEvent
 * and statusDuration and then pass the range's start and end seconds to the presenter's
 * changeDriverStatusDuration. The same DriveEvent object is given to the presenter in onCreate and
 * is then changed in place. Save passes the grid's event list to insertNewStatuses, and the loader
 * stays visible until onSaveSuccess or onSaveFailed is called.
 */
package com.selredex.ui.event.insert_status;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.View;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.event.base.BaseEventFragment;
import com.selredex.ui.widget.EventIconView;
import com.selredex.utils.TimeFormat;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.Duration;
import org.joda.time.Hours;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.Seconds;

import timber.log.Timber;

public final class InsertEventFragment extends BaseEventFragment<InsertEventContract.Presenter>
    implements InsertEventContract.View {

  /**
   * Argument key for a DriveEvent to copy. The copy is always reset to id -1 when it is read.
   */
  public static final String ARG_DRIVER_STATUS = "ARG_DRIVER_STATUS";
  /**
   * Argument key for a Joda Duration. It sets the initial range length and skips the computed
   * default range.
   */
  public static final String ARG_EVENT_DURATION = "ARG_EVENT_DURATION";

  private static final String SS_DRIVE_EVENT = "driver_event";
  private static final String SS_SELECTED_STATUS_IDX = "selected_index";
  private static final String SS_STATUS_DURATION = "status_duration";

  /**
   * Subscription to the grid's range-bar listener. It is replaced on each setup and disposed when
   * the view is destroyed.
   */
  private Disposable disposable;
  /**
   * Length of the selected range. It stays null until it is read from arguments or saved state, or
   * set by the default-range logic or a range-bar drag.
   */
  private Duration statusDuration;

  @Override protected void injectSelf(DriverContextComponent component) {
    component.inject(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Gives deviceEvent a fallback value so it is not null when neither the arguments nor the
    // saved state hold an event.
    deviceEvent = DriveEvent.Builder().setId(-1L).build();
    super.onCreate(savedInstanceState);

    if (savedInstanceState == null) {

      Bundle args = getArguments();

      if (args != null && args.containsKey(ARG_DRIVER_STATUS)) {
        deviceEvent = (DriveEvent) args.getSerializable(ARG_DRIVER_STATUS);
        deviceEvent._id = -1L; // Newly inserted

      }

      if (args != null && args.containsKey(ARG_EVENT_DURATION)) {
        statusDuration = (Duration) args.getSerializable(ARG_EVENT_DURATION);
      }

    } else {

      if (savedInstanceState.containsKey(SS_DRIVE_EVENT)) {
        deviceEvent = (DriveEvent) savedInstanceState.getSerializable(SS_DRIVE_EVENT);
        deviceEvent._id = -1L; // Newly inserted
      }

      if (savedInstanceState.containsKey(SS_STATUS_DURATION)) {
        statusDuration = (Duration) savedInstanceState.getSerializable(SS_STATUS_DURATION);
      }

      if (savedInstanceState.containsKey(SS_SELECTED_STATUS_IDX)) {
        selectedStatusIndex = savedInstanceState.getInt(SS_SELECTED_STATUS_IDX);
      }
    }

    // Runs after every restore branch, so the presenter always receives the final event object.
    presenter.setDriveEvent(deviceEvent);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The vehicle name is shown only on first creation. On recreation the base view state is
    // relied on instead.
    if (savedInstanceState == null) {
      final String vehicleName = presenter.getVehicleNameForInsertStatus();
      showVehicleName(vehicleName);
    }
  }

  @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);

    // The icons are reset to unselected before any selection is applied below.
    setupEventIcon(POSITION_OFF, EventIconView.TYPE_OFF_DUTY, false);
    setupEventIcon(POSITION_SB, EventIconView.TYPE_SLEEPER_BERTH, false);
    setupEventIcon(POSITION_D, EventIconView.TYPE_MANUAL_DRIVING, false);
    setupEventIcon(POSITION_ON, EventIconView.TYPE_ON_DUTY, false);

    if (savedInstanceState != null) {
      // A value of -1 means no icon was chosen before the state was saved.
      if (selectedStatusIndex >= 0) {
        changeSelectionEventIcon(selectedStatusIndex);
      }
      // The grid's range positions are already restored, so the presenter's duration is recomputed
      // from them.
      presenter.changeDriverStatusDuration(mGridView.getLeftRangeBarSec(),
          mGridView.getRightRangeBarSec());
    } else {

      // With no duration given, a default range is chosen. Hours.hoursBetween truncates: at 09:30
      // today it is 9, so the range is 07:30 to 09:30. At 02:59 it is 2, so the range runs from
      // midnight for 2:59.
      if (statusDuration == null) {

        // The early-day default applies only to today before 13:00 home-terminal time. Any other
        // day, or later today, falls back to 11:00 to 13:00.
        if (timeFormat.isToday(currentDateTime) && timeFormat.getHomeTerminalNow()
            .isBefore(timeFormat.getHomeTerminalNow().withTime(13, 0, 0, 0))) {

          final Hours hoursBetweenStartOfDayAndNow = Hours.hoursBetween(
              timeFormat.getHomeTerminalNow().withTimeAtStartOfDay(), timeFormat.getHomeTerminalNow());

          if (hoursBetweenStartOfDayAndNow.getHours() > 2) {
            deviceEvent.occurrence = timeFormat.getHomeTerminalNow().minusHours(2);
            // Two-hour default range.
            statusDuration = new Duration(TimeUnit.HOURS.toMillis(2)); //default range duration
          } else {
            deviceEvent.occurrence = timeFormat.getHomeTerminalNow().withTimeAtStartOfDay();
            statusDuration = Seconds.secondsBetween(timeFormat.getHomeTerminalNow().withTimeAtStartOfDay(),
                timeFormat.getHomeTerminalNow()).toStandardDuration();
          }

        } else {
          deviceEvent.occurrence = currentDateTime.withTime(11, 0, 0, 0);
          statusDuration = new Duration(TimeUnit.HOURS.toMillis(2));
        }

        mGridView.setRangeBarPosition(deviceEvent.occurrence, statusDuration);
        // Saving starts disabled for a default range that the user has not chosen.
        setSaveEnabled(false);
      }
    }

    showStartEndTime(deviceEvent.occurrence, statusDuration);

    setupGridView();
    showAcceptDecline(false);
    setSelectedStatus(deviceEvent);
    showAllStatuses();
    observeRangeBarChanges();
  }

  private void setSelectedStatus(DriveEvent event) {
    // Groups related types under one icon. Personal conveyance counts as off duty and yard moves
    // as on duty. Any other type leaves the icons unselected.
    switch (event.determineEventTypeSafe()) {
      case StatusOff:
      case ExStatusOffPersonalConveyance:
        changeSelectionEventIcon(POSITION_OFF);
        break;
      case StatusSleeperBerth:
        changeSelectionEventIcon(POSITION_SB);
        break;
      case StatusDriving:
        changeSelectionEventIcon(POSITION_D);
        break;
      case StatusOnDutyNotDriving:
      case ExStatusOnYardMoves:
        changeSelectionEventIcon(POSITION_ON);
        break;
      default:
        break;
    }
  }

  private void showStartEndTime(DateTime startTime, Duration duration) {
    // For example, a 07:30 start plus two hours gives 09:30. A range that ends at midnight gives
    // the next day's 00:00.
    final DateTime endTime = startTime.plus(duration);
    setStartTime(startTime.toLocalDateTime());
    setEndTime(endTime.toLocalDateTime());
  }

  private void setupGridView() {
    DateTime startTime = deviceEvent.occurrence;
    mGridView.setRangeBarPosition(startTime, statusDuration);
    mGridView.setEditMode(true);
  }

  @Override public void updateStartTime(LocalTime time) {
    super.updateStartTime(time);

    // Only the hour and minute are passed to TimeFormat.getSeconds, so the picked time's seconds
    // do not move the bar.
    int startSec = TimeFormat.getSeconds(time.getHourOfDay(), time.getMinuteOfHour());
    mGridView.setRangeBarStartPosition(startSec);
  }

  @Override public void updateEndTime(LocalTime time) {
    super.updateEndTime(time);
    int endSec = TimeFormat.getSeconds(time.getHourOfDay(), time.getMinuteOfHour());
    mGridView.setRangeBarEndPosition(endSec);
  }

  @Override protected void onStartLocationChanged(CharSequence charSequence) {
    super.onStartLocationChanged(charSequence);

    // Any edit to a form field re-sends the current range to the presenter, the same as the other
    // change handlers below.
    presenter.changeDriverStatusDuration(mGridView.getLeftRangeBarSec(),
        mGridView.getRightRangeBarSec());
  }

  @Override protected void onEndLocationChanged(CharSequence charSequence) {
    super.onEndLocationChanged(charSequence);

    presenter.changeDriverStatusDuration(mGridView.getLeftRangeBarSec(),
        mGridView.getRightRangeBarSec());
  }

  @Override protected void onOdometerStartChanged(CharSequence charSequence) {
    super.onOdometerStartChanged(charSequence);

    presenter.changeDriverStatusDuration(mGridView.getLeftRangeBarSec(),
        mGridView.getRightRangeBarSec());
  }

  @Override protected void onOdometerEndChanged(CharSequence charSequence) {
    super.onOdometerEndChanged(charSequence);

    presenter.changeDriverStatusDuration(mGridView.getLeftRangeBarSec(),
        mGridView.getRightRangeBarSec());
  }

  @Override protected void onCommentChanged(CharSequence charSequence) {
    super.onCommentChanged(charSequence);

    presenter.changeDriverStatusDuration(mGridView.getLeftRangeBarSec(),
        mGridView.getRightRangeBarSec());
  }

  @Override protected void timeWasChanged(LocalDateTime startDate, LocalDateTime endDate) {
    super.timeWasChanged(startDate, endDate);
    mGridView.setRangeBarPosition(timeFormat.toHomeTerminalTime(startDate),
        Seconds.secondsBetween(startDate, endDate).toStandardDuration());

    // Seconds of day from the local start time. The right value adds the span to left, so an end
    // at the following midnight stays after left.
    int leftSec = startDate.get(DateTimeFieldType.secondOfDay());
    int rightSec = leftSec + Seconds.secondsBetween(startDate, endDate).getSeconds();
    presenter.changeDriverStatusDuration(leftSec, rightSec);
  }

  @Override protected void onEventIconSelectionChanged(int selectedStatusIndex) {
    // Only driving shows the odometer and vehicle fields. If the event already has the tapped
    // category, the method returns early without storing the index or notifying the presenter.
    switch (selectedStatusIndex) {
      case POSITION_OFF:
        changeOdometerAndVehicleVisibility(false);
        if (deviceEvent.isOffDuty()) {
          return;
        }
        // The type is changed on the shared event object that the presenter also holds.
        deviceEvent.withEventType(EventType.StatusOff);

        break;
      case POSITION_SB:
        changeOdometerAndVehicleVisibility(false);
        if (deviceEvent.isSleeperBerth()) {
          return;
        }
        deviceEvent.withEventType(EventType.StatusSleeperBerth);

        break;
      case POSITION_D:
        changeOdometerAndVehicleVisibility(true);
        if (deviceEvent.isDriving()) {
          return;
        }

        deviceEvent.withEventType(EventType.StatusDriving);

        break;
      case POSITION_ON:
        changeOdometerAndVehicleVisibility(false);
        if (deviceEvent.isOnDuty()) {
          return;
        }

        deviceEvent.withEventType(EventType.StatusOnDutyNotDriving);

        break;
      default:
        break;
    }

    // Reached only after a type change or by the default branch. Stored so the selection survives
    // a configuration change.
    this.selectedStatusIndex = selectedStatusIndex;

    presenter.changeDriverStatusDuration(mGridView.getLeftRangeBarSec(),
        mGridView.getRightRangeBarSec());
  }

  @Override public void setRangeBarEnabled(boolean enable) {
    mGridView.setRangeBarColor(
        ContextCompat.getColor(getContext(), enable ? R.color.rangeBarColorDisabled : R.color.rangeBarColor));
  }

  @Override public void onSaveFailed() {
    changeLoaderVisibility(false);
    showToastMessage("Insert status is not allowed if the range contains driving status");
  }

  @Override public void onSaveSuccess() {
    changeLoaderVisibility(false);
    if (getEventView() != null) {
      getEventView().deviceEventSaved();
    }
  }

  @Override public void onSavePressed() {
    changeLoaderVisibility(true);
    // The grid's data source is sent as is, and the presenter decides whether the insert is
    // allowed.
    List<DriveEvent> eventsList = mGridView.getDataSource();
    presenter.insertNewStatuses(eventsList);
  }

  private void observeRangeBarChanges() {
    // An earlier listener subscription is cleared first, so that repeated setup does not leave two
    // pipelines updating the same fields.
    disposeRangeBarListener();
    // The grid's listener callback is bridged into a Flowable that buffers range changes as pairs
    // of start and end seconds of the day.
    disposable = Flowable.create((FlowableEmitter<Pair<Integer, Integer>> e) ->
        mGridView.setOnRangeChangeListener((startPosition, startSeconds, endPosition, endSeconds) ->
            e.onNext(Pair.create(startSeconds, endSeconds))), BackpressureStrategy.BUFFER).doOnNext(pair -> {
      // Joda's two-instant constructor gives end minus start. For example, 28800 and 36000 seconds
      // give 7,200,000 ms, which is two hours.
      statusDuration =
          new Duration(TimeUnit.SECONDS.toMillis(pair.first), TimeUnit.SECONDS.toMillis(pair.second));

      // Seconds are counted from the start of the displayed day. For example, 28800 gives 08:00 on
      // currentDateTime's date.
      deviceEvent.occurrence = currentDateTime.withTimeAtStartOfDay().plusSeconds(pair.first);

      showStartEndTime(deviceEvent.occurrence, statusDuration);
      // This runs in doOnNext, before the debounce, so the times and the presenter update on every
      // drag step, not once per pause.
      presenter.changeDriverStatusDuration(pair.first, pair.second);
    })
        .debounce(500, TimeUnit.MILLISECONDS)
        .onErrorResumeNext((Throwable throwable) -> Flowable.just(
            Pair.create(mGridView.getLeftRangeBarSec(), mGridView.getRightRangeBarSec())))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(secondsPair -> {
        }, throwable -> Timber.e(throwable, "observeRangeBarChanges"));
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Each value is written only when it is set. onCreate checks each key with containsKey before
    // reading it.
    if (selectedStatusIndex > -1) {
      outState.putInt(SS_SELECTED_STATUS_IDX, selectedStatusIndex);
    }

    if (statusDuration != null) {
      outState.putSerializable(SS_STATUS_DURATION, statusDuration);
    }

    if (deviceEvent != null) {
      outState.putSerializable(SS_DRIVE_EVENT, deviceEvent);
    }
  }

  private void disposeRangeBarListener() {
    if (disposable != null) {
      if (!disposable.isDisposed()) {
        disposable.dispose();
      }
    }
  }

  @Override public void onDestroyView() {
    // Stops range-bar events from reaching the fragment after its grid view is gone.
    disposeRangeBarListener();
    super.onDestroyView();
  }
}
