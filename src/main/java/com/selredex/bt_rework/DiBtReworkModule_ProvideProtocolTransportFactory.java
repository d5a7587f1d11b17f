/*
 * Supplies ProtocolTransport objects to the Dagger graph by calling
 * DiBtReworkModule.provideProtocolTransport with a logger, an IO helper and a discovery component.
 * get() calls provideInstance, which resolves the three providers and passes the values to
 * proxyProvideProtocolTransport. That method rejects a null result from the module. There is no
 * caching here, so each get() asks the module again.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.transport.ProtocolIoHelper;
import com.selredex.bt_rework.protocol.transport.ProtocolTransport;
import com.selredex.bt_rework.protocol.transport.discovery.ProtocolDiscovery;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolTransportFactory
    implements Factory<ProtocolTransport> {
  private final DiBtReworkModule module;

  /**
   * Providers are held unresolved until get(), so creating the factory does not create the logger,
   * helper or discovery objects.
   */
  private final Provider<ProtocolLogger> btLoggerProvider;

  private final Provider<ProtocolIoHelper> helperProvider;

  private final Provider<ProtocolDiscovery> discoveryProvider;

  public DiBtReworkModule_ProvideProtocolTransportFactory(
      DiBtReworkModule module,
      Provider<ProtocolLogger> btLoggerProvider,
      Provider<ProtocolIoHelper> helperProvider,
      Provider<ProtocolDiscovery> discoveryProvider) {
    this.module = module;
    this.btLoggerProvider = btLoggerProvider;
    this.helperProvider = helperProvider;
    this.discoveryProvider = discoveryProvider;
  }

  @Override
  public ProtocolTransport get() {
    return provideInstance(module, btLoggerProvider, helperProvider, discoveryProvider);
  }

  public static ProtocolTransport provideInstance(
      DiBtReworkModule module,
      Provider<ProtocolLogger> btLoggerProvider,
      Provider<ProtocolIoHelper> helperProvider,
      Provider<ProtocolDiscovery> discoveryProvider) {
    // Resolution order is logger, helper, then discovery; an exception from one provider stops the
    // rest and the module call.
    return proxyProvideProtocolTransport(
        module, btLoggerProvider.get(), helperProvider.get(), discoveryProvider.get());
  }

  public static DiBtReworkModule_ProvideProtocolTransportFactory create(
      DiBtReworkModule module,
      Provider<ProtocolLogger> btLoggerProvider,
      Provider<ProtocolIoHelper> helperProvider,
      Provider<ProtocolDiscovery> discoveryProvider) {
    return new DiBtReworkModule_ProvideProtocolTransportFactory(
        module, btLoggerProvider, helperProvider, discoveryProvider);
  }

  public static ProtocolTransport proxyProvideProtocolTransport(
      DiBtReworkModule instance,
      ProtocolLogger btLogger,
      ProtocolIoHelper helper,
      ProtocolDiscovery discovery) {
    // A null from the module raises a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideProtocolTransport(btLogger, helper, discovery),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
