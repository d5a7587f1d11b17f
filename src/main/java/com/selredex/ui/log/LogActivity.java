/*
 * Hosts one day's log by passing the date from its start intent into a DailyLogFragment placed in
 * the layout's fragment container. getStartIntent stores the DateTime under
 * KEY_EXTRA_LOG_DAY_DATE, and onCreate copies that extra into the fragment's arguments under the
 * same key.
 */
package com.selredex.ui.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selredex.R;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.base.EmptyView;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.log.daily.DailyLogFragment;

import org.joda.time.DateTime;

public final class LogActivity extends DriverContextActivity<EmptyPresenter> implements EmptyView {

    public static final String KEY_EXTRA_LOG_DAY_DATE = "KEY_EXTRA_LOG_DAY_DATE";

    public static Intent getStartIntent(Context context, DateTime dateTime) {
        final Intent intent = new Intent(context, LogActivity.class);
        intent.putExtra(KEY_EXTRA_LOG_DAY_DATE, dateTime);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a rotation or process restore the fragment manager brings back the existing
        // fragment; replacing it here again would discard that restored state.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Read back with getSerializableExtra because the DateTime went into the intent as a
            // Serializable; if the extra is absent, null is passed on to the fragment.
            args.putSerializable(KEY_EXTRA_LOG_DAY_DATE, getIntent().getSerializableExtra(KEY_EXTRA_LOG_DAY_DATE));
            DailyLogFragment logFragment = new DailyLogFragment();
            logFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flFragmentContainer, logFragment)
                    .commit();
        }
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_log;
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.title_form_log;
    }
}
