/*
 * Shows up to four violation chips, one per counter, and lets the user highlight one of them.
 * bindData hides every chip and spacer, restores the stored highlight, then reveals only the chips
 * whose counter has a violation for the current day. A click on a chip stores its index back in
 * the item, so the highlight survives rebinding.
 */
package com.selredex.ui.log.daily.adapter.violation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindViews;

import com.selredex.R;
import com.selredex.ui.log.daily.adapter.BaseItemVH;

import java.util.List;

public class ViolationItemVH extends BaseItemVH<ViolationItemDH> implements View.OnClickListener {
    /**
     * Both lists are in break, drive, shift, cycle order, so index i of each list and the
     * selection index all refer to the same counter.
     */
    @BindViews({R.id.tvBreakViolation, R.id.tvDriveViolation, R.id.tvShiftViolation, R.id.tvCycleViolation})
    protected List<TextView> violationItems;
    @BindViews({R.id.spaceBreak, R.id.spaceDrive, R.id.spaceShift, R.id.spaceCycle})
    protected List<Space> spaceItems;

    private ViolationItemDH data;

    public ViolationItemVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(ViolationItemDH data) {
        this.data = data;

        // Hiding everything first matters because holders are reused: a chip shown for a previous
        // item would otherwise stay visible.
        for (TextView tv : violationItems) {
            tv.setOnClickListener(this);
            tv.setVisibility(View.GONE);
        }

        for (Space sp : spaceItems) {
            sp.setVisibility(View.GONE);
        }

        // A stored -1 is rejected by the range check in fillItemsSelection, so no chip is restyled
        // here.
        fillItemsSelection(data.getSelectedItemPos());

        if (data.hasBreakCounterCurDayViolation()) {
            violationItems.get(0).setVisibility(View.VISIBLE);
            violationItems.get(0).setText(data.getBreakCounterCurDayViolation());
            spaceItems.get(0).setVisibility(View.VISIBLE);
        }

        if (data.hasDriveCounterCurDayViolation()) {
            violationItems.get(1).setVisibility(View.VISIBLE);
            violationItems.get(1).setText(data.getDriveCounterCurDayViolation());
            spaceItems.get(1).setVisibility(View.VISIBLE);
        }

        if (data.hasShiftCounterCurDayViolation()) {
            violationItems.get(2).setVisibility(View.VISIBLE);
            violationItems.get(2).setText(data.getShiftCounterCurDayViolation());
            spaceItems.get(2).setVisibility(View.VISIBLE);
        }

        if (data.hasCycleCounterCurDayViolation()) {
            violationItems.get(3).setVisibility(View.VISIBLE);
            violationItems.get(3).setText(data.getCycleCounterCurDayViolation());
            spaceItems.get(3).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked chip's id to its list index; clicks from any other view fall through
        // and change nothing.
        switch (v.getId()) {
            case R.id.tvBreakViolation:
                fillItemsSelection(0);
                break;
            case R.id.tvDriveViolation:
                fillItemsSelection(1);
                break;
            case R.id.tvShiftViolation:
                fillItemsSelection(2);
                break;
            case R.id.tvCycleViolation:
                fillItemsSelection(3);
                break;
        }
    }

    /**
     * Ignores positions outside 0 to 3; otherwise it saves pos in the item and styles that chip as
     * selected and the others as unselected, e.g. pos 2 gives the shift chip the selected style
     * and break, drive and cycle the unselected one.
     */
    private void fillItemsSelection(int pos) {
        if (pos < 0 || pos > 3) return;
        data.setSelectedItemPos(pos);
        int size = violationItems.size();
        for (int i = 0; i < size; i++) {
            if (i == pos) setItemSelected(violationItems.get(i));
            else setItemUnselected(violationItems.get(i));
        }
    }

    private void setItemSelected(TextView tv) {
        Context context = tv.getContext();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.drawable_red_circle);
        tv.setBackground(drawable);
        int textColor = ContextCompat.getColor(context, R.color.white_100);
        tv.setTextColor(textColor);
    }

    private void setItemUnselected(TextView tv) {
        Context context = tv.getContext();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.drawable_red_circle_stroke);
        tv.setBackground(drawable);
        int textColor = ContextCompat.getColor(context, R.color.black_100);
        tv.setTextColor(textColor);
    }
}
