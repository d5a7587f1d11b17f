package com.selredex.ui.vehicle;

import android.content.Context;

import com.selredex.models.vehicle.TinyVehicle;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import java.util.List;

/**
 * MVP contract between the vehicle selection screen and its presenter.
 */
public interface SelectVehicleContract {
    interface View extends MvpView<Presenter> {
        void showAllVehicles(List<TinyVehicle> vehicleList);
        void showRecentVehicles(List<TinyVehicle> vehicleList);
        void showSelectedVehicle(TinyVehicle vehicle);
        void showNoSelectedVehicle();
        void selectVehicle(TinyVehicle vehicle);
        void save();
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void removeVehicle();

        abstract void selectVehicle(TinyVehicle vehicle);

        abstract void loadData();

        /**
         * The context starts the ELD service once a vehicle is chosen.
         */
        abstract void save(Context context);
    }
}
