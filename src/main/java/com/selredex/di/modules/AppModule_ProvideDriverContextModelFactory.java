/*
 * Binds DriverContextModel to DriverContextModelImpl: get() asks the implementation provider for
 * an object and passes it unchanged through AppModule.provideDriverContextModel. This factory
 * keeps no instance itself. One model is shared across consumers, such as the log-file service,
 * only because that binding carries the @Singleton scope.
 */
package com.selredex.di.modules;

import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverContextModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDriverContextModelFactory
        implements Factory<DriverContextModel> {
  private final Provider<DriverContextModelImpl> _driverContextModelProvider;

  public AppModule_ProvideDriverContextModelFactory(
      Provider<DriverContextModelImpl> _driverContextModelProvider) {
    this._driverContextModelProvider = _driverContextModelProvider;
  }

  @Override
  public DriverContextModel get() {
    return provideInstance(_driverContextModelProvider);
  }

  public static DriverContextModel provideInstance(
      Provider<DriverContextModelImpl> _driverContextModelProvider) {
    return proxyProvideDriverContextModel(_driverContextModelProvider.get());
  }

  public static AppModule_ProvideDriverContextModelFactory create(
      Provider<DriverContextModelImpl> _driverContextModelProvider) {
    return new AppModule_ProvideDriverContextModelFactory(_driverContextModelProvider);
  }

  public static DriverContextModel proxyProvideDriverContextModel(
      DriverContextModelImpl _driverContextModel) {
    // The module method returns its argument as is, so a NullPointerException here means the
    // implementation provider produced null.
    return Preconditions.checkNotNull(AppModule.provideDriverContextModel(_driverContextModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
