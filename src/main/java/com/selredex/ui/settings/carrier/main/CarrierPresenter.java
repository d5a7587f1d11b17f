/*
 * Loads the carrier and home-terminal details for the active driver context and pushes them to the
 * view. The two network requests are zipped, so the view is updated only after both succeed. A
 * failure in either one produces a single onLoadFailed.
 */
package com.selredex.ui.settings.carrier.main;

import android.util.Pair;

import com.selredex.api.CommonApiService;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.models.terminal.HomeTerminal;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.RxUtils;

import io.reactivex.Single;

import javax.inject.Inject;

import timber.log.Timber;

@ContextScope
public class CarrierPresenter extends BasePresenter<CarrierView> {
	private final CommonApiService commonApiService;
	private final DriverContextModel driverContextModel;

	@Inject
	CarrierPresenter(CommonApiService commonApiService,
					  DriverContextModel driverContextModel) {
		this.commonApiService = commonApiService;
		this.driverContextModel = driverContextModel;
	}

	void loadCarrier() {
		TinyDriverActivity activeDriverActivity = driverContextModel.getActiveDriverActivity();
		DriverActivityContext activityContext = driverContextModel.getDriverActivityContext();
		// With no active activity or activity context there is nothing to load, and the view gets
		// no callback at all, not even onLoadFailed.
		if (activeDriverActivity == null || activityContext == null) {
			return;
		}

		// The zipped request is registered through addDisposable, which hands the subscription to
		// the base presenter.
		addDisposable(Single.zip(
				commonApiService.getCarrier((int) activityContext.getHomeTerminal().getCarrier().getId(), null),
				commonApiService.getHomeTerminal(activityContext.getHomeTerminalId(), null),
				Pair::new)
				.compose(RxUtils.applySingleAsyncSchedulers())
				.subscribe(response -> {
					processCommand(() -> getView().onCarrierLoaded(activityContext.getHomeTerminal().getCarrier()));
					processCommand(() -> getView().onHomeTerminalLoaded((HomeTerminal) response.second));
				}, error -> {
					processCommand(() -> getView().onLoadFailed());
					Timber.d(error.getMessage());
				}));
	}
}
