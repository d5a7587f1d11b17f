/*
 * Gives a CarrierFragment its presenter: injectMembers asks the provider for a presenter and
 * passes it to the base fragment's presenter setter.
 */
package com.selredex.ui.settings.carrier.main;

import com.selredex.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarrierFragment_MembersInjector implements MembersInjector<CarrierFragment> {
	private final Provider<CarrierPresenter> presenterProvider;

	public CarrierFragment_MembersInjector(Provider<CarrierPresenter> presenterProvider) {

		this.presenterProvider = presenterProvider;

	}

	public static MembersInjector<CarrierFragment> create(Provider<CarrierPresenter> presenterProvider) {
		return new CarrierFragment_MembersInjector(presenterProvider);
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public void injectMembers(CarrierFragment instance) {
		// This must run before onViewCreated, which calls presenter.loadCarrier() directly.
		BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
	}
}
