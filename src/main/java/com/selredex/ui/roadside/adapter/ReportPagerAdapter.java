/*
 * Pages through seven DriverDailyFragment instances, one per day, ending on the date given at
 * construction. That date is fixed for the adapter's lifetime.
 */
package com.selredex.ui.roadside.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selredex.ui.roadside.inspection.DriverDailyFragment;

import org.joda.time.DateTime;

public final class ReportPagerAdapter extends FragmentPagerAdapter {

    public static final int DISPLAY_REPORTS_DAYS = 7;

    private final DateTime dateTimeNow;

    public ReportPagerAdapter(FragmentManager fragmentManager, DateTime dateTime) {
        super(fragmentManager);
        dateTimeNow = dateTime;
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 gets the date minus 6 days and page 6 gets the given date itself, so pages run
        // from oldest to newest.
        return DriverDailyFragment.newInstance(dateTimeNow.minusDays(DISPLAY_REPORTS_DAYS - (position + 1)));
    }

    @Override
    public int getCount() {
        return DISPLAY_REPORTS_DAYS;
    }

}
