/*
 * Injects a GeneralFragment's dependencies. injectMembers takes one value from each of three
 * providers and writes it straight into the fragment. The presenter goes through the shared
 * base-fragment helper, and the other two go through this class's static setters. The constructor
 * stores the providers and does not call them, so nothing is resolved until injectMembers runs.
 */
package com.selredex.ui.general;

import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.ui.base.BaseFragment_MembersInjector;
import com.selredex.utils.TimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter through the base-fragment injector, then the time format and the Bluetooth
 * helper, each from its provider.
 */
public final class GeneralFragment_MembersInjector implements MembersInjector<GeneralFragment> {
  private final Provider<GeneralContract.Presenter> presenterProvider;

  private final Provider<TimeFormat> timeFormatProvider;

  private final Provider<IBluetoothCompat> bluetoothCompatProvider;

  public GeneralFragment_MembersInjector(
      Provider<GeneralContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider,
      Provider<IBluetoothCompat> bluetoothCompatProvider) {
    // Only keeps the providers; each one's get() is first called in injectMembers.
    this.presenterProvider = presenterProvider;
    this.timeFormatProvider = timeFormatProvider;
    this.bluetoothCompatProvider = bluetoothCompatProvider;
  }

  public static MembersInjector<GeneralFragment> create(
      Provider<GeneralContract.Presenter> presenterProvider,
      Provider<TimeFormat> timeFormatProvider,
      Provider<IBluetoothCompat> bluetoothCompatProvider) {
    return new GeneralFragment_MembersInjector(presenterProvider, timeFormatProvider, bluetoothCompatProvider);
  }

  @Override
  public void injectMembers(GeneralFragment instance) {
    // The base-class field is set first, then this class's own two, and each injectMembers call
    // asks every provider again; whether that yields a new object or a shared one depends on the
    // provider's binding.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTimeFormat(instance, timeFormatProvider.get());
    injectBluetoothCompat(instance, bluetoothCompatProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be visible to this package; it can
   * also be called on its own with a ready value, bypassing the providers.
   */
  public static void injectTimeFormat(GeneralFragment instance, TimeFormat timeFormat) {
    instance.timeFormat = timeFormat;
  }

  public static void injectBluetoothCompat(GeneralFragment instance, IBluetoothCompat bluetoothCompat) {
    instance.bluetoothCompat = bluetoothCompat;
  }
}
