/*
 * Context-scoped presenter with no state of its own; each of its six methods asks the attached
 * SettingsView to open one settings screen.
 */
package com.selredex.ui.settings;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.base.BasePresenter;

import javax.inject.Inject;

@ContextScope
public final class SettingsPresenter extends BasePresenter<SettingsView> {

    @Inject
    SettingsPresenter() {}

    void showAccount() {
        // Wrapping the call in processCommand lets the base presenter decide when the view call
        // runs; getView() is evaluated inside the lambda, not at this call.
        processCommand(() -> getView().showAccount());
    }

    void showChangePassword() {
        processCommand(() -> getView().showChangePassword());
    }

    void showGeneral() {
        processCommand(() -> getView().showGeneral());
    }

    void showCarrier() {
        processCommand(() -> getView().showCarrier());
    }

    void showCycleRules() {
        processCommand(() -> getView().showCycleRules());
    }

    void showSystemInformation() {
        processCommand(() -> getView().showSystemInformation());
    }
}
