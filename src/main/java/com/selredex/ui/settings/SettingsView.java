/*
 * Navigation callbacks the settings presenter calls on its view, one for each settings screen the
 * fragment can open.
 */
package com.selredex.ui.settings;

import com.selredex.mvp.MvpView;

interface SettingsView extends MvpView<SettingsPresenter> {

    void showAccount();

    void showChangePassword();

    void showGeneral();

    void showCarrier();

    void showCycleRules();

    void showSystemInformation();
}
