/*
 * Supplies two co-driver list pages, recent and all, each backed by its own list fragment. A count
 * is stored per page, and the page title appends it in parentheses. Every setter calls
 * notifyDataSetChanged so the pager refreshes its titles.
 */
package com.selredex.ui.codriver.list;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CoDriverPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Indices match fragments and counts: 0 is recent, 1 is all.
     */
    private String[] titles = new String[] {"Recent Co-Driver", "All Co-Driver"};
    private List<CoDriverListFragment> fragments = new ArrayList<>();
    private List<Integer> counts = new ArrayList<>();

    public CoDriverPageAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new CoDriverListFragment());
        fragments.add(new CoDriverListFragment());

        counts.add(0);
        counts.add(0);
    }

    public final void setRecent(int count) {
        counts.set(0, count);
        notifyDataSetChanged();
    }

    public void setAll(int count) {
        counts.set(1, count);
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For position 0 with count 3 this gives "Recent Co-Driver(3)", with no space before the
        // parenthesis.
        return titles[position] + "(" + String.valueOf(counts.get(position)) + ")";
    }

    @Override
    public CoDriverListFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Replaces the list with an empty one, so getCount returns zero; the counts list is left as it
     * was.
     */
    public final void clearAdapter() {
        fragments = new ArrayList<>();
        notifyDataSetChanged();
    }
}
