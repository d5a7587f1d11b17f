/*
 * Dagger factory for EldFirmwareStatusProviderImpl. get delegates to provideInstance, which takes
 * a ProtocolDataUtils from the provider and builds a new instance on every call. As a result, two
 * calls give two objects, each with its own stored version. create wraps a provider, and
 * newEldFirmwareStatusProviderImpl builds directly from a ready ProtocolDataUtils.
 */
package com.selredex.bt_rework.protocol.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EldFirmwareStatusProviderImpl_Factory implements Factory<EldFirmwareStatusProviderImpl> {
  private final Provider<ProtocolDataUtils> protocolDataUtilsProvider;

  public EldFirmwareStatusProviderImpl_Factory(Provider<ProtocolDataUtils> protocolDataUtilsProvider) {
    this.protocolDataUtilsProvider = protocolDataUtilsProvider;
  }

  @Override
  public EldFirmwareStatusProviderImpl get() {
    return provideInstance(protocolDataUtilsProvider);
  }

  public static EldFirmwareStatusProviderImpl provideInstance(
      Provider<ProtocolDataUtils> protocolDataUtilsProvider) {
    return new EldFirmwareStatusProviderImpl(protocolDataUtilsProvider.get());
  }

  public static EldFirmwareStatusProviderImpl_Factory create(
      Provider<ProtocolDataUtils> protocolDataUtilsProvider) {
    return new EldFirmwareStatusProviderImpl_Factory(protocolDataUtilsProvider);
  }

  public static EldFirmwareStatusProviderImpl newEldFirmwareStatusProviderImpl(
      ProtocolDataUtils protocolDataUtils) {
    return new EldFirmwareStatusProviderImpl(protocolDataUtils);
  }
}
