/*
 * Hosts the dashboard screen: a toolbar showing a title and the current home-terminal date, above
 * a tab pager backed by DashBoardAdapter. The adapter is attached in onViewStateRestored, and a
 * page listener is active from onStart to onStop. Each page change refreshes the toolbar and shows
 * the overflow menu only on the first tab. On start the fragment asks the presenter whether
 * firmware is ready and, if so, opens a dialog that cannot be cancelled, whose apply button calls
 * back into the presenter; onStop closes that dialog.
 */
package com.selredex.ui.dashboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selredex.R;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.utils.TimeFormat;

import hugo.weaving.DebugLog;

import java.util.ArrayList;

import javax.inject.Inject;

public final class DashboardFragment extends BaseFragment<DashboardContract.Presenter>
        implements DashboardContract.View {
    @BindView(R.id.toolbar) protected Toolbar mToolbar;
    @BindView(R.id.viewpager) protected ViewPager viewPager;
    @BindView(R.id.tabs) protected TabLayout tabLayout;
    @BindView(R.id.tvToolbarTitle) protected TextView title;
    @BindView(R.id.tvToolbarSubTitle) protected TextView subTitle;
    /**
     * Set by DashboardFragment_MembersInjector; supplies the home-terminal time shown as the
     * toolbar subtitle.
     */
    @Inject TimeFormat timeFormat;
    /**
     * Created lazily and reused across show calls; it is reset to null only when
     * closeFwUpdateDialog dismisses a showing dialog.
     */
    private Dialog mFwUpdateDialog;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    // Shows the overflow menu button, or makes it invisible and swallows its clicks.
    @SuppressLint("ClickableViewAccessibility")
    private void showOverflowMenu(boolean state) {

        // The overflow button is found by matching its content description in the activity's decor
        // view; if nothing matches, the method changes nothing.
        ArrayList<android.view.View> outViews = new ArrayList<>();
        String descriptionMenu = getString(R.string.abc_action_menu_overflow_description);
        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        decorView.findViewsWithText(outViews, descriptionMenu, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

        if (outViews.isEmpty()) {
            return;
        }

        // The first match is cast to ImageView. Alpha 0 hides it, but it keeps its place in the
        // layout.
        ImageView overflow = (ImageView) outViews.get(0);
        overflow.setAlpha(state ? 1f : 0f);
        if (state) {
            overflow.setOnClickListener(null);
        } else {
            overflow.setOnClickListener(v -> {

            });
        }
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar is filled here and again on every page selection, so the date subtitle is
        // refreshed on each tab change.
        setupToolbar();
    }

    private void setupToolbar() {
        title.setText(getString(R.string.menu_item_dashboard));
        subTitle.setText(TimeFormat.getDisplayDateForToolbar(timeFormat.getHomeTerminalNow()));
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Uses the child fragment manager so the page fragments belong to this fragment; a new
        // adapter is set each time view state is restored.
        viewPager.setAdapter(new DashBoardAdapter(getContext(), getChildFragmentManager()));
        // Builds the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so page changes are handled only while the fragment
        // is started.
        viewPager.addOnPageChangeListener(mOnPageChangeListener);

        // Catches firmware that became ready while the fragment was stopped; later readiness
        // reaches showFwUpdateDialog through the presenter's listener.
        if (presenter.isFwReadyToApply()) {
            showFwUpdateDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        viewPager.removeOnPageChangeListener(mOnPageChangeListener);
        // The next onStart reopens the dialog if the firmware is still ready to apply.
        closeFwUpdateDialog();
    }


    @Override
    @DebugLog
    public final void showFwUpdateDialog() {
        // The dialog is built once and only reshown when hidden, so repeated ready notifications
        // do not stack dialogs.
        if (mFwUpdateDialog == null) {
            mFwUpdateDialog = createFwUpdateDialog();
        }

        if (!mFwUpdateDialog.isShowing()) {
            mFwUpdateDialog.show();
        }
    }

    @Override
    public final void closeFwUpdateDialog() {
        // Only a dialog that is showing is dismissed and dropped; a hidden one stays cached.
        if (mFwUpdateDialog != null && mFwUpdateDialog.isShowing()) {
            mFwUpdateDialog.dismiss();
            mFwUpdateDialog = null;
        }
    }

    @DebugLog
    private AlertDialog createFwUpdateDialog() {
        // Because the dialog cannot be cancelled, back presses and outside taps leave it open, and
        // only the two buttons close it. Apply dismisses the dialog and then asks the presenter to
        // apply the firmware; cancel only dismisses it. Closing through a button keeps the cached
        // instance for reuse.
        return new AlertDialog
                .Builder(getActivity(), R.style.AlertDialogTheme)
                .setCancelable(false)
                .setTitle(R.string.fw_dialog_title)
                .setMessage(R.string.fw_dialog_message)
                .setPositiveButton(R.string.firmware_update_apply, (d, w) -> {
                    d.dismiss();
                    presenter.applyFirmware();
                })
                .setNegativeButton(R.string.cancel, (d, w) -> d.dismiss())
                .create();
    }

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 is the general tab, so the overflow button is visible there and hidden on
            // the recap tab.
            setupToolbar();
            showOverflowMenu(position == 0);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard;
    }
}
