/*
 * Builds BluetoothCompatImpl objects from two providers. get() and provideInstance take a
 * FirmwareUpdater and a ProtocolConnection from the providers on each call and construct a new
 * instance. The factory caches nothing, so any sharing comes from what the providers return.
 * create wraps the providers in a factory, and newBluetoothCompatImpl builds directly from objects
 * already in hand.
 */
package com.selredex.beta.bt;

import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothCompatImpl_Factory implements Factory<BluetoothCompatImpl> {
  private final Provider<FirmwareUpdater> _firmwareUpdaterProvider;

  private final Provider<ProtocolConnection> _protocolConnectionProvider;

  public BluetoothCompatImpl_Factory(Provider<FirmwareUpdater> _firmwareUpdaterProvider,
      Provider<ProtocolConnection> _protocolConnectionProvider) {  
    this._firmwareUpdaterProvider = _firmwareUpdaterProvider;
    this._protocolConnectionProvider = _protocolConnectionProvider;
  }

  @Override
  public BluetoothCompatImpl get() {  
    return provideInstance(_firmwareUpdaterProvider, _protocolConnectionProvider);
  }

  public static BluetoothCompatImpl provideInstance(Provider<FirmwareUpdater> _firmwareUpdaterProvider,
      Provider<ProtocolConnection> _protocolConnectionProvider) {  
    // The providers are read at call time, not when the factory is built, so each get() receives
    // whatever they supply at that moment.
    return new BluetoothCompatImpl(_firmwareUpdaterProvider.get(), _protocolConnectionProvider.get());
  }

  public static  BluetoothCompatImpl_Factory create(Provider<FirmwareUpdater> _firmwareUpdaterProvider,
      Provider<ProtocolConnection> _protocolConnectionProvider) {  
    return new BluetoothCompatImpl_Factory(_firmwareUpdaterProvider, _protocolConnectionProvider);
  }

  public static BluetoothCompatImpl newBluetoothCompatImpl(FirmwareUpdater firmwareUpdater, ProtocolConnection protocolConnection) {
    return new BluetoothCompatImpl(firmwareUpdater, protocolConnection);
  }
}
