/*
 * Produces a ProtocolServiceFirmwareUpdate through
 * DiBtReworkModule.provideProtocolServiceFirmware. The module method receives a logger, sender,
 * disconnector, firmware provider, data utils, firmware status provider and data offset storage.
 * The chain from get() through provideInstance to proxyProvideProtocolServiceFirmware first
 * resolves all seven providers and then calls the module, whose result must not be null. The
 * factory holds only final references set at construction, so each get() builds through the module
 * again.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.DataOffsetStorage;
import com.selredex.bt_rework.protocol.service.ProtocolServiceFirmwareUpdate;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolServiceFirmwareFactory implements Factory<ProtocolServiceFirmwareUpdate> {
  /**
   * Module that does the construction; kept for the life of the factory.
   */
  private final DiBtReworkModule module;

  private final Provider<ProtocolLogger> _loggerProvider;

  private final Provider<ProtocolSender> _senderProvider;

  private final Provider<DeviceDisconnector> _disconnectorProvider;

  /**
   * A Provider of FirmwareProvider, so its get() yields the FirmwareProvider object that is passed
   * to the module.
   */
  private final Provider<FirmwareProvider> _firmwareProvider;

  private final Provider<ProtocolDataUtils> _dataUtilsProvider;

  private final Provider<EldFirmwareStatusProvider> _mEldFirmwareStatusProvider;

  private final Provider<DataOffsetStorage> _mDataOffsetStorageProvider;

  /**
   * Stores the module and the seven providers unchanged; none is called until get() runs.
   */
  public DiBtReworkModule_ProvideProtocolServiceFirmwareFactory(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<FirmwareProvider> _firmwareProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider,
      Provider<EldFirmwareStatusProvider> _mEldFirmwareStatusProvider,
      Provider<DataOffsetStorage> _mDataOffsetStorageProvider) {
    this.module = module;
    this._loggerProvider = _loggerProvider;
    this._senderProvider = _senderProvider;
    this._disconnectorProvider = _disconnectorProvider;
    this._firmwareProvider = _firmwareProvider;
    this._dataUtilsProvider = _dataUtilsProvider;
    this._mEldFirmwareStatusProvider = _mEldFirmwareStatusProvider;
    this._mDataOffsetStorageProvider = _mDataOffsetStorageProvider;
  }

  @Override
  public ProtocolServiceFirmwareUpdate get() {
    return provideInstance(module, _loggerProvider, _senderProvider, _disconnectorProvider, _firmwareProvider, _dataUtilsProvider, _mEldFirmwareStatusProvider, _mDataOffsetStorageProvider);
  }

  public static ProtocolServiceFirmwareUpdate provideInstance(DiBtReworkModule module,
      Provider<ProtocolLogger> _loggerProvider, Provider<ProtocolSender> _senderProvider,
      Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<FirmwareProvider> _firmwareProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider,
      Provider<EldFirmwareStatusProvider> _mEldFirmwareStatusProvider,
      Provider<DataOffsetStorage> _mDataOffsetStorageProvider) {
    // Arguments are evaluated left to right, so the firmware provider is resolved fourth, after
    // the disconnector and before data utils. A provider that throws stops every later one, and
    // the module is not called.
    return proxyProvideProtocolServiceFirmware(module, _loggerProvider.get(), _senderProvider.get(), _disconnectorProvider.get(), _firmwareProvider.get(), _dataUtilsProvider.get(), _mEldFirmwareStatusProvider.get(), _mDataOffsetStorageProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static DiBtReworkModule_ProvideProtocolServiceFirmwareFactory create(
      DiBtReworkModule module, Provider<ProtocolLogger> _loggerProvider,
      Provider<ProtocolSender> _senderProvider, Provider<DeviceDisconnector> _disconnectorProvider,
      Provider<FirmwareProvider> _firmwareProvider,
      Provider<ProtocolDataUtils> _dataUtilsProvider,
      Provider<EldFirmwareStatusProvider> _mEldFirmwareStatusProvider,
      Provider<DataOffsetStorage> _mDataOffsetStorageProvider) {
    return new DiBtReworkModule_ProvideProtocolServiceFirmwareFactory(module, _loggerProvider, _senderProvider, _disconnectorProvider, _firmwareProvider, _dataUtilsProvider, _mEldFirmwareStatusProvider, _mDataOffsetStorageProvider);
  }

  /**
   * Builds the service from already-resolved objects; their order must match the module method's
   * parameters, which the compiler checks because every parameter type differs.
   */
  public static ProtocolServiceFirmwareUpdate proxyProvideProtocolServiceFirmware(
      DiBtReworkModule instance, ProtocolLogger logger, ProtocolSender sender,
      DeviceDisconnector disconnector, FirmwareProvider firmwareProvider,
      ProtocolDataUtils protocolDataUtils, EldFirmwareStatusProvider eldFirmwareStatusProvider,
      DataOffsetStorage dataOffsetStorage) {
    // Throws a NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideProtocolServiceFirmware(logger, sender, disconnector, firmwareProvider, protocolDataUtils, eldFirmwareStatusProvider, dataOffsetStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
