/*
 * Builds DeviceStateImpl objects for Dagger from five providers: the protocol logger, the
 * connection, the device-state service, the approximate location lookup and the Android location
 * provider. get() calls provideInstance, which resolves every provider and calls the constructor
 * directly, with no module step and no null check. No instance is cached here, so each get()
 * creates a new DeviceStateImpl. Because the constructor registers itself with the connection and
 * the service, each new instance is attached to them. create() wraps the constructor, and
 * newDeviceStateImpl builds from values that are already resolved.
 */
package com.selredex.bt_rework.entities.device_state;

import com.selredex.bt_rework.protocol.service.device_state.ProtocolServiceDeviceState;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.utils.android_location.AndroidLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceStateImpl_Factory implements Factory<DeviceStateImpl> {
  /**
   * Providers are stored unresolved; each is called only when an instance is built.
   */
  private final Provider<ProtocolLogger> loggerProvider;

  private final Provider<ProtocolConnection> connectionProvider;

  private final Provider<ProtocolServiceDeviceState> serviceProvider;

  private final Provider<ApproximateLocation> approximateLocationProvider;

  private final Provider<AndroidLocationProvider> androidLocationProvider;

  public DeviceStateImpl_Factory(
      Provider<ProtocolLogger> loggerProvider,
      Provider<ProtocolConnection> connectionProvider,
      Provider<ProtocolServiceDeviceState> serviceProvider,
      Provider<ApproximateLocation> approximateLocationProvider,
      Provider<AndroidLocationProvider> androidLocationProvider) {
    this.loggerProvider = loggerProvider;
    this.connectionProvider = connectionProvider;
    this.serviceProvider = serviceProvider;
    this.approximateLocationProvider = approximateLocationProvider;
    this.androidLocationProvider = androidLocationProvider;
  }

  @Override
  public DeviceStateImpl get() {
    return provideInstance(
        loggerProvider,
        connectionProvider,
        serviceProvider,
        approximateLocationProvider,
        androidLocationProvider);
  }

  public static DeviceStateImpl provideInstance(
      Provider<ProtocolLogger> loggerProvider,
      Provider<ProtocolConnection> connectionProvider,
      Provider<ProtocolServiceDeviceState> serviceProvider,
      Provider<ApproximateLocation> approximateLocationProvider,
      Provider<AndroidLocationProvider> androidLocationProvider) {
    // Arguments are resolved in constructor order. A throwing provider means the object is never
    // built and nothing is registered with the connection or the service.
    return new DeviceStateImpl(
        loggerProvider.get(),
        connectionProvider.get(),
        serviceProvider.get(),
        approximateLocationProvider.get(),
        androidLocationProvider.get());
  }

  public static DeviceStateImpl_Factory create(
      Provider<ProtocolLogger> loggerProvider,
      Provider<ProtocolConnection> connectionProvider,
      Provider<ProtocolServiceDeviceState> serviceProvider,
      Provider<ApproximateLocation> approximateLocationProvider,
      Provider<AndroidLocationProvider> androidLocationProvider) {
    return new DeviceStateImpl_Factory(
        loggerProvider,
        connectionProvider,
        serviceProvider,
        approximateLocationProvider,
        androidLocationProvider);
  }

  /**
   * Skips the providers and passes the given objects straight to the constructor, which still
   * registers the new instance with the connection and the service.
   */
  public static DeviceStateImpl newDeviceStateImpl(
      ProtocolLogger logger,
      ProtocolConnection connection,
      ProtocolServiceDeviceState service,
      ApproximateLocation approximateLocation,
      AndroidLocationProvider androidLocationProvider) {
    return new DeviceStateImpl(
        logger, connection, service, approximateLocation, androidLocationProvider);
  }
}
