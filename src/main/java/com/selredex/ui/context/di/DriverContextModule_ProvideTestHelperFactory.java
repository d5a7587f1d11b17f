/*
 * Builds the AppHelper for the dependency graph: get pulls the alert repository and update model
 * from their providers, hands them to the module method and rejects a null result. Nothing is
 * cached here, and the module method creates a new helper on each call.
 */
package com.selredex.ui.context.di;

import com.selredex.app.AppHelper;
import com.selredex.beta.context.UpdateContextModel;
import com.selredex.repositories.alert.AlertRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppHelper, delegating to the module method on every get.
 */
public final class DriverContextModule_ProvideTestHelperFactory implements Factory<AppHelper> {
  private final Provider<AlertRepository> alertRepositoryProvider;

  private final Provider<UpdateContextModel> updateContextModelProvider;

  public DriverContextModule_ProvideTestHelperFactory(
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<UpdateContextModel> updateContextModelProvider) {
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.updateContextModelProvider = updateContextModelProvider;
  }

  @Override
  public AppHelper get() {
    return provideInstance(alertRepositoryProvider, updateContextModelProvider);
  }

  /**
   * Static, so code holding only the providers can build an instance without a factory object;
   * each provider is read exactly once per call.
   */
  public static AppHelper provideInstance(
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<UpdateContextModel> updateContextModelProvider) {
    return proxyProvideTestHelper(alertRepositoryProvider.get(), updateContextModelProvider.get());
  }

  /**
   * Has the same effect as the constructor with the same two providers.
   */
  public static DriverContextModule_ProvideTestHelperFactory create(
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<UpdateContextModel> updateContextModelProvider) {
    return new DriverContextModule_ProvideTestHelperFactory(
        alertRepositoryProvider, updateContextModelProvider);
  }

  public static AppHelper proxyProvideTestHelper(
      AlertRepository alertRepository, UpdateContextModel updateContextModel) {
    // A null from the module method becomes a NullPointerException with this message, so no
    // injected field is ever set to null.
    return Preconditions.checkNotNull(
        DriverContextModule.provideTestHelper(alertRepository, updateContextModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
