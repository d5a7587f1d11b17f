/*
 * Assembles a DeviceState for Dagger from five dependencies: a ProtocolLogger, a
 * ProtocolConnection, a ProtocolServiceDeviceState, an ApproximateLocation and an
 * AndroidLocationProvider. The constructor only stores the providers. Each get call resolves all
 * five, in that order, and passes them to the module's provideDeviceState, whose result must be
 * non-null. create builds the factory, and provideInstance produces a DeviceState straight from
 * providers without one.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.entities.device_state.DeviceState;
import com.selredex.bt_rework.protocol.service.device_state.ProtocolServiceDeviceState;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.utils.android_location.AndroidLocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideDeviceStateFactory
    implements Factory<DeviceState> {
  /**
   * The module's provideDeviceState builds the actual object; this factory only resolves its
   * arguments and checks the result.
   */
  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolConnection> _connectionProvider;

  private final Provider<ProtocolServiceDeviceState> _serviceProvider;

  private final Provider<ApproximateLocation> _locationProvider;

  /**
   * This is separate from _locationProvider: that one yields an ApproximateLocation and this one
   * an AndroidLocationProvider, and both are passed to the module.
   */
  private final Provider<AndroidLocationProvider> _androidLocationProvider;

  public DiBtReworkModule_ProvideDeviceStateFactory(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolConnection> _connectionProvider,
      Provider<ProtocolServiceDeviceState> _serviceProvider,
      Provider<ApproximateLocation> _locationProvider,
      Provider<AndroidLocationProvider> _androidLocationProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
    this._connectionProvider = _connectionProvider;
    this._serviceProvider = _serviceProvider;
    this._locationProvider = _locationProvider;
    this._androidLocationProvider = _androidLocationProvider;
  }

  @Override
  public DeviceState get() {
    return provideInstance(
        module,
        _loggerProvider,
        _connectionProvider,
        _serviceProvider,
        _locationProvider,
        _androidLocationProvider);
  }

  public static DeviceState provideInstance(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolConnection> _connectionProvider,
      Provider<ProtocolServiceDeviceState> _serviceProvider,
      Provider<ApproximateLocation> _locationProvider,
      Provider<AndroidLocationProvider> _androidLocationProvider) {
    // Java evaluates arguments left to right, so if a provider throws, the providers after it are
    // never asked and the module is not called. The order matches the module method's parameters.
    return proxyProvideDeviceState(
        module,
        _loggerProvider.get(),
        _connectionProvider.get(),
        _serviceProvider.get(),
        _locationProvider.get(),
        _androidLocationProvider.get());
  }

  public static DiBtReworkModule_ProvideDeviceStateFactory create(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolConnection> _connectionProvider,
      Provider<ProtocolServiceDeviceState> _serviceProvider,
      Provider<ApproximateLocation> _locationProvider,
      Provider<AndroidLocationProvider> _androidLocationProvider) {
    return new DiBtReworkModule_ProvideDeviceStateFactory(
        module,
        _loggerProvider,
        _connectionProvider,
        _serviceProvider,
        _locationProvider,
        _androidLocationProvider);
  }

  /**
   * Builds a DeviceState from five values already in hand, with no factory or providers. A null
   * from the module still becomes a NullPointerException.
   */
  public static DeviceState proxyProvideDeviceState(
      DiBtReworkModule instance,
      ProtocolLogger _logger,
      ProtocolConnection _connection,
      ProtocolServiceDeviceState _service,
      ApproximateLocation _location,
      AndroidLocationProvider _androidLocationProvider) {
    return Preconditions.checkNotNull(
        instance.provideDeviceState(
            _logger, _connection, _service, _location, _androidLocationProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
