/*
 * Single callback the cycle rules presenter uses to close the screen.
 */
package com.selredex.ui.settings.cycle_rules;

import com.selredex.mvp.MvpView;

interface CycleRulesView extends MvpView<CycleRulesPresenter> {
    void exit();
}
