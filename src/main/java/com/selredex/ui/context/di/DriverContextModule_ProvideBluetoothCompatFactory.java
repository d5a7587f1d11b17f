/*
 * Builds the Bluetooth helper for the dependency graph: get pulls the firmware updater and
 * protocol connection from their providers, passes them to the module method and rejects a null
 * result. The factory keeps no instance, and the module method builds a new object on each call.
 */
package com.selredex.ui.context.di;

import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for IBluetoothCompat, delegating to the module method on every get.
 */
public final class DriverContextModule_ProvideBluetoothCompatFactory
    implements Factory<IBluetoothCompat> {
  private final Provider<FirmwareUpdater> firmwareUpdaterProvider;

  private final Provider<ProtocolConnection> protocolConnectionProvider;

  public DriverContextModule_ProvideBluetoothCompatFactory(
      Provider<FirmwareUpdater> firmwareUpdaterProvider,
      Provider<ProtocolConnection> protocolConnectionProvider) {
    this.firmwareUpdaterProvider = firmwareUpdaterProvider;
    this.protocolConnectionProvider = protocolConnectionProvider;
  }

  @Override
  public IBluetoothCompat get() {
    return provideInstance(firmwareUpdaterProvider, protocolConnectionProvider);
  }

  /**
   * Static, so code holding only the two providers can build an instance without a factory object;
   * each provider is asked exactly once per call.
   */
  public static IBluetoothCompat provideInstance(
      Provider<FirmwareUpdater> firmwareUpdaterProvider,
      Provider<ProtocolConnection> protocolConnectionProvider) {
    return proxyProvideBluetoothCompat(firmwareUpdaterProvider.get(), protocolConnectionProvider.get());
  }

  /**
   * Has the same effect as calling the constructor with the same two providers.
   */
  public static DriverContextModule_ProvideBluetoothCompatFactory create(
      Provider<FirmwareUpdater> firmwareUpdaterProvider,
      Provider<ProtocolConnection> protocolConnectionProvider) {
    return new DriverContextModule_ProvideBluetoothCompatFactory(
        firmwareUpdaterProvider, protocolConnectionProvider);
  }

  public static IBluetoothCompat proxyProvideBluetoothCompat(
      FirmwareUpdater firmwareUpdater, ProtocolConnection protocolConnection) {
    // If the module method returned null, this throws a NullPointerException carrying the message,
    // so a null never reaches an injected field.
    return Preconditions.checkNotNull(
        DriverContextModule.provideBluetoothCompat(firmwareUpdater, protocolConnection),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
