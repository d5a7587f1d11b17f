/*
 * Hosts a two-tab carrier settings screen in which a ViewPager shows a carrier fragment and a
 * custom-carrier fragment, and a TabLayout mirrors the pager. The bound view fields must be set by
 * the time super.onCreate returns, because the pager and tabs are used right after it. The
 * toolbar's save view is disabled here. The custom-carrier fragment then looks that view up by id
 * and takes over its click handling and enabled state. Cancel and the toolbar home item both close
 * the activity.
 */
package com.selredex.ui.settings.carrier;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.base.EmptyView;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.settings.carrier.custom.CustomCarrierFragment;
import com.selredex.ui.settings.carrier.main.CarrierFragment;

public class CarrierActivity extends DriverContextActivity<EmptyPresenter>
        implements EmptyView {

    @BindView(R.id.tvSave)
    protected TextView tvSave;
    @BindView(R.id.tvCancel)
    protected TextView tvCancel;
    @BindView(R.id.tlCarrierTabs)
    TabLayout tlCarrierTabs;
    @BindView(R.id.vpCarrierTabs)
    ViewPager vpCarrierTabs;
    ViewPagerAdapter mPagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must be set on the pager before setupWithViewPager, because the tab layout
        // builds its tabs from the pager's current adapter.
        setupViewPager(vpCarrierTabs);
        tlCarrierTabs.setupWithViewPager(vpCarrierTabs);
    }

    @Override
    protected void injectSelf(DriverContextComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.title_carrier;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_carrier;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The fragment manager is the activity's own, so both tab fragments live in this activity.
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.addFragment(new CarrierFragment(), getString(R.string.title_tab_settings_carrie_main));
        mPagerAdapter.addFragment(new CustomCarrierFragment(), getString(R.string.title_tab_settings_carrie_custom));
        viewPager.setAdapter(mPagerAdapter);
    }

    @OnClick(R.id.tvCancel)
    public void onCancel() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow acts like cancel: it closes the screen without saving.
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    @Override
    protected void setupToolbar() {
        // A layout without a toolbar skips this whole block, including disabling save.
        if (toolbar != null) {
            ((TextView) toolbar.findViewById(R.id.tvToolbarTitle)).setText(getString(getToolbarTitleRes()));
            // Save stays disabled until the custom-carrier fragment enables it, either after a
            // field check or from the edit-permission result.
            tvSave.setEnabled(false);
        }
    }
}
