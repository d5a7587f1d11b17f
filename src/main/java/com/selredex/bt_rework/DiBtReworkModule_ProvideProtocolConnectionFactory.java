/*
 * Builds a ProtocolConnection by taking the transport from its provider and passing it to
 * DiBtReworkModule.provideProtocolConnection. get delegates to provideInstance, which unwraps the
 * provider and calls proxyProvideProtocolConnection. That method invokes the module and rejects a
 * null result with a NullPointerException.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.transport.ProtocolTransport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolConnectionFactory
    implements Factory<ProtocolConnection> {

  private final DiBtReworkModule module;

  /**
   * Read only when a connection is requested, so no transport is resolved while the factory is
   * being built.
   */
  private final Provider<ProtocolTransport> _transportProvider;

  public DiBtReworkModule_ProvideProtocolConnectionFactory(
      DiBtReworkModule module, Provider<ProtocolTransport> _transportProvider) {
    this.module = module;
    this._transportProvider = _transportProvider;
  }

  @Override
  public ProtocolConnection get() {
    return provideInstance(module, _transportProvider);
  }

  public static ProtocolConnection provideInstance(
      DiBtReworkModule module, Provider<ProtocolTransport> _transportProvider) {
    return proxyProvideProtocolConnection(module, _transportProvider.get());
  }

  /**
   * Static entry point that stores the module and the provider without resolving either of them.
   */
  public static DiBtReworkModule_ProvideProtocolConnectionFactory create(
      DiBtReworkModule module, Provider<ProtocolTransport> _transportProvider) {
    return new DiBtReworkModule_ProvideProtocolConnectionFactory(module, _transportProvider);
  }

  public static ProtocolConnection proxyProvideProtocolConnection(
      DiBtReworkModule instance, ProtocolTransport _transport) {
    return Preconditions.checkNotNull(
        instance.provideProtocolConnection(_transport),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
