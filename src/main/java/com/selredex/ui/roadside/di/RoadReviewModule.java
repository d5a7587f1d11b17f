/*
 * Dagger module that binds the RoadReviewModel interface to RoadReviewModelImpl, so each
 * ContextScope component hands out one shared instance.
 */
package com.selredex.ui.roadside.di;

import com.selredex.di.scopes.ContextScope;
import com.selredex.ui.roadside.model.RoadReviewModel;
import com.selredex.ui.roadside.model.RoadReviewModelImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RoadReviewModule {
    @Binds
    @ContextScope
    abstract RoadReviewModel provideModel(RoadReviewModelImpl roadLogModel);
}
