/*
 * Pager adapter for two tabs, each a VehicleListFragment built eagerly in the constructor; index 0
 * is the recent list and index 1 the full one. setRecent and setAll store a count for each tab and
 * call notifyDataSetChanged so the titles refresh. For example, setAll(12) makes the second title
 * "All available(12)".
 */
package com.selredex.ui.vehicle;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class VehiclePageAdapter extends FragmentStatePagerAdapter {

    private String[] titles = new String[]{"Most recent", "All available"};
    private List<VehicleListFragment> fragments = new ArrayList<>();
    private List<Integer> counts = new ArrayList<>();

    VehiclePageAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
        fragments.add(new VehicleListFragment());
        fragments.add(new VehicleListFragment());
        counts.add(0);
        counts.add(0);
    }

    final void setRecent(final int count) {
        counts.set(0, count);
        notifyDataSetChanged();
    }

    final void setAll(final int count) {
        counts.set(1, count);
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return titles[position] + "(" + String.valueOf(counts.get(position)) + ")";
    }

    @Override
    public VehicleListFragment getItem(final int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Swaps in an empty fragment list, so getCount becomes 0 and the pager shows no pages; the
     * counts and titles are left as they were.
     */
    final void clearAdapter() {
        fragments = new ArrayList<>();
        notifyDataSetChanged();
    }
}
