/*
 * Round status badge for a duty event: a text label in a circle plus a secondary icon.
 * showIconForEventType records the event type and picks the label and whether the sub icon shows.
 * setSelection then uses that stored type to choose a filled or outlined circle and the text
 * colour, so it must run after the type is set. getEventTypeDescription maps the same type codes
 * to display names without needing a view instance.
 */
package com.selredex.ui.widget;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selredex.R;

public class EventIconView
        extends RelativeLayout {

    protected TextView tvIcon;
    protected ImageView imSubIcon;

    /**
     * The widget's own selection flag, set by setSelection and returned by isSelected; it does not
     * go through the View selected state.
     */
    private boolean isSelected;

    public static final int TYPE_OFF_DUTY = 1;
    public static final int TYPE_MANUAL_DRIVING = 2;
    public static final int TYPE_AUTOMATIC_DRIVING = 3;
    public static final int TYPE_SLEEPER_BERTH = 4;
    public static final int TYPE_CYCLE_RESET = 5;
    public static final int TYPE_ON_DUTY = 6;
    public static final int TYPE_YARD_MOVES = 7;
    public static final int TYPE_PERSONAL_CONVEYANCE = 8;
    public static final int TYPE_WAITING = 9;

    /**
     * Restricts annotated ints and parameters to the nine TYPE_ constants at lint time; at run
     * time any int is still accepted.
     */
    @IntDef({TYPE_OFF_DUTY, TYPE_MANUAL_DRIVING, TYPE_AUTOMATIC_DRIVING, TYPE_SLEEPER_BERTH,
            TYPE_CYCLE_RESET, TYPE_ON_DUTY, TYPE_YARD_MOVES, TYPE_PERSONAL_CONVEYANCE, TYPE_WAITING})
    public @interface Event {
    }

    /**
     * Starts at 0, which matches no constant, so until showIconForEventType runs, setSelection
     * changes nothing but the flag.
     */
    @Event
    private int eventType;

    public EventIconView(Context context) {
        super(context);
        init(context);
    }

    public EventIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EventIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EventIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.widget_event_icon, this, true);
        tvIcon = root.findViewById(R.id.tvIcon);
        imSubIcon = root.findViewById(R.id.imSubIcon);
    }

    /**
     * INVISIBLE rather than GONE keeps the sub icon's space, so the label does not move when the
     * icon is hidden.
     */
    public void setSubIconVisibility(boolean isVisible) {
        imSubIcon.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    @Event
    public int getEventType() {
        return eventType;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * An unknown type only stores the value and leaves the label and the sub icon as they were.
     */
    public void showIconForEventType(@Event int eventType) {
        this.eventType = eventType;
        switch (eventType) {
            case TYPE_OFF_DUTY:
                tvIcon.setText("OFF");
                imSubIcon.setVisibility(INVISIBLE);
                break;

            case TYPE_MANUAL_DRIVING:
                tvIcon.setText("D");
                imSubIcon.setVisibility(INVISIBLE);
                break;

            case TYPE_SLEEPER_BERTH:
                tvIcon.setText("SB");
                imSubIcon.setVisibility(INVISIBLE);
                break;

            // Cycle reset sets no label, so whatever text the badge had before, such as a number
            // from setHours, stays.
            case TYPE_CYCLE_RESET:
                imSubIcon.setVisibility(INVISIBLE);
                break;

            case TYPE_ON_DUTY:
                tvIcon.setText("ON");
                imSubIcon.setVisibility(INVISIBLE);
                break;

            case TYPE_YARD_MOVES:
                tvIcon.setText("YM");
                // Yard moves, personal conveyance, waiting and automatic driving show the sub
                // icon; the other matched types hide it.
                imSubIcon.setVisibility(VISIBLE);
                break;

            case TYPE_PERSONAL_CONVEYANCE:
                tvIcon.setText("PU");
                imSubIcon.setVisibility(VISIBLE);
                break;

            case TYPE_WAITING:
                tvIcon.setText("WT");
                imSubIcon.setVisibility(VISIBLE);
                break;

            // Automatic driving shares the "D" label with manual driving; the visible sub icon is
            // what tells them apart.
            case TYPE_AUTOMATIC_DRIVING:
                tvIcon.setText("D");
                imSubIcon.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Has the same effect as setSubIconVisibility; the next showIconForEventType call resets the
     * sub icon to the default for its type.
     */
    public void showConnectionSubIcon(boolean isConnected) {
        imSubIcon.setVisibility(isConnected ? VISIBLE : INVISIBLE);
    }

    public void setSelection(boolean isSelected) {
        this.isSelected = isSelected;
        Context context = getContext();

        // Colour group by type: green for off duty, sleeper berth, cycle reset, personal
        // conveyance and waiting; blue for both driving types; orange for on duty and yard moves.
        // Selected gives a filled circle with white text, unselected a stroked circle with gray
        // text.
        switch (eventType) {
            case TYPE_OFF_DUTY:
                tvIcon.setBackground(ContextCompat.getDrawable(context, isSelected
                        ? R.drawable.drawable_green_circle : R.drawable.drawable_green_circle_stroke));
                tvIcon.setTextColor(ContextCompat.getColor(context, isSelected
                        ? R.color.white_100 : R.color.app_gray));
                break;

            case TYPE_SLEEPER_BERTH:
                tvIcon.setBackground(ContextCompat.getDrawable(context, isSelected
                        ? R.drawable.drawable_green_circle : R.drawable.drawable_green_circle_stroke));
                tvIcon.setTextColor(ContextCompat.getColor(context, isSelected
                        ? R.color.white_100 : R.color.app_gray));
                break;

            case TYPE_CYCLE_RESET:
                tvIcon.setBackground(ContextCompat.getDrawable(context, isSelected
                        ? R.drawable.drawable_green_circle : R.drawable.drawable_green_circle_stroke));
                tvIcon.setTextColor(ContextCompat.getColor(context, isSelected
                        ? R.color.white_100 : R.color.app_gray));
                break;

            case TYPE_MANUAL_DRIVING:
                tvIcon.setBackground(ContextCompat.getDrawable(context, isSelected
                        ? R.drawable.drawable_blue_circle : R.drawable.drawable_blue_circle_stroke));
                tvIcon.setTextColor(ContextCompat.getColor(context, isSelected
                        ? R.color.white_100 : R.color.app_gray));
                break;

            case TYPE_AUTOMATIC_DRIVING:
                tvIcon.setBackground(ContextCompat.getDrawable(context, isSelected
                        ? R.drawable.drawable_blue_circle : R.drawable.drawable_blue_circle_stroke));
                tvIcon.setTextColor(ContextCompat.getColor(context, isSelected
                        ? R.color.white_100 : R.color.app_gray));
                break;

            case TYPE_ON_DUTY:
                tvIcon.setBackground(ContextCompat.getDrawable(context, isSelected
                        ? R.drawable.drawable_orange_circle : R.drawable.drawable_orange_circle_stroke));
                tvIcon.setTextColor(ContextCompat.getColor(context, isSelected
                        ? R.color.white_100 : R.color.app_gray));
                break;

            case TYPE_YARD_MOVES:
                tvIcon.setBackground(ContextCompat.getDrawable(context, isSelected
                        ? R.drawable.drawable_orange_circle : R.drawable.drawable_orange_circle_stroke));
                tvIcon.setTextColor(ContextCompat.getColor(context, isSelected
                        ? R.color.white_100 : R.color.app_gray));
                break;

            case TYPE_PERSONAL_CONVEYANCE:
                tvIcon.setBackground(ContextCompat.getDrawable(context, isSelected
                        ? R.drawable.drawable_green_circle : R.drawable.drawable_green_circle_stroke));
                tvIcon.setTextColor(ContextCompat.getColor(context, isSelected
                        ? R.color.white_100 : R.color.app_gray));
                break;

            case TYPE_WAITING:
                tvIcon.setBackground(ContextCompat.getDrawable(context, isSelected
                        ? R.drawable.drawable_green_circle : R.drawable.drawable_green_circle_stroke));
                tvIcon.setTextColor(ContextCompat.getColor(context, isSelected
                        ? R.color.white_100 : R.color.app_gray));
                break;

        }
    }

    public static String getEventTypeDescription(@Event int eventType) {
        String desc = null;
        switch (eventType) {
            case TYPE_OFF_DUTY:
                desc = "Duty Off";
                break;

            case TYPE_MANUAL_DRIVING:
                desc = "Driving";
                break;

            case TYPE_AUTOMATIC_DRIVING:
                desc = "Driving";
                break;

            case TYPE_SLEEPER_BERTH:
                desc = "Sleeper Berth";
                break;

            // Cycle reset yields an empty string, unlike unmatched types.
            case TYPE_CYCLE_RESET:
                desc = "";
                break;

            case TYPE_ON_DUTY:
                desc = "Duty On";
                break;

            case TYPE_YARD_MOVES:
                desc = "Yard Moves (YM)";
                break;

            case TYPE_PERSONAL_CONVEYANCE:
                desc = "Personal Conveyance (PU)";
                break;
        }
        // TYPE_WAITING has no case here, so it returns null, as does any unknown value; callers
        // must handle null.
        return desc;
    }

    /**
     * Puts the number in as the badge text; for example, 11 shows "11". A later
     * showIconForEventType overwrites it for every type except cycle reset.
     */
    public void setHours(int hours) {
        tvIcon.setText(String.valueOf(hours).toUpperCase());
    }
}
