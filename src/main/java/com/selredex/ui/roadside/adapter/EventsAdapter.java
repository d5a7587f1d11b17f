/*
 * Lists drive events in a RecyclerView, one full status row per event. setItems supplies both the
 * event list and a map of durations keyed by event id. setTimeFormat supplies the formatter, and
 * both bind paths call it. Driver-status and stop events get a status bind with duration,
 * odometer, engine hours, location and comment. All other events show only number, name, origin
 * and time, and their other fields are blanked.
 */
package com.selredex.ui.roadside.adapter;

import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.selredex.R;
import com.selredex.beta.entity.DriveEvent;
import com.selredex.models.event.cloud.dictionary.EventOriginType;
import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.utils.DistanceUtil;
import com.selredex.utils.EventTypeNameFormat;
import com.selredex.utils.TimeFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;

public final class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> {

    private final List<DriveEvent> events;
    /**
     * Keyed by DriveEvent._id. The field is replaced by reference in setItems, so it is the
     * caller's map, not a copy.
     */
    private LongSparseArray<Duration> durations;
    /**
     * Must be set before the first bind, since both bind paths call methods on it.
     */
    private TimeFormat timeFormat;

    {
        events = new ArrayList<>();
        durations = new LongSparseArray<>();
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_status_full, parent, false);
        return new EventViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        DriveEvent driveEvent = getEvent(position);
        // Only driver-status and stop events look up a duration. An id with no entry in the map
        // yields null from LongSparseArray.get, and that null is what gets passed on.
        if (driveEvent.isCommonDriverStatus() || driveEvent.isStop()) {
            holder.bindStatusEvent(driveEvent, durations.get(driveEvent._id), timeFormat);
        } else {
            holder.bindEvent(driveEvent, timeFormat);
        }
    }

    public void setItems(List<DriveEvent> events, LongSparseArray<Duration> durations) {
        this.events.clear();
        // Clears the old map before the reference is swapped, so a map the caller handed over
        // earlier and still holds is emptied too, unless that same map is passed again.
        if (this.durations != durations) {
            this.durations.clear();
        }
        // Events are copied into the adapter's list, but the durations map is kept as given, so
        // later edits the caller makes to it show up on the next bind.
        this.events.addAll(events);
        this.durations = durations;
        notifyDataSetChanged();
    }

    public void setTimeFormat(TimeFormat mTimeFormat) {
        this.timeFormat = mTimeFormat;
    }

    private DriveEvent getEvent(int position) {
        return events.get(position);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static class EventViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvStatusNumber) TextView tvStatusNumber;
        @BindView(R.id.tvStatusName) TextView tvStatusName;
        @BindView(R.id.tvStatusOrigin) TextView tvStatusOrigin;
        @BindView(R.id.tvTimeActivateStatus) TextView tvTimeActivateStatus;
        @BindView(R.id.tvTimeDuration) TextView tvDuringTimeInStatus;
        @BindView(R.id.tvOdometerValue) TextView tvOdometerValue;
        @BindView(R.id.tvEngineHours) TextView tvEngineHours;
        @BindView(R.id.tvStatusLocation) TextView tvStatusLocation;
        @BindView(R.id.tvStatusComment) TextView tvStatusComment;

        @BindColor(R.color.app_red_second) int redSecond;
        @BindColor(R.color.app_green) int green;
        @BindColor(R.color.app_blue) int blue;
        @BindColor(R.color.app_orange) int orange;

        EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindStatusEvent(DriveEvent driveEvent, Duration duration, TimeFormat timeFormat) {
            // The row number is the adapter position plus one, so the third row shows "3". A
            // holder with no adapter position (-1) would show "0".
            tvStatusNumber.setText(String.format("%s", String.valueOf(getAdapterPosition() + 1)));
            tvStatusName.setText(EventTypeNameFormat.toHumanFormat(driveEvent.determineEventType()));
            tvStatusOrigin.setText(getStatusOriginText(driveEvent));
            tvTimeActivateStatus.setText(timeFormat.convertTimeWithCurTimeZone(driveEvent.occurrence));

            tvDuringTimeInStatus.setText(timeFormat.getDurationFormatted(duration));
            tvOdometerValue.setText(convertOdometerForUi(driveEvent.vehicle.getTarget(), driveEvent.odometer));
            tvEngineHours.setText(convertEngineHoursForUi(driveEvent));
            tvStatusLocation.setText(driveEvent.location);
            tvStatusComment.setText(driveEvent.comment);
        }

        private String getStatusOriginText(DriveEvent driveEvent) {
            EventOriginType eventOriginType = EventOriginType.parse(driveEvent.recordOrigin);
            // Auto, Unidentified and EditRequested each get their own label. Changed and any other
            // origin fall through to "Driver".
            switch (eventOriginType) {
                case Auto:
                    return "Automatic";

                case Unidentified:
                    return "Unidentified Driver";

                case EditRequested:
                    return "Suggestion";

                case Changed:
                default:
                    return "Driver";
            }
        }

        /**
         * Resets the odometer, engine hours, location, comment and duration text, since a recycled
         * holder may carry them from its last status bind.
         */
        private void bindEvent(DriveEvent driveEvent, TimeFormat timeFormat) {
            tvStatusNumber.setText(String.format("%s", String.valueOf(getAdapterPosition() + 1)));
            tvStatusName.setText(EventTypeNameFormat.toHumanFormat(driveEvent.determineEventType()));
            tvStatusOrigin.setText(getStatusOriginText(driveEvent));
            tvTimeActivateStatus.setText(timeFormat.convertTimeWithCurTimeZone(driveEvent.occurrence));
            tvDuringTimeInStatus.setText("");
            tvOdometerValue.setText("");
            tvEngineHours.setText("");
            tvStatusLocation.setText("");
            tvStatusComment.setText("");
        }

        /**
         * The odometer value is in the unit the DistanceUtil converters take as input. It is shown
         * in kilometres only when the vehicle is known and set to kilometres; a null vehicle falls
         * back to miles.
         */
        private String convertOdometerForUi(TinyVehicle vehicle, float odometer) {
            if (vehicle != null && vehicle.isDisplayTypeKilometers()) {
                // Positive values get two decimals in US locale, so a dot is always the separator.
                // Zero or negative values print "0.0" with one decimal.
                return odometer > 0
                        ? String.format(Locale.US, "%.02f", DistanceUtil.metersToKm(odometer))
                        : "0.0";
            }

            return odometer > 0
                    ? String.format(Locale.US, "%.02f", DistanceUtil.metersToMiles(odometer))
                    : "0.0";
        }

        private String convertEngineHoursForUi(DriveEvent event) {
            // A zero engineHours falls back to totalEngineHours. The value is read as minutes,
            // truncated to a long, then floored to whole hours, so 150.7 becomes 150 minutes and
            // prints "2".
            float engineHours = event.engineHours != 0 ? event.engineHours : event.totalEngineHours;
            return String.format(Locale.US, "%d", TimeUnit.MINUTES.toHours((long) engineHours));
        }
    }
}
