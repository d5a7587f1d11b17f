/*
 * Fills DrawerActivity's injected fields from four providers. injectMembers calls the static
 * helpers of BaseActivity's and DriverContextActivity's injectors for the presenter, action
 * handler and context model, then sets the Bluetooth helper itself, so those fields are set before
 * this class's own. Each provider is read once per injectMembers call; whether that yields a
 * shared or a new object depends on the provider.
 */
package com.selredex.ui.drawer;

import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.event_handling.ActionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects fields into DrawerActivity, using the injectors of its base classes first and then its
 * own Bluetooth helper.
 */
public final class DrawerActivity_MembersInjector implements MembersInjector<DrawerActivity> {
  private final Provider<DrawerContract.Presenter> presenterProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  private final Provider<IBluetoothCompat> bluetoothCompatProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public DrawerActivity_MembersInjector(
      Provider<DrawerContract.Presenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<IBluetoothCompat> bluetoothCompatProvider) {
    this.presenterProvider = presenterProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.driverContextModelProvider = driverContextModelProvider;
    this.bluetoothCompatProvider = bluetoothCompatProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, with the same effect as the
   * constructor.
   */
  public static MembersInjector<DrawerActivity> create(
      Provider<DrawerContract.Presenter> presenterProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<DriverContextModel> driverContextModelProvider,
      Provider<IBluetoothCompat> bluetoothCompatProvider) {
    return new DrawerActivity_MembersInjector(
        presenterProvider, actionHandlerProvider, driverContextModelProvider, bluetoothCompatProvider);
  }

  @Override
  public void injectMembers(DrawerActivity instance) {
    // The presenter is written through BaseActivity's injector helper, and the next two fields
    // through DriverContextActivity's.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(instance, actionHandlerProvider.get());
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance, driverContextModelProvider.get());
    // Runs last, when all the fields set through the other injectors are already in place.
    injectBluetoothCompat(instance, bluetoothCompatProvider.get());
  }

  /**
   * Writes the field directly, so bluetoothCompat must not be private in DrawerActivity.
   */
  public static void injectBluetoothCompat(DrawerActivity instance, IBluetoothCompat bluetoothCompat) {
    instance.bluetoothCompat = bluetoothCompat;
  }
}
