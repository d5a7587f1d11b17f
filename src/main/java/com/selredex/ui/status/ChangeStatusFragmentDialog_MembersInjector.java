/*
 * Fills the injected fields of a ChangeStatusFragmentDialog. injectMembers takes the presenter,
 * GPS tracker and Bluetooth helper from their providers. It sets the presenter through the base
 * dialog's injector and the other two through the static helpers here. The fields are written
 * directly, so they cannot be private in the dialog, and injection must finish before the dialog
 * uses any of them.
 */
package com.selredex.ui.status;

import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.ui.base.BaseDialogFragment_MembersInjector;
import com.selredex.utils.GpsLocationTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeStatusFragmentDialog_MembersInjector implements MembersInjector<ChangeStatusFragmentDialog> {
  private final Provider<ChangeStatusContract.Presenter> presenterProvider;

  private final Provider<GpsLocationTracker> gpsLocationTrackerProvider;

  private final Provider<IBluetoothCompat> bluetoothCompatProvider;

  public ChangeStatusFragmentDialog_MembersInjector(
      Provider<ChangeStatusContract.Presenter> presenterProvider,
      Provider<GpsLocationTracker> gpsLocationTrackerProvider,
      Provider<IBluetoothCompat> bluetoothCompatProvider) {
    this.presenterProvider = presenterProvider;
    this.gpsLocationTrackerProvider = gpsLocationTrackerProvider;
    this.bluetoothCompatProvider = bluetoothCompatProvider;
  }

  public static MembersInjector<ChangeStatusFragmentDialog> create(
      Provider<ChangeStatusContract.Presenter> presenterProvider,
      Provider<GpsLocationTracker> gpsLocationTrackerProvider,
      Provider<IBluetoothCompat> bluetoothCompatProvider) {
    return new ChangeStatusFragmentDialog_MembersInjector(
        presenterProvider, gpsLocationTrackerProvider, bluetoothCompatProvider);
  }

  /**
   * Providers are resolved in a fixed order, presenter first, and each call asks the providers
   * again rather than reusing earlier instances.
   */
  @Override
  public void injectMembers(ChangeStatusFragmentDialog instance) {
    BaseDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectGpsLocationTracker(instance, gpsLocationTrackerProvider.get());
    injectBluetoothCompat(instance, bluetoothCompatProvider.get());
  }

  /**
   * Static, so a field can be set from an instance already in hand without going through a
   * provider.
   */
  public static void injectGpsLocationTracker(
      ChangeStatusFragmentDialog instance, GpsLocationTracker gpsLocationTracker) {
    instance.gpsLocationTracker = gpsLocationTracker;
  }

  public static void injectBluetoothCompat(
      ChangeStatusFragmentDialog instance, IBluetoothCompat bluetoothCompat) {
    instance.bluetoothCompat = bluetoothCompat;
  }
}
