/*
 * Builds a ProtocolSender from a ProtocolHex supplied by its provider, calling
 * DiBtReworkModule.provideProtocolSender at the end of the chain get, provideInstance,
 * proxyProvideProtocolSender. It mirrors the receiver factory and differs only in the module
 * method it calls and the type it returns.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.ProtocolHex;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolSenderFactory
    implements Factory<ProtocolSender> {

  private final DiBtReworkModule module;

  private final Provider<ProtocolHex> _protocolHexProvider;

  public DiBtReworkModule_ProvideProtocolSenderFactory(
      DiBtReworkModule module, Provider<ProtocolHex> _protocolHexProvider) {
    this.module = module;
    this._protocolHexProvider = _protocolHexProvider;
  }

  @Override
  public ProtocolSender get() {
    return provideInstance(module, _protocolHexProvider);
  }

  public static ProtocolSender provideInstance(
      DiBtReworkModule module, Provider<ProtocolHex> _protocolHexProvider) {
    // The ProtocolHex is fetched on every call. Whether it is the same object given to the
    // receiver depends on how its provider is bound, not on this factory.
    return proxyProvideProtocolSender(module, _protocolHexProvider.get());
  }

  public static DiBtReworkModule_ProvideProtocolSenderFactory create(
      DiBtReworkModule module, Provider<ProtocolHex> _protocolHexProvider) {
    return new DiBtReworkModule_ProvideProtocolSenderFactory(module, _protocolHexProvider);
  }

  public static ProtocolSender proxyProvideProtocolSender(
      DiBtReworkModule instance, ProtocolHex _protocolHex) {
    // A null result raises NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideProtocolSender(_protocolHex),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
