/*
 * Dagger factory for CommandHelperImpl that holds one Provider per constructor argument. On each
 * get call it pulls a value from both providers and constructs a new CommandHelperImpl, doing no
 * caching of its own.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommandHelperImpl_Factory implements Factory<CommandHelperImpl> {
  private final Provider<ProtocolDataUtils> _dataUtilsProvider;

  private final Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider;

  public CommandHelperImpl_Factory(Provider<ProtocolDataUtils> _dataUtilsProvider,
      Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider) {
    this._dataUtilsProvider = _dataUtilsProvider;
    this._eldFirmwareStatusProvider = _eldFirmwareStatusProvider;
  }

  @Override
  public CommandHelperImpl get() {
    return provideInstance(_dataUtilsProvider, _eldFirmwareStatusProvider);
  }

  /**
   * Resolves both providers in argument order, data utils first and then the firmware status
   * provider, and passes the results straight to the constructor.
   */
  public static CommandHelperImpl provideInstance(
      Provider<ProtocolDataUtils> _dataUtilsProvider,
      Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider) {
    return new CommandHelperImpl(_dataUtilsProvider.get(), _eldFirmwareStatusProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static CommandHelperImpl_Factory create(
      Provider<ProtocolDataUtils> _dataUtilsProvider,
      Provider<EldFirmwareStatusProvider> _eldFirmwareStatusProvider) {
    return new CommandHelperImpl_Factory(_dataUtilsProvider, _eldFirmwareStatusProvider);
  }

  /**
   * Builds an instance from values already resolved, skipping the providers entirely.
   */
  public static CommandHelperImpl newCommandHelperImpl(ProtocolDataUtils dataUtils,
      EldFirmwareStatusProvider eldFirmwareStatusProvider) {
    return new CommandHelperImpl(dataUtils, eldFirmwareStatusProvider);
  }
}
