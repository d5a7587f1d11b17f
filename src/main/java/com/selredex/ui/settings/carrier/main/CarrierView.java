/*
 * Callbacks through which the carrier presenter delivers the carrier record, the home-terminal
 * record or a load failure to its screen.
 */
package com.selredex.ui.settings.carrier.main;

import com.selredex.models.Carrier;
import com.selredex.models.terminal.HomeTerminal;
import com.selredex.mvp.MvpView;

interface CarrierView extends MvpView<CarrierPresenter> {
	void onCarrierLoaded(Carrier carrier);

	void onHomeTerminalLoaded(HomeTerminal homeTerminal);

	void onLoadFailed();
}
