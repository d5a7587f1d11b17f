/*
 * Read-only screen that shows the driver's cycle rules, next-cycle reset times and status
 * restrictions. After creation it pulls each value once from the presenter and writes it into a
 * bound text view, with booleans shown as the enabled or disabled string. The toolbar hides the
 * save button and shows this screen's title. Cancel goes through the presenter, which calls back
 * exit() to finish the activity.
 */
package com.selredex.ui.settings.cycle_rules;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;

public final class CycleRulesActivity extends DriverContextActivity<CycleRulesPresenter> implements CycleRulesView {
    @BindView(R.id.tvSave)
    TextView saveButton;

    @BindView(R.id.tvToolbarTitle)
    TextView titleToolbar;

    // Rules
    @BindView(R.id.tvCycleSubtitle)
    TextView dutyCycle;

    @BindView(R.id.tvRestBreakSubtitle)
    TextView restBreak;

    @BindView(R.id.tvDrivingTimeSubtitle)
    TextView drivingTime;

    @BindView(R.id.tvOnDutySubtitle)
    TextView onDutyTime;

    // Next Cycle
    @BindView(R.id.tvShiftResetSubtitle)
    TextView shiftResetTime;

    @BindView(R.id.tvCycleResetSubtitle)
    TextView cycleResetTime;

    // Status Restrictions
    @BindView(R.id.tvYardMoveSubtitle)
    TextView yardMoveEnabled;

    @BindView(R.id.tvPersonalConveyanceSubtitle)
    TextView personalConveyanceEnabled;

    @BindView(R.id.tvDrivingWindowSubtitle)
    TextView drivingWindowEnabled;

    @Override
    protected void injectSelf(DriverContextComponent appComponent) {
        // Fills the injected fields, including presenter, from the driver-context component.
        appComponent.inject(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Values are set once here and are not refreshed if the driver's settings change while the
        // screen stays open.
        dutyCycle.setText(presenter.getDutyCycle());

        // setText with a resource id loads that string resource, so each flag appears as the
        // enabled or disabled text.
        restBreak.setText(presenter.isRestBreakEnabled() ? R.string.text_enabled : R.string.text_disabled);

        drivingTime.setText(presenter.getDrivingTime());

        onDutyTime.setText(presenter.getOnDutyTime());

        shiftResetTime.setText(presenter.getShiftResetTime());

        cycleResetTime.setText(presenter.getCycleResetTime());

        yardMoveEnabled.setText(presenter.isYardMoveEnabled() ? R.string.text_enabled : R.string.text_disabled);

        personalConveyanceEnabled.setText(presenter.isPersonalConveyanceEnabled() ? R.string.text_enabled : R.string.text_disabled);

        drivingWindowEnabled.setText(presenter.isDrivingScreenEnabled() ? R.string.text_enabled : R.string.text_disabled);
    }

    @Override
    protected void setupToolbar() {
        // Nothing is changed when there is no toolbar, including the title.
        if (toolbar != null) {
            // INVISIBLE rather than GONE, so the hidden save button still keeps its layout space.
            saveButton.setVisibility(View.INVISIBLE);
            titleToolbar.setText(getString(getToolbarTitleRes()));
        }
    }

    @OnClick(R.id.tvCancel)
    void onCancelClicked() {
        // Closing is left to the presenter, which reaches exit() below through the view interface.
        presenter.cancelClicked();
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.title_cycle_rules;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cycle_rules;
    }
}
