/*
 * Data side of carrier selection, backed by the driver repository, preferences and the shared
 * DriverContextModel. Fetching reuses the activity list cached in DriverContextModel when it has
 * entries; otherwise it loads and caches the list. Activating sends the choice, and once the
 * server accepts it, records it in both preferences and the context model.
 */
package com.selredex.ui.carrier.select;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.TinyDriverActivitiesV2;
import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.CommonPreferences;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@ContextScope
public final class SelectCarrierModel implements SelectCarrierContract.Model {

    private final DriverRepository driverRepository;
    private final CommonPreferences commonPreferences;
    private final DriverContextModel driverContextModel;

    @Inject
    SelectCarrierModel(DriverRepository driverRepository,
                       CommonPreferences commonPreferences,
                       DriverContextModel driverContextModel) {
        this.driverRepository = driverRepository;
        this.commonPreferences = commonPreferences;
        this.driverContextModel = driverContextModel;
    }

    @Override
    public Completable activateDriverActivity(TinyDriverActivity tinyDriverActivity) {
        return driverRepository.sendMyActiveDriverActivity(tinyDriverActivity)
                .doOnSuccess(responseBody -> {
                    // Runs only on success and before completion reaches the presenter, so the
                    // dashboard opens with the active activity already stored. On failure neither
                    // store changes.
                    commonPreferences.setActiveDriverActivityId(tinyDriverActivity.getId());
                    driverContextModel.setActiveDriverActivity(tinyDriverActivity);
                })
                .ignoreElement();
    }

    @Override
    public Single<List<TinyDriverActivity>> fetchMyTinyDriverActivities() {
        List<TinyDriverActivity> cachedActivities = driverContextModel.getTinyDriverActivityList();
        // An empty cached list counts as no cache and triggers a new request.
        if (cachedActivities != null && !cachedActivities.isEmpty()) {
            return Single.just(cachedActivities);
        }
        return driverRepository
                .fetchMyTinyDriverActivities()
                .map(TinyDriverActivitiesV2::getActivities)
                .doOnSuccess(driverContextModel::setTinyDriverActivityList)
                .onErrorResumeNext(throwable -> Single.just(Collections.emptyList()));
    }
}
