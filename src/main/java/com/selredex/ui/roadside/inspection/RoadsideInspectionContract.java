/*
 * Declares the roadside inspection presenter's operations (vehicle connection check, transfer mode
 * get and set), an empty view type, and a Dagger module binding RoadsideInspectionMainPresenter as
 * that presenter within ContextScope.
 */
package com.selredex.ui.roadside.inspection;

import com.selredex.di.scopes.ContextScope;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import dagger.Binds;

public interface RoadsideInspectionContract {

    abstract class Presenter extends BasePresenter<View> {
        abstract boolean isConnectedToVehicle();

        abstract int getTransferMode();

        abstract void setTransferMode(final int mode);
    }

    interface View extends MvpView<Presenter> {
    }

    @dagger.Module
    abstract class RoadsideInspectionModule {

        @Binds @ContextScope
        abstract Presenter providePresenter(final RoadsideInspectionMainPresenter presenter);
    }
}
