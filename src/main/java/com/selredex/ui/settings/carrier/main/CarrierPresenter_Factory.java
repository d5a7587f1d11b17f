/*
 * Builds CarrierPresenter instances from providers of its two dependencies. get() delegates to
 * provideInstance, which takes one value from each provider on every call. create wraps the
 * providers in a new factory. newCarrierPresenter builds a presenter from values already at hand,
 * without any provider.
 */
package com.selredex.ui.settings.carrier.main;

import com.selredex.api.CommonApiService;
import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarrierPresenter_Factory implements Factory<CarrierPresenter> {
	private final Provider<CommonApiService> commonApiServiceProvider;

	private final Provider<DriverContextModel> driverContextModelProvider;

	public CarrierPresenter_Factory(Provider<CommonApiService> commonApiServiceProvider,
									 Provider<DriverContextModel> driverContextModelProvider) {

		this.commonApiServiceProvider = commonApiServiceProvider;

		this.driverContextModelProvider = driverContextModelProvider;

	}

	@Override
	public CarrierPresenter get() {
		return provideInstance(commonApiServiceProvider, driverContextModelProvider);
	}

	public static CarrierPresenter provideInstance(Provider<CommonApiService> commonApiServiceProvider,
												    Provider<DriverContextModel> driverContextModelProvider) {

		// The providers are read in constructor order: first the API service, then the context
		// model.
		return new CarrierPresenter(commonApiServiceProvider.get(), driverContextModelProvider.get());

	}

	public static CarrierPresenter_Factory create(Provider<CommonApiService> commonApiServiceProvider,
												   Provider<DriverContextModel> driverContextModelProvider) {

		return new CarrierPresenter_Factory(commonApiServiceProvider, driverContextModelProvider);

	}

	/**
	 * Skips the providers entirely, for when both dependencies already exist as values.
	 */
	public static CarrierPresenter newCarrierPresenter(CommonApiService commonApiService,
												 DriverContextModel driverContextModel) {

		return new CarrierPresenter(commonApiService, driverContextModel);

	}
}
