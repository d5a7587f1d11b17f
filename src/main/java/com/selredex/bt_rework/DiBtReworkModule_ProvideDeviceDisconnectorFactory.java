/*
 * Builds a DeviceDisconnector for Dagger from a ProtocolTransport. get takes a transport from its
 * provider, passes it to the module's provideDeviceDisconnector and checks that the result is
 * non-null. The static create and provideInstance methods follow the same path without going
 * through an instance's get.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.transport.ProtocolTransport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideDeviceDisconnectorFactory
    implements Factory<DeviceDisconnector> {
  private final DiBtReworkModule module;

  /**
   * The transport is not fetched here; the provider's get runs once for each disconnector built,
   * never at construction.
   */
  private final Provider<ProtocolTransport> _transportProvider;

  public DiBtReworkModule_ProvideDeviceDisconnectorFactory(
      DiBtReworkModule module, Provider<ProtocolTransport> _transportProvider) {
    this.module = module;
    this._transportProvider = _transportProvider;
  }

  @Override
  public DeviceDisconnector get() {
    return provideInstance(module, _transportProvider);
  }

  public static DeviceDisconnector provideInstance(
      DiBtReworkModule module, Provider<ProtocolTransport> _transportProvider) {
    // The transport is resolved just before the module call, so any failure in building it shows
    // up from get.
    return proxyProvideDeviceDisconnector(module, _transportProvider.get());
  }

  public static DiBtReworkModule_ProvideDeviceDisconnectorFactory create(
      DiBtReworkModule module, Provider<ProtocolTransport> _transportProvider) {
    return new DiBtReworkModule_ProvideDeviceDisconnectorFactory(module, _transportProvider);
  }

  public static DeviceDisconnector proxyProvideDeviceDisconnector(
      DiBtReworkModule instance, ProtocolTransport _transport) {
    return Preconditions.checkNotNull(
        instance.provideDeviceDisconnector(_transport), "Cannot return null from a non-@Nullable @Provides method");
  }
}
