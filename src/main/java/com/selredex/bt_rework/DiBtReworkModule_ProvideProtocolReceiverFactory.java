/*
 * Builds a ProtocolReceiver by reading a ProtocolHex from its provider and passing it to
 * DiBtReworkModule.provideProtocolReceiver, through get, provideInstance and
 * proxyProvideProtocolReceiver. The sender factory takes the same ProtocolHex type, and the
 * dispatcher factory consumes the ProtocolReceiver type produced here.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.ProtocolHex;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolReceiverFactory
    implements Factory<ProtocolReceiver> {

  private final DiBtReworkModule module;

  private final Provider<ProtocolHex> _protocolHexProvider;

  public DiBtReworkModule_ProvideProtocolReceiverFactory(
      DiBtReworkModule module, Provider<ProtocolHex> _protocolHexProvider) {
    this.module = module;
    this._protocolHexProvider = _protocolHexProvider;
  }

  @Override
  public ProtocolReceiver get() {
    // Each call reads the provider again and calls the module anew; the factory holds no receiver.
    return provideInstance(module, _protocolHexProvider);
  }

  public static ProtocolReceiver provideInstance(
      DiBtReworkModule module, Provider<ProtocolHex> _protocolHexProvider) {
    return proxyProvideProtocolReceiver(module, _protocolHexProvider.get());
  }

  public static DiBtReworkModule_ProvideProtocolReceiverFactory create(
      DiBtReworkModule module, Provider<ProtocolHex> _protocolHexProvider) {
    return new DiBtReworkModule_ProvideProtocolReceiverFactory(module, _protocolHexProvider);
  }

  public static ProtocolReceiver proxyProvideProtocolReceiver(
      DiBtReworkModule instance, ProtocolHex _protocolHex) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideProtocolReceiver(_protocolHex),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
