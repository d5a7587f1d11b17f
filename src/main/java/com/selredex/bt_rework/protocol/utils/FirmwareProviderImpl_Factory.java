/*
 * Dagger factory for FirmwareProviderImpl that combines a Context provider and a ProtocolDataUtils
 * provider. get calls provideInstance, which reads both providers and builds a new instance each
 * time. Each instance therefore has its own stream and offset, so chunk reading state is not
 * shared between them. create wraps the two providers, and newFirmwareProviderImpl builds directly
 * from a ready Context and ProtocolDataUtils.
 */
package com.selredex.bt_rework.protocol.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareProviderImpl_Factory implements Factory<FirmwareProviderImpl> {
  private final Provider<Context> _contextProvider;

  private final Provider<ProtocolDataUtils> _dataUtilsProvider;

  public FirmwareProviderImpl_Factory(
      Provider<Context> _contextProvider, Provider<ProtocolDataUtils> _dataUtilsProvider) {
    this._contextProvider = _contextProvider;
    this._dataUtilsProvider = _dataUtilsProvider;
  }

  @Override
  public FirmwareProviderImpl get() {
    return provideInstance(_contextProvider, _dataUtilsProvider);
  }

  public static FirmwareProviderImpl provideInstance(
      Provider<Context> _contextProvider, Provider<ProtocolDataUtils> _dataUtilsProvider) {
    return new FirmwareProviderImpl(_contextProvider.get(), _dataUtilsProvider.get());
  }

  public static FirmwareProviderImpl_Factory create(
      Provider<Context> _contextProvider, Provider<ProtocolDataUtils> _dataUtilsProvider) {
    return new FirmwareProviderImpl_Factory(_contextProvider, _dataUtilsProvider);
  }

  public static FirmwareProviderImpl newFirmwareProviderImpl(
      Context _context, ProtocolDataUtils _dataUtils) {
    return new FirmwareProviderImpl(_context, _dataUtils);
  }
}
