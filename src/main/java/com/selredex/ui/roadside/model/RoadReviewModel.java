package com.selredex.ui.roadside.model;

import com.selredex.beta.entity.DriveEvent;

import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

/**
 * One day's data for the roadside review and the output file.
 */
public interface RoadReviewModel {

    /**
     * Emits one holder with the data of the given day, or an error.
     */
    Single<RoadReviewDataHolder> fetchRoadReviewData(DateTime dateTime);

    /**
     * Status, login/logout, certification and engine events of the day in time order.
     */
    Single<List<DriveEvent>> joinTogetherAllEvents(RoadReviewDataHolder data);
}
