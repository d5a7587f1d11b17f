/*
 * Declares the callbacks a custom-carrier presenter drives on its view: edit permission, the
 * loaded carrier, load failure and exit.
 */
package com.selredex.ui.settings.carrier.custom;

import com.selredex.models.driver.CustomCarrier;
import com.selredex.mvp.MvpView;

public interface CustomCarrierView extends MvpView<CustomCarrierPresenter> {
	void userCanChangeCustomCarrier(boolean userCanChangeCustomCarrier);

	void onCarrierLoaded(CustomCarrier customCarrier);

	void onLoadFailed();

	void exit();
}
