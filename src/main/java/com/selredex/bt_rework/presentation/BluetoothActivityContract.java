package com.selredex.bt_rework.presentation;

import com.selredex.mvp.MvpView;

/**
 * MVP view contract for the Bluetooth screen; the view declares no methods of its own.
 */
public interface BluetoothActivityContract {
    interface BluetoothActivityView extends MvpView {

    }
}
