/*
 * Dagger members injector for BluetoothActivity that holds one Provider per injected field, three
 * of them for fields set through base-class injectors. injectMembers takes a value from each
 * provider and assigns it. Base-class members go through the BaseActivity and
 * DriverContextActivity injectors first, then the activity's own fields are assigned directly. The
 * static inject methods each set a single field for callers that already hold the value.
 */
package com.selredex.bt_rework.presentation;

import com.selredex.bt_rework.entities.device_state.DeviceState;
import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.protocol.ProtocolOrchestrator;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.utils.permissions.IPermissionHelper;
import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothActivity_MembersInjector
    implements MembersInjector<BluetoothActivity> {
  private final Provider<EmptyPresenter> presenterProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  private final Provider<IPermissionHelper> mPermissionHelperProvider;

  private final Provider<ProtocolOrchestrator> mProtocolOrchestratorProvider;

  private final Provider<ProtocolConnection> mProtocolConnectionProvider;

  private final Provider<DeviceDisconnector> mDeviceDisconnectorProvider;

  private final Provider<DeviceState> mDeviceStateProvider;

  private final Provider<FirmwareUpdater> mFirmwareUpdaterProvider;

  /**
   * Stores the providers without calling them, so values are requested only when injectMembers
   * runs.
   */
  public BluetoothActivity_MembersInjector(
      Provider<EmptyPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<IPermissionHelper> mPermissionHelperProvider,
      Provider<ProtocolOrchestrator> mProtocolOrchestratorProvider,
      Provider<ProtocolConnection> mProtocolConnectionProvider,
      Provider<DeviceDisconnector> mDeviceDisconnectorProvider,
      Provider<DeviceState> mDeviceStateProvider,
      Provider<FirmwareUpdater> mFirmwareUpdaterProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
    this.mPermissionHelperProvider = mPermissionHelperProvider;
    this.mProtocolOrchestratorProvider = mProtocolOrchestratorProvider;
    this.mProtocolConnectionProvider = mProtocolConnectionProvider;
    this.mDeviceDisconnectorProvider = mDeviceDisconnectorProvider;
    this.mDeviceStateProvider = mDeviceStateProvider;
    this.mFirmwareUpdaterProvider = mFirmwareUpdaterProvider;
  }

  /**
   * Each provider has a distinct type, so passing the arguments in the wrong order fails to
   * compile.
   */
  public static MembersInjector<BluetoothActivity> create(
      Provider<EmptyPresenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<IPermissionHelper> mPermissionHelperProvider,
      Provider<ProtocolOrchestrator> mProtocolOrchestratorProvider,
      Provider<ProtocolConnection> mProtocolConnectionProvider,
      Provider<DeviceDisconnector> mDeviceDisconnectorProvider,
      Provider<DeviceState> mDeviceStateProvider,
      Provider<FirmwareUpdater> mFirmwareUpdaterProvider) {
    return new BluetoothActivity_MembersInjector(
        presenterProvider, 
        actionHandlerProvider, 
        driverContextModelProvider, 
        mPermissionHelperProvider, 
        mProtocolOrchestratorProvider, 
        mProtocolConnectionProvider, 
        mDeviceDisconnectorProvider, 
        mDeviceStateProvider, 
        mFirmwareUpdaterProvider);
  }

  /**
   * Calls get() on every provider once per injection, so each activity instance receives whatever
   * its provider returns at that moment.
   */
  @Override
  public void injectMembers(BluetoothActivity instance) {
    // Base-class members are set first, then the activity's own fields.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance, driverContextModelProvider.get());
    // Direct assignment works because these fields are protected and this injector is in the
    // activity's package.
    instance.mPermissionHelper = mPermissionHelperProvider.get();
    instance.mProtocolOrchestrator = mProtocolOrchestratorProvider.get();
    instance.mProtocolConnection = mProtocolConnectionProvider.get();
    instance.mDeviceDisconnector = mDeviceDisconnectorProvider.get();
    instance.mDeviceState = mDeviceStateProvider.get();
    instance.mFirmwareUpdater = mFirmwareUpdaterProvider.get();
  }

  /**
   * Sets only the permission helper, and each of the other static inject methods likewise assigns
   * one field without touching the rest.
   */
  public static void injectMPermissionHelper(
      BluetoothActivity instance, IPermissionHelper mPermissionHelper) {
    instance.mPermissionHelper = mPermissionHelper;
  }

  public static void injectMProtocolOrchestrator(
      BluetoothActivity instance,
      ProtocolOrchestrator mProtocolOrchestrator) {
    instance.mProtocolOrchestrator = mProtocolOrchestrator;
  }

  public static void injectMProtocolConnection(
      BluetoothActivity instance, ProtocolConnection mProtocolConnection) {
    instance.mProtocolConnection = mProtocolConnection;
  }

  public static void injectMDeviceDisconnector(
      BluetoothActivity instance, DeviceDisconnector mDeviceDisconnector) {
    instance.mDeviceDisconnector = mDeviceDisconnector;
  }

  public static void injectMDeviceState(
      BluetoothActivity instance, DeviceState mDeviceState) {
    instance.mDeviceState = mDeviceState;
  }

  public static void injectMFirmwareUpdater(
      BluetoothActivity instance, FirmwareUpdater mFirmwareUpdater) {
    instance.mFirmwareUpdater = mFirmwareUpdater;
  }
}
