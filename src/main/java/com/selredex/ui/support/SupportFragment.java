/*
 * Shows the support screen. It sets the toolbar title from a string resource and makes the
 * remote-assist entry open a store listing. The fragment uses an EmptyPresenter and injects itself
 * through DriverContextComponent. onViewCreated looks up the Toolbar, and getToolbar then returns
 * it.
 */
package com.selredex.ui.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.selredex.R;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.base.EmptyView;
import com.selredex.ui.context.di.DriverContextComponent;

public class SupportFragment extends BaseFragment<EmptyPresenter> implements EmptyView {
    private Toolbar toolbar;

    public static SupportFragment newInstance() {
        return new SupportFragment();
    }

    @Override
    protected void injectSelf(DriverContextComponent driverContextComponent) {
        driverContextComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_support;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupToolbar runs only once the view exists, so getToolbar returns null before
        // onViewCreated.
        setupToolbar(view);

        view.findViewById(R.id.tv_remoteAssist).setOnClickListener(v-> {
            try {
                // The store app's own URI scheme is tried first. If no activity handles it, the
                // web address of the same listing is tried next. If that also finds no handler,
                // the tap does nothing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.teamviewer.quicksupport.market")));
            } catch (android.content.ActivityNotFoundException anfe) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.teamviewer.quicksupport.market")));
                } catch (android.content.ActivityNotFoundException anfe2) {
                    //ignore
                }
            }
        });
    }

    private void setupToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        TextView tvToolbarTitle = view.findViewById(R.id.tvToolbarTitle);
        // Only the title text is set here. The toolbar is not attached as an action bar.
        tvToolbarTitle.setText(getString(R.string.menu_item_support));
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
