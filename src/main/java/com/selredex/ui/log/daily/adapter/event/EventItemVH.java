/*
 * Renders one event row and routes its clicks back to the item's listener. Each bind first sets
 * the time and duration, then applies a badge and checkbox by section, then sets the icon,
 * location and comment by event type, so a cycle reset's REJECT label overwrites any section
 * badge. Because holders are recycled, several views are shown or hidden on each bind rather than
 * assumed blank. The checkbox writes its state into the item, and clicks on the row or the badge
 * are told apart by view id.
 */
package com.selredex.ui.log.daily.adapter.event;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.selredex.R;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.ui.log.daily.adapter.BaseItemVH;
import com.selredex.ui.log.daily.adapter.IEventItemClickListener;
import com.selredex.ui.log.daily.adapter.ItemHelper;
import com.selredex.ui.widget.EventIconView;
import com.selredex.utils.TimeFormat;

import org.joda.time.DateTime;

public final class EventItemVH extends BaseItemVH<EventItemDH> implements View.OnClickListener {

    private final TimeFormat timeFormat;

    @BindView(R.id.eivEventIcon)
    EventIconView eivEventIcon;
    @BindView(R.id.tvTimeTerminalTimeZone)
    TextView tvTimeTerminalTimeZone;
    @BindView(R.id.tvTimeDuration)
    TextView tvTimeDuration;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvClickableIc)
    TextView tvClickableIc;
    @BindView(R.id.cbSelector)
    CheckBox cbSelector;

    private EventItemDH data;
    private IEventItemClickListener eventItemClickListener;

    public EventItemVH(View itemView, TimeFormat timeFormat) {
        super(itemView);
        this.timeFormat = timeFormat;
    }

    @Override
    public void bindData(EventItemDH data) {
        // Must be assigned before the checkbox is set below, so the equality check in
        // onCheckedChanged compares against this item and not the previous one.
        this.data = data;
        this.eventItemClickListener = data.getEventItemClickListener();
        // Listeners are set again on each bind; the holder handles both views itself and reads the
        // current item at click time.
        itemView.setOnClickListener(this);
        tvClickableIc.setOnClickListener(this);

        showTerminalTimeZone(data.getDateTime());
        // Cycle reset rows hide the duration field, so a recycled holder does not show the
        // previous row's value.
        if (data.getEventType() != EventType.ExCycleReset) {
            // The bar separates the duration from the time shown in the neighbouring view.
            showDuration(" | " + timeFormat.getDurationFormatted(data.getDuration()));
        } else {
            showDuration(null);
        }

        // Switching on a null section throws. Sections other than these three, such as violations,
        // change neither the badge nor the checkbox.
        switch (data.getSectionType()) {
            case ItemHelper.SUGGESTED:
                showSuggestedEvent();
                cbSelector.setVisibility(View.GONE);
                break;
            case ItemHelper.CURRENT:
                if (data.hasError()) {
                    showErrorEvent();
                } else {
                    // INVISIBLE keeps the badge's space in the layout, where GONE would remove it.
                    tvClickableIc.setVisibility(View.INVISIBLE);
                }
                cbSelector.setVisibility(View.GONE);
                break;
            case ItemHelper.UNIDENTIFIED:
                showUnidentifiedDrivingEvent();
                break;
        }

        // Runs after the section switch, so its badge choice wins. Event types not listed here
        // leave the icon, location and comment untouched, and a null type throws.
        switch (data.getEventType()) {
            case ExCycleReset:
                showMainIconHours(data.getRestart());
                // Cycle resets carry no location; their comment is a fixed label set in
                // showMainIconHours.
                tvLocation.setVisibility(View.GONE);
                showReject();
                break;
            case StatusDriving:
                showMainIconDriving();
                showLocation(data.getLocation());
                showComment(data.getComment());
                break;
            case ExStatusOffPersonalConveyance:
                showLocation(data.getLocation());
                showMainIconOffDutyPrivateUse();
                showComment(data.getComment());
                break;
            case StatusOnDutyNotDriving:
                showLocation(data.getLocation());
                showMainIconOnDuty();
                showComment(data.getComment());
                break;
            case StatusOff:
                showLocation(data.getLocation());
                showMainIconOffDuty();
                showComment(data.getComment());
                break;
            case ExStatusOnYardMoves:
                showLocation(data.getLocation());
                showMainIconOnDutyYardMoves();
                showComment(data.getComment());
                break;
            case StatusSleeperBerth:
                showLocation(data.getLocation());
                showMainIconSB();
                showComment(data.getComment());
                break;
            case ExStatusOffWaitingTime:
                showLocation(data.getLocation());
                showMainIconWaiting();
                showComment(data.getComment());
                break;
        }
        // The sub-icon marks unidentified rows and automatic driver status; a missing driver
        // status counts as not automatic.
        eivEventIcon.setSubIconVisibility(data.getSectionType().equals(ItemHelper.UNIDENTIFIED) || (data.getDriverStatus() != null && data.getDriverStatus().isAuto()));
    }

    private void showMainIconOnDutyYardMoves() {
        eivEventIcon.showIconForEventType(EventIconView.TYPE_YARD_MOVES);
        eivEventIcon.setSelection(true);
    }

    private void showMainIconOffDutyPrivateUse() {
        eivEventIcon.showIconForEventType(EventIconView.TYPE_PERSONAL_CONVEYANCE);
        eivEventIcon.setSelection(true);
    }

    private void showMainIconWaiting() {
        eivEventIcon.showIconForEventType(EventIconView.TYPE_WAITING);
        eivEventIcon.setSelection(true);
    }

    private void showMainIconDriving() {
        eivEventIcon.showIconForEventType(EventIconView.TYPE_MANUAL_DRIVING);
        eivEventIcon.setSelection(true);
    }

    private void showMainIconOffDuty() {
        eivEventIcon.showIconForEventType(EventIconView.TYPE_OFF_DUTY);
        eivEventIcon.setSelection(true);
    }

    private void showMainIconOnDuty() {
        eivEventIcon.showIconForEventType(EventIconView.TYPE_ON_DUTY);
        eivEventIcon.setSelection(true);
    }

    private void showMainIconSB() {
        eivEventIcon.showIconForEventType(EventIconView.TYPE_SLEEPER_BERTH);
        eivEventIcon.setSelection(true);
    }

    /**
     * The item's own comment is never shown for cycle resets; this label takes its place.
     */
    private void showMainIconHours(int restart) {
        eivEventIcon.setHours(restart);
        eivEventIcon.showIconForEventType(EventIconView.TYPE_CYCLE_RESET);
        eivEventIcon.setSelection(true);
        showComment("Cycle reset");
    }

    private void showTerminalTimeZone(DateTime dateTime) {
        tvTimeTerminalTimeZone.setText(timeFormat.convertTimeWithCurTimeZone(dateTime));
    }

    /**
     * Null hides the view entirely with GONE, so it takes no space; any string, even an empty one,
     * shows it.
     */
    private void showDuration(@Nullable String duration) {
        if (duration != null) {
            tvTimeDuration.setVisibility(View.VISIBLE);
            tvTimeDuration.setText(duration);
        } else {
            tvTimeDuration.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty locations show a red warning. The colour is reset in the other branch because
     * a recycled view may still be red.
     */
    private void showLocation(@Nullable String location) {
        Context context = tvLocation.getContext();
        tvLocation.setVisibility(View.VISIBLE);
        tvLocation.getCurrentTextColor();
        if (TextUtils.isEmpty(location)) {
            tvLocation.setText("Missing Location!");
            tvLocation.setTextColor(ContextCompat.getColor(context, R.color.app_red));
        } else {
            tvLocation.setText(location);
            tvLocation.setTextColor(ContextCompat.getColor(context, R.color.text_color_material));
        }
    }

    /**
     * Only null hides the comment; an empty string keeps the view visible but blank.
     */
    private void showComment(@Nullable String comment) {
        tvComment.setText(comment == null ? "" : comment);
        tvComment.setVisibility(comment == null ? View.GONE : View.VISIBLE);
    }

    private void showUnidentifiedDrivingEvent() {
        Context context = tvClickableIc.getContext();
        tvClickableIc.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_red_circle_stroke_36dp));
        tvClickableIc.setTextColor(ContextCompat.getColor(context, R.color.black_100));
        tvClickableIc.setText("D");
        tvClickableIc.setVisibility(View.VISIBLE);
        // The checkbox appears only when the item allows selection. setChecked fires
        // onCheckedChanged, whose equality check stops this restored state from being reported as
        // a user change.
        cbSelector.setVisibility(data.getAllowSelection() ? View.VISIBLE : View.GONE);
        cbSelector.setChecked(data.isChecked());
    }

    private void showSuggestedEvent() {
        Context context = tvClickableIc.getContext();
        tvClickableIc.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_red_circle_stroke_36dp));
        tvClickableIc.setTextColor(ContextCompat.getColor(context, R.color.black_100));
        tvClickableIc.setText("S");
        tvClickableIc.setVisibility(View.VISIBLE);
    }

    private void showErrorEvent() {
        Context context = tvClickableIc.getContext();
        tvClickableIc.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_red_circle_36dp));
        tvClickableIc.setTextColor(ContextCompat.getColor(context, R.color.white_100));
        tvClickableIc.setText("!");
        tvClickableIc.setVisibility(View.VISIBLE);
        cbSelector.setVisibility(View.GONE);
    }

    private void showReject() {
        Context context = tvClickableIc.getContext();
        // Clears the circle drawable left by any section badge, leaving a plain green text button.
        tvClickableIc.setBackground(null);
        tvClickableIc.setTextColor(ContextCompat.getColor(context, R.color.button_green));
        tvClickableIc.setText("REJECT");
        tvClickableIc.setVisibility(View.VISIBLE);
    }

    @OnCheckedChanged(R.id.cbSelector)
    void onCheckedChanged(boolean checked) {
        // Equal values mean the checkbox was just set from this item during bind, so only real
        // changes are written and reported.
        if(data.isChecked() == checked) {
            return;
        }
        // The item is updated before the listener runs, and even when there is no listener, so the
        // state survives recycling. Example: the item is unchecked and the user ticks the box, so
        // setChecked(true) runs first, then onEventChecked(data, true).
        data.setChecked(checked);

        if (eventItemClickListener == null) {
            return;
        }
        eventItemClickListener.onEventChecked(data, checked);
    }

    @Override
    public void onClick(View v) {
        if (eventItemClickListener == null) {
            return;
        }

        // Row taps open the item except on cycle reset rows, which respond only to their REJECT
        // label.
        if (v.getId() == itemView.getId() && data.getEventType() != EventType.ExCycleReset) {
            if (eventItemClickListener != null) {
                eventItemClickListener.onItemClicked(data);
            }
        } else if (v.getId() == tvClickableIc.getId()) {
            // The same badge view means reject on cycle resets and status on every other type,
            // matching the label set during bind.
            if (data.getEventType() == EventType.ExCycleReset) {
                eventItemClickListener.onRejectClicked(data);
            } else {
                eventItemClickListener.onStatusClicked(data);
            }
        }
    }
}
