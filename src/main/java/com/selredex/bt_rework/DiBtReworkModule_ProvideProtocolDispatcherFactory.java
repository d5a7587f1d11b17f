/*
 * Builds a ProtocolDispatcher from five collaborators, which it passes to
 * DiBtReworkModule.provideProtocolDispatcher: a logger, a ProtocolConnection, a ProtocolReceiver,
 * ProtocolDataUtils and an EldFirmwareStatusProvider. The connection and receiver types are the
 * same ones that the connection and receiver factories in this package produce. Control runs from
 * get to provideInstance, which reads all five providers, and then to
 * proxyProvideProtocolDispatcher. That method calls the module and rejects a null result with a
 * NullPointerException. No dispatcher is kept between calls.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.dispatcher.ProtocolDispatcher;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolDispatcherFactory
    implements Factory<ProtocolDispatcher> {

  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolConnection> _connectionProvider;

  private final Provider<ProtocolReceiver> _receiverProvider;

  private final Provider<ProtocolDataUtils> _dataUtilsProvider;

  private final Provider<EldFirmwareStatusProvider> _mEldFirmwareStatusProvider;

  public DiBtReworkModule_ProvideProtocolDispatcherFactory(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolConnection> _connectionProvider,
      Provider<ProtocolReceiver> _receiverProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider,
      Provider<EldFirmwareStatusProvider> _mEldFirmwareStatusProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
    this._connectionProvider = _connectionProvider;
    this._receiverProvider = _receiverProvider;
    this._dataUtilsProvider = _dataUtilsProvider;
    this._mEldFirmwareStatusProvider = _mEldFirmwareStatusProvider;
  }

  @Override
  public ProtocolDispatcher get() {
    // Passes the providers unresolved; resolution happens in provideInstance, so each get performs
    // new lookups.
    return provideInstance(
        module,
        _loggerProvider,
        _connectionProvider,
        _receiverProvider,
        _dataUtilsProvider,
        _mEldFirmwareStatusProvider);
  }

  public static ProtocolDispatcher provideInstance(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolConnection> _connectionProvider,
      Provider<ProtocolReceiver> _receiverProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider,
      Provider<EldFirmwareStatusProvider> _mEldFirmwareStatusProvider) {
    // Java evaluates these arguments left to right, so the providers are read in the order logger,
    // connection, receiver, data utils, firmware status. If one throws, the later ones are not
    // read and the module is not called.
    return proxyProvideProtocolDispatcher(
        module,
        _loggerProvider.get(),
        _connectionProvider.get(),
        _receiverProvider.get(),
        _dataUtilsProvider.get(),
        _mEldFirmwareStatusProvider.get());
  }

  /**
   * Stores the six references without reading any provider, so creating the factory builds no
   * dependency.
   */
  public static DiBtReworkModule_ProvideProtocolDispatcherFactory create(
      DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolConnection> _connectionProvider,
      Provider<ProtocolReceiver> _receiverProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider,
      Provider<EldFirmwareStatusProvider> _mEldFirmwareStatusProvider) {
    return new DiBtReworkModule_ProvideProtocolDispatcherFactory(
        module,
        _loggerProvider,
        _connectionProvider,
        _receiverProvider,
        _dataUtilsProvider,
        _mEldFirmwareStatusProvider);
  }

  public static ProtocolDispatcher proxyProvideProtocolDispatcher(
      DiBtReworkModule instance,
      ProtocolLogger _logger,
      ProtocolConnection _connection,
      ProtocolReceiver _receiver,
      ProtocolDataUtils _dataUtils,
      EldFirmwareStatusProvider _mEldFirmwareStatus) {
    // Once the module's return value passes the null check it goes straight to the caller; the
    // factory neither wraps nor keeps it.
    return Preconditions.checkNotNull(
        instance.provideProtocolDispatcher(
            _logger, _connection, _receiver, _dataUtils, _mEldFirmwareStatus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
