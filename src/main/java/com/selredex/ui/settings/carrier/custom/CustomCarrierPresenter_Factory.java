/*
 * Builds CustomCarrierPresenter instances from providers of the API service and the driver context
 * model. get resolves both providers and constructs a new presenter on every call. The static
 * helpers build an instance either from providers or from ready values.
 */
package com.selredex.ui.settings.carrier.custom;

import com.selredex.api.CommonApiService;
import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomCarrierPresenter_Factory implements Factory<CustomCarrierPresenter> {
  private final Provider<CommonApiService> commonApiServiceProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public CustomCarrierPresenter_Factory(
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.commonApiServiceProvider = commonApiServiceProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  @Override
  public CustomCarrierPresenter get() {
    return provideInstance(commonApiServiceProvider, driverContextModelProvider);
  }

  public static CustomCarrierPresenter provideInstance(
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new CustomCarrierPresenter(
        commonApiServiceProvider.get(), driverContextModelProvider.get());
  }

  /**
   * Same as the constructor, offered as a static factory.
   */
  public static CustomCarrierPresenter_Factory create(
      Provider<CommonApiService> commonApiServiceProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new CustomCarrierPresenter_Factory(commonApiServiceProvider, driverContextModelProvider);
  }

  /**
   * Builds a presenter directly from ready instances, without going through providers.
   */
  public static CustomCarrierPresenter newCustomCarrierPresenter(
      CommonApiService commonApiService, DriverContextModel driverContextModel) {
    return new CustomCarrierPresenter(commonApiService, driverContextModel);
  }
}
