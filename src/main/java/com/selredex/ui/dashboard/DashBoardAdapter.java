/*
 * Supplies the two dashboard tabs to a ViewPager. Position 0 is the general page and position 1 is
 * the recap page, and getItem, getPageTitle and getCount all follow that same order. The fragment
 * manager passed in holds the page fragments, and the context is kept only to look up tab titles.
 */
package com.selredex.ui.dashboard;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selredex.R;
import com.selredex.ui.general.GeneralFragment;
import com.selredex.ui.recap.RecapFragment;

public final class DashBoardAdapter extends FragmentStatePagerAdapter {
    private final Context context;

    DashBoardAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks for a page; positions other than 0 and
        // 1 yield null.
        switch(position) {
            case 0 :
                return GeneralFragment.newInstance();
            case 1 :
                return RecapFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        // The default label is stacked onto case 0, so any position other than 1 gets the general
        // title.
        switch(position){
            case 1:
                title = context.getString(R.string.title_tab_recap);
                break;
            default:
            case 0:
                title = context.getString(R.string.title_tab_general);
                break;
        }
        return title;
    }

    @Override
    public int getCount() {
        // Must match the number of pages that getItem builds.
        return 2;
    }
}
