/*
 * Groups the pieces of the roadside inspection selector screen: a Dagger module that binds the
 * concrete presenter to the abstract Presenter type in the context scope, the view interface, and
 * the presenter's one query.
 */
package com.selredex.ui.roadside.selector;

import com.selredex.di.scopes.ContextScope;
import com.selredex.mvp.MvpView;
import com.selredex.ui.base.BasePresenter;

import dagger.Binds;

public interface RoadsideInspectionSelectorContract {

    @dagger.Module
    abstract class RoadsideInspectionSelectorModule {
        @Binds
        @ContextScope
        abstract RoadsideInspectionSelectorContract.Presenter providePresenter(RoadsideInspectionSelectorPresenter presenter);

    }

    interface View extends MvpView<Presenter> {
    }

    abstract class Presenter extends BasePresenter<RoadsideInspectionSelectorContract.View> {
        /**
         * Returns the raw cycle day interval; the fragment shows one less than this value.
         */
        abstract int getCycleCount();
    }
}
