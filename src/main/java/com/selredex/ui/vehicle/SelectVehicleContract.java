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
        void showAllVehicles(List<TinyVehicle> vehicles);

        void showRecentVehicles(List<TinyVehicle> vehicles);

        void showSelectedVehicle(TinyVehicle vehicle);

        void showNoSelectedVehicle();

        /**
         * Called by VehicleListFragment when a row is tapped.
         */
        void selectVehicle(TinyVehicle vehicle);

        /**
         * vehicle is null when the selection was removed.
         */
        void sendVehicleResult(TinyVehicle vehicle);

        /**
         * Also used by save when nothing is picked and nothing was removed.
         */
        void cancel();
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadData();

        abstract void selectVehicle(TinyVehicle vehicle);

        /**
         * Takes effect only when save runs.
         */
        abstract void removeVehicle();

        /**
         * The context starts or stops the ELD service.
         */
        abstract void save(Context context);
    }
}
