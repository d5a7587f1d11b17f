/*
 * Compound status badge made of a coloured tile, tvColorStatus, next to a title and detail text.
 * At construction an integer styleable attribute picks one of two arrangements. With 1 (the
 * default), the tile sits at the start and begins in the off-duty state. With any other value, the
 * tile sits at the end, shows the R.string.eld text and begins in the disconnected-vehicle state.
 * Public setters then swap the tile's drawable and the texts. The context-only constructor skips
 * attribute reading, so it applies neither arrangement nor a starting state.
 */
package com.selredex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selredex.R;

public final class StatusButton extends RelativeLayout {

    /**
     * tvColorStatus is the tile whose background drawable and short text the status setters
     * change; tvStatusDetail holds the long text.
     */
    public TextView tvColorStatus, tvStatusDetail;
    private TextView tvStatusType;
    private LinearLayout llContent;

    /**
     * Read from index 0 of R.styleable.StatusButton with default 1; only 1 selects the start
     * arrangement.
     */
    private int alightPosition = 1;
    /**
     * Starts true, but init never applies it; the title's visibility changes only through
     * setHasTitle.
     */
    private boolean hasTitle = true;

    /**
     * Unlike the other constructors, this one calls only the inflating init, so no layout rules,
     * title text or initial status are applied.
     */
    public StatusButton(Context context) {
        super(context);
        init(context);
    }

    public StatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public StatusButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true adds the layout as this view's child, so the
        // findViewById calls below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_status_button, this, true);
        tvColorStatus = view.findViewById(R.id.tvColorStatus);
        tvStatusType = view.findViewById(R.id.tvStatusType);
        tvStatusDetail = view.findViewById(R.id.tvStatusDetail);
        llContent = view.findViewById(R.id.llStatusCont);
    }

    private void init(Context context, AttributeSet attrs) {
        init(context);

        // Index 0 is the first attribute declared in the StatusButton styleable; recycle runs in
        // finally so the TypedArray is returned even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusButton, 0, 0);
        try {
            alightPosition = a.getInteger(0, 1);   //get or 1 by default
        } finally {
            a.recycle();
        }

        // Any value other than 1, for example 0 or 2, takes the end arrangement.
        if (alightPosition == 1) {
            setStartIndicator();
        } else {
            setEndIndicator();
        }
    }

    public void setStatusDetail(String statusDetail) {
        tvStatusDetail.setText(statusDetail);
    }

    public void setStatusType(String statusType) {
        tvStatusType.setText(statusType);
    }

    public void setHasTitle(boolean hasTitle) {
        // Stores the flag and applies it at once.
        this.hasTitle = hasTitle;
        changeTitleVisibility();
    }

    public void setStatusOffDuty() {
        tvColorStatus.setBackgroundResource(R.drawable.drawable_green_rectangle_curved_sides);
        // toUpperCase() without an argument uses the device's default locale.
        tvColorStatus.setText(getResources().getString(R.string.status_off_duty_short).toUpperCase());
        tvStatusDetail.setText(getResources().getString(R.string.status_off_duty).toUpperCase());
    }

    public void setStatusOffDutyPersonalUse() {
        tvColorStatus.setBackgroundResource(R.drawable.drawable_green_rectangle_curved_sides);
        tvColorStatus.setText(getResources().getString(R.string.status_off_duty_short).toUpperCase());
        tvStatusDetail.setText(getResources().getString(R.string.status_off_duty_personal_use).toUpperCase());
    }

    public void setStatusSleeperBerth() {
        tvColorStatus.setBackgroundResource(R.drawable.drawable_green_rectangle_curved_sides);
        tvColorStatus.setText(getResources().getString(R.string.status_sleeping_berth_short).toUpperCase());
        tvStatusDetail.setText(getResources().getString(R.string.status_sleeping_berth).toUpperCase());
    }

    public void setStatusDriving() {
        tvColorStatus.setBackgroundResource(R.drawable.drawable_blue_rectangle_curved_sides);
        tvColorStatus.setText(getResources().getString(R.string.status_driving_short).toUpperCase());
        tvStatusDetail.setText(getResources().getString(R.string.status_driving).toUpperCase());
    }

    public void setStatusOnDuty() {
        tvColorStatus.setBackgroundResource(R.drawable.drawable_orange_rectangle_curved_sides);
        tvColorStatus.setText(getResources().getString(R.string.status_on_duty_short).toUpperCase());
        tvStatusDetail.setText(getResources().getString(R.string.status_on_duty).toUpperCase());
    }

    public void setStatusOnDutyYardMoves() {
        tvColorStatus.setBackgroundResource(R.drawable.drawable_orange_rectangle_curved_sides);
        tvColorStatus.setText(getResources().getString(R.string.status_on_duty_short).toUpperCase());
        tvStatusDetail.setText(getResources().getString(R.string.status_on_duty_yard_moves).toUpperCase());
    }

    public void setStatusWaiting() {
        tvColorStatus.setBackgroundResource(R.drawable.drawable_green_rectangle_curved_sides);
        tvColorStatus.setText(getResources().getString(R.string.status_waiting_short).toUpperCase());
        tvStatusDetail.setText(getResources().getString(R.string.status_waiting).toUpperCase());
    }

    /**
     * Uses the same green drawable and the same waiting short and detail texts as
     * setStatusWaiting.
     */
    public void setStatusPersonalUSe() {
        tvColorStatus.setBackgroundResource(R.drawable.drawable_green_rectangle_curved_sides);
        tvColorStatus.setText(getResources().getString(R.string.status_waiting_short).toUpperCase());
        tvStatusDetail.setText(getResources().getString(R.string.status_waiting).toUpperCase());
    }

    /**
     * Changes only the tile's background; its text and the detail text stay as they were.
     */
    public void setConnectedEldStatus() {
        tvColorStatus.setBackgroundResource(R.drawable.drawable_green_rectangle_curved_sides);
    }

    public void setDisconnectedEldStatus() {
        tvColorStatus.setBackgroundResource(R.drawable.drawable_red_rectangle_curved_sides);
    }

    public void setDisconnectedVehicleStatus() {
        // The detail shows the R.string.none text, and the tile turns red.
        setStatusDetail(getResources().getString(R.string.none));
        tvColorStatus.setBackgroundResource(R.drawable.drawable_red_rectangle_curved_sides);
    }

    /**
     * Uses a green badge and shows the vehicle name as the detail text.
     */
    public void setConnectedVehicleStatus(String vehicleName) {
        setStatusDetail(vehicleName);
        tvColorStatus.setBackgroundResource(R.drawable.drawable_green_rectangle_curved_sides);
    }

    private void changeTitleVisibility() {
        // GONE also removes the title's space from the layout, whereas VISIBLE restores it.
        tvStatusType.setVisibility(
                hasTitle
                        ? VISIBLE
                        : GONE
        );
    }

    /**
     * Pins the tile to the parent's start and places the content after it. It then sets the
     * current-status title and starts in the off-duty state.
     */
    private void setStartIndicator() {
        RelativeLayout.LayoutParams colorStatusLayoutParams = (RelativeLayout.LayoutParams) tvColorStatus.getLayoutParams();
        colorStatusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        tvColorStatus.setLayoutParams(colorStatusLayoutParams);

        setStatusType(getResources().getString(R.string.current_status));

        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        llContent.setLayoutParams(contentLayoutParams);
        contentLayoutParams.addRule(RelativeLayout.END_OF, R.id.tvColorStatus);

        setStatusOffDuty();
    }

    /**
     * Pins the tile to the parent's end and stretches the content from the parent's start up to
     * the tile. It then labels the title as current vehicle and starts in the disconnected-vehicle
     * state.
     */
    private void setEndIndicator() {
        RelativeLayout.LayoutParams colorStatusLayoutParams = (RelativeLayout.LayoutParams) tvColorStatus.getLayoutParams();
        colorStatusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        tvColorStatus.setLayoutParams(colorStatusLayoutParams);

        setStatusType(getResources().getString(R.string.current_vehicle));
        tvColorStatus.setText(getResources().getString(R.string.eld));

        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        contentLayoutParams.addRule(RelativeLayout.START_OF, R.id.tvColorStatus);
        llContent.setLayoutParams(contentLayoutParams);

        setDisconnectedVehicleStatus();
    }

    public void setSyncEldState() {
        // Only the background changes, to the orange sync drawable; the texts are kept.
        tvColorStatus.setBackgroundResource(R.drawable.drawable_orange_rectangle_curved_sides_sync);
    }

}
