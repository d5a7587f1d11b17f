/*
 * Dependency-injection factory for EventMapperImpl. It holds providers for the driver context and
 * the approximate-location lookup. Each get() asks both providers for their current instances and
 * builds a new mapper from them. The static helpers let the graph create the factory or build a
 * mapper directly from ready instances.
 */
package com.selredex.bt_rework.protocol.service.event_fetching.mapper;

import com.selredex.repositories.ApproximateLocation;
import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventMapperImpl_Factory implements Factory<EventMapperImpl> {
  /**
   * Read again on every get(), so each mapper receives whatever the provider returns at that
   * moment.
   */
  private final Provider<DriverContextModel> _driverContextModelProvider;
  private final Provider<ApproximateLocation> _approximateLocationProvider;

  public EventMapperImpl_Factory(
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider) {
    this._driverContextModelProvider = _driverContextModelProvider;
    this._approximateLocationProvider = _approximateLocationProvider;
  }

  @Override
  public EventMapperImpl get() {
    return provideInstance(_driverContextModelProvider, _approximateLocationProvider);
  }

  /**
   * Builds a new EventMapperImpl on every call; this factory does no caching.
   */
  public static EventMapperImpl provideInstance(
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider) {
    return new EventMapperImpl(
        _driverContextModelProvider.get(), _approximateLocationProvider.get());
  }

  public static EventMapperImpl_Factory create(
      Provider<DriverContextModel> _driverContextModelProvider,
      Provider<ApproximateLocation> _approximateLocationProvider) {
    return new EventMapperImpl_Factory(_driverContextModelProvider, _approximateLocationProvider);
  }

  /**
   * Builds a mapper from ready instances, skipping the providers.
   */
  public static EventMapperImpl newEventMapperImpl(
      DriverContextModel driverContextModel, ApproximateLocation approximateLocation) {
    return new EventMapperImpl(driverContextModel, approximateLocation);
  }
}
