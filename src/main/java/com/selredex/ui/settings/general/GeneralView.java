/*
 * Screen calls the presenter makes: close, refresh the alert spinner, show time zone and carrier.
 */
package com.selredex.ui.settings.general;

import com.selredex.mvp.MvpView;

public interface GeneralView extends MvpView<GeneralPresenter> {

    void exit();

    void onViolationLoaded();

    void setTimeZone(String timeZone);

    void setCarrierType(String carrierType);
}
