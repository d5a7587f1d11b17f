/*
 * Builds SignLogPresenter for Dagger without keeping any instance itself; each get() asks the two
 * providers again. It sits in the presenter's package, which lets it call the package-private
 * constructor. create only wraps the providers, while newSignLogPresenter takes ready instances
 * and skips them.
 */
package com.selredex.ui.sign_log;

import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.sign_log.model.SignLogModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SignLogPresenter; each get() builds a new presenter from the two providers.
 */
public final class SignLogPresenter_Factory implements Factory<SignLogPresenter> {
  private final Provider<DriverContextModel> driverContextModelProvider;

  private final Provider<SignLogModel> signLogModelProvider;

  public SignLogPresenter_Factory(Provider<DriverContextModel> driverContextModelProvider,
      Provider<SignLogModel> signLogModelProvider) {
    this.driverContextModelProvider = driverContextModelProvider;
    this.signLogModelProvider = signLogModelProvider;
  }

  @Override
  public SignLogPresenter get() {
    // Delegates to the static path, so get() and direct callers construct the presenter in the
    // same way.
    return provideInstance(driverContextModelProvider, signLogModelProvider);
  }

  public static SignLogPresenter provideInstance(
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<SignLogModel> signLogModelProvider) {
    // Each provider is asked once per presenter, in constructor order.
    return new SignLogPresenter(driverContextModelProvider.get(), signLogModelProvider.get());
  }

  public static SignLogPresenter_Factory create(
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<SignLogModel> signLogModelProvider) {
    return new SignLogPresenter_Factory(driverContextModelProvider, signLogModelProvider);
  }

  public static SignLogPresenter newSignLogPresenter(DriverContextModel driverContextModel,
      SignLogModel signLogModel) {
    return new SignLogPresenter(driverContextModel, signLogModel);
  }
}
