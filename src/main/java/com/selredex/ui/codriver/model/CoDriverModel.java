/*
 * Declares the co-driver selection data operations: the selected co-driver, saving to recent, and
 * loading the context and recent co-driver lists together.
 */
package com.selredex.ui.codriver.model;

import android.support.v4.util.Pair;

import com.selredex.models.driver.TinyDriver;
import com.selredex.mvp.MvpModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nullable;

public interface CoDriverModel extends MvpModel {
    void setSelectedCoDriver(@Nullable TinyDriver coDriver);
    @Nullable
    TinyDriver getSelectedCoDriver();
    Completable addCoDriverToRecent(TinyDriver coDriver);
    /**
     * The pair's first list is the context co-drivers and its second the recent ones.
     */
    Single<Pair<List<TinyDriver>,List<TinyDriver>>> fetchCoDrivers();
}
