/*
 * Dagger Factory for ProtocolServiceAuth. It holds one Provider per constructor argument and
 * builds a new service on every get call, pulling a value from each provider in constructor order.
 * create wraps a set of providers, and newProtocolServiceAuth builds from instances already at
 * hand without going through providers.
 */
package com.selredex.bt_rework.protocol.service;

import com.selredex.bt_rework.protocol.dispatcher.ProtocolDispatcher;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProtocolServiceAuth_Factory implements Factory<ProtocolServiceAuth> {
  /**
   * Each provider field is set once in the constructor and read on every get.
   */
  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolSender> _senderProvider;

  private final Provider<DeviceDisconnector> _disconnectorProvider;

  private final Provider<ProtocolDispatcher> _dispatcherProvider;

  private final Provider<ProtocolDataUtils> _dataUtilsProvider;

  /**
   * Supplies the FirmwareProvider passed as the constructor's last argument, from which the
   * service reads its auth key.
   */
  private final Provider<FirmwareProvider> _dataProvider;

  public ProtocolServiceAuth_Factory(
      Provider<ProtocolLogger> _loggerProvider, 
      Provider<ProtocolSender> _senderProvider, 
      Provider<DeviceDisconnector> _disconnectorProvider, 
      Provider<ProtocolDispatcher> _dispatcherProvider, 
      Provider<ProtocolDataUtils> _dataUtilsProvider, 
      Provider<FirmwareProvider> _dataProvider) {  
    this._loggerProvider = _loggerProvider;
    this._senderProvider = _senderProvider;
    this._disconnectorProvider = _disconnectorProvider;
    this._dispatcherProvider = _dispatcherProvider;
    this._dataUtilsProvider = _dataUtilsProvider;
    this._dataProvider = _dataProvider;
  }

  /**
   * No instance is kept, so each call yields a separate ProtocolServiceAuth with its own Handler,
   * timers and counters.
   */
  @Override
  public ProtocolServiceAuth get() {  
    return provideInstance(_loggerProvider, _senderProvider, _disconnectorProvider, _dispatcherProvider, _dataUtilsProvider, _dataProvider);
  }

  public static ProtocolServiceAuth provideInstance(
      Provider<ProtocolLogger> _loggerProvider, 
      Provider<ProtocolSender> _senderProvider, 
      Provider<DeviceDisconnector> _disconnectorProvider, 
      Provider<ProtocolDispatcher> _dispatcherProvider, 
      Provider<ProtocolDataUtils> _dataUtilsProvider, 
      Provider<FirmwareProvider> _dataProvider) {  
    // Each provider's get is called once per build, in argument order, and the results go straight
    // to the constructor.
    return new ProtocolServiceAuth(_loggerProvider.get(), _senderProvider.get(), _disconnectorProvider.get(), _dispatcherProvider.get(), _dataUtilsProvider.get(), _dataProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched from them until get runs.
   */
  public static ProtocolServiceAuth_Factory create(
      Provider<ProtocolLogger> _loggerProvider, 
      Provider<ProtocolSender> _senderProvider, 
      Provider<DeviceDisconnector> _disconnectorProvider, 
      Provider<ProtocolDispatcher> _dispatcherProvider, 
      Provider<ProtocolDataUtils> _dataUtilsProvider, 
      Provider<FirmwareProvider> _dataProvider) {  
    return new ProtocolServiceAuth_Factory(_loggerProvider, _senderProvider, _disconnectorProvider, _dispatcherProvider, _dataUtilsProvider, _dataProvider);
  }

  /**
   * Takes ready instances, so no provider is consulted and the caller owns what is passed in.
   */
  public static ProtocolServiceAuth newProtocolServiceAuth(
      ProtocolLogger _logger, 
      ProtocolSender _sender, 
      DeviceDisconnector _disconnector, 
      ProtocolDispatcher _dispatcher, 
      ProtocolDataUtils _dataUtils, 
      FirmwareProvider _dataProvider) {  
    return new ProtocolServiceAuth(_logger, _sender, _disconnector, _dispatcher, _dataUtils, _dataProvider);
  }
}
