/*
 * Shows the settings menu and opens one settings screen per item. Clicks on the six items go to
 * the presenter, which calls back through the SettingsView methods, and each of those starts the
 * matching activity with an explicit intent. The toolbar title is set from the inflated view in
 * onViewCreated. Any items already in the options menu are removed when that menu is created.
 */
package com.selredex.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.base.BaseFragment;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.settings.account.AccountActivity;
import com.selredex.ui.settings.carrier.CarrierActivity;
import com.selredex.ui.settings.change_password.ChangePasswordActivity;
import com.selredex.ui.settings.cycle_rules.CycleRulesActivity;
import com.selredex.ui.settings.general.GeneralActivity;
import com.selredex.ui.settings.system_info.SystemInformationActivity;

public final class SettingsFragment extends BaseFragment<SettingsPresenter> implements SettingsView {

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * A public no-argument constructor lets the framework re-create the fragment, for example
     * after a configuration change; newInstance uses it too.
     */
    public SettingsFragment() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected void injectSelf(DriverContextComponent dcc) {
        dcc.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is read from the view passed in here, after the superclass has finished its
        // own setup.
        setupToolbar(view);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item already in the menu before the superclass call; the null check skips
        // the clear when no menu is supplied.
        if (menu != null) {
            menu.clear();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setupToolbar(android.view.View view) {
        // Looked up from the given view, since only the toolbar is a bound field.
        TextView tvTitle = view.findViewById(R.id.tvToolbarTitle);
        tvTitle.setText(getString(R.string.menu_item_settings));
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @OnClick(R.id.account)
    void onAccountItemClicked() {
        // Item clicks go through the presenter instead of starting activities here, so each
        // navigation runs through processCommand and returns to the matching show method below.
        presenter.showAccount();
    }

    @OnClick(R.id.change_password)
    void onChangePasswordItemClicked() {
        presenter.showChangePassword();
    }

    @OnClick(R.id.general)
    void onGeneralItemClicked() {
        presenter.showGeneral();
    }

    @OnClick(R.id.carrier)
    void onCarrierItemClicked() {
        presenter.showCarrier();
    }

    @OnClick(R.id.cycle_rules)
    void onCycleRulesItemClicked() {
        presenter.showCycleRules();
    }

    @OnClick(R.id.system_information)
    void onSystemInformationItemClicked() {
        presenter.showSystemInformation();
    }

    @Override
    public void showAccount() {
        // Each show method starts its activity with an explicit intent built from the host
        // activity, with no extras and no result requested.
        Intent intent = new Intent(getActivity(), AccountActivity.class);
        startActivity(intent);
    }

    @Override
    public void showChangePassword() {
        Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void showGeneral() {
        Intent intent = new Intent(getActivity(), GeneralActivity.class);
        startActivity(intent);
    }

    @Override
    public void showCarrier() {
        Intent intent = new Intent(getActivity(), CarrierActivity.class);
        startActivity(intent);
    }

    @Override
    public void showCycleRules() {
        Intent intent = new Intent(getActivity(), CycleRulesActivity.class);
        startActivity(intent);
    }

    @Override
    public void showSystemInformation() {
        Intent intent = new Intent(getActivity(), SystemInformationActivity.class);
        startActivity(intent);
    }

}
