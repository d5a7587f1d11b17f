/*
 * Creates an EventMapper for Dagger from a DriverContextModel and an ApproximateLocation, both
 * obtained through providers and passed to the module's provideEventMapper. The constructor only
 * stores the two providers. Each get resolves them, driver context first, and checks that the
 * mapper is non-null. create and provideInstance expose the same steps as static methods.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.service.event_fetching.mapper.EventMapper;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideEventMapperFactory implements Factory<EventMapper> {
  private final DiBtReworkModule module;

  /**
   * This is the same DriverContextModel type that the DriverContextToEldProvider factory takes.
   */
  private final Provider<DriverContextModel> _driverContextModelProvider;

  /**
   * This is the same ApproximateLocation type that the DeviceState factory takes.
   */
  private final Provider<ApproximateLocation> _approximateLocationProvider;

  public DiBtReworkModule_ProvideEventMapperFactory(
      DiBtReworkModule module,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider) {
    this.module = module;
    this._driverContextModelProvider = _driverContextModelProvider;
    this._approximateLocationProvider = _approximateLocationProvider;
  }

  @Override
  public EventMapper get() {
    return provideInstance(module, _driverContextModelProvider, _approximateLocationProvider);
  }

  public static EventMapper provideInstance(
      DiBtReworkModule module,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider) {
    // Both values are fetched fresh on every call, so the mapper is built with whatever each
    // provider returns at that moment. If the first provider throws, the second is never asked.
    return proxyProvideEventMapper(
        module, _driverContextModelProvider.get(), _approximateLocationProvider.get());
  }

  public static DiBtReworkModule_ProvideEventMapperFactory create(
      DiBtReworkModule module,
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider) {
    return new DiBtReworkModule_ProvideEventMapperFactory(
        module, _driverContextModelProvider, _approximateLocationProvider);
  }

  public static EventMapper proxyProvideEventMapper(
      DiBtReworkModule instance,
      DriverContextModel _driverContextModel,
      ApproximateLocation _approximateLocation) {
    // A null mapper from the module stops here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideEventMapper(_driverContextModel, _approximateLocation),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
