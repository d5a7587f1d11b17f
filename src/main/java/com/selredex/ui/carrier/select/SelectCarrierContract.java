/*
 * Defines the three MVP roles for carrier selection. The view shows carriers, loading state and
 * errors, and can open the dashboard. The model fetches activities and activates one, and the
 * presenter receives the user's choice.
 */
package com.selredex.ui.carrier.select;

import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.mvp.MvpModel;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.carrier.select.adapter.CarrierItemDH;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface SelectCarrierContract {

    interface View extends MvpView<Presenter> {

        void fillCarriers(List<CarrierItemDH> carrierItems);

        void startDashboard();

        void showError(String errorMessage);

        void showLoading();

        void hideLoading();
    }

    interface Model extends MvpModel {

        Single<List<TinyDriverActivity>> fetchMyTinyDriverActivities();

        Completable activateDriverActivity(TinyDriverActivity tinyDriverActivity);
    }

    /**
     * Presenter methods are package-private, so only classes in this package, such as the
     * activity, can call them.
     */
    abstract class Presenter extends BasePresenter<View> {

        abstract void onCarrierSelected(TinyDriverActivity data);

        abstract void clearSelectedCarrier();

        abstract void activateDriverActivity();
    }
}
