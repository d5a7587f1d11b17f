/*
 * Builds DashboardPresenter instances from providers of the firmware updater and the protocol
 * connection. get fetches both dependencies again on every call and constructs a new presenter, so
 * any scoping is up to the code that wraps this factory. The static helpers allow the same
 * construction either with providers or with dependencies already in hand.
 */
package com.selredex.ui.dashboard;

import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  private final Provider<FirmwareUpdater> _firmwareUpdaterProvider;

  private final Provider<ProtocolConnection> _protocolConnectionProvider;

  public DashboardPresenter_Factory(
      Provider<FirmwareUpdater> _firmwareUpdaterProvider,
      Provider<ProtocolConnection> _protocolConnectionProvider) {
    this._firmwareUpdaterProvider = _firmwareUpdaterProvider;
    this._protocolConnectionProvider = _protocolConnectionProvider;
  }

  @Override
  public DashboardPresenter get() {
    // Delegates to provideInstance, so the instance path and the static path share one
    // construction.
    return provideInstance(_firmwareUpdaterProvider, _protocolConnectionProvider);
  }

  public static DashboardPresenter provideInstance(
      Provider<FirmwareUpdater> _firmwareUpdaterProvider,
      Provider<ProtocolConnection> _protocolConnectionProvider) {
    return new DashboardPresenter(
        _firmwareUpdaterProvider.get(), _protocolConnectionProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get is called.
   */
  public static DashboardPresenter_Factory create(
      Provider<FirmwareUpdater> _firmwareUpdaterProvider,
      Provider<ProtocolConnection> _protocolConnectionProvider) {
    return new DashboardPresenter_Factory(_firmwareUpdaterProvider, _protocolConnectionProvider);
  }

  /**
   * Takes dependencies that are already resolved and skips the providers entirely.
   */
  public static DashboardPresenter newDashboardPresenter(
      FirmwareUpdater _firmwareUpdater, ProtocolConnection _protocolConnection) {
    return new DashboardPresenter(_firmwareUpdater, _protocolConnection);
  }
}
