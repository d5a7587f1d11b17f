/*
 * Gathers road-review data for each day of the requested range, one fetch per day, and passes the
 * combined list to the report repository to write a file. The view then receives either the
 * written File or a message that carries the error text. The chain is registered through
 * addDisposable.
 */
package com.selredex.ui.transfer.download_local;

import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.fmsca.report.FmscaReportRepository;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.roadside.model.RoadReviewModel;
import com.selredex.utils.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Builds the output file for the selected days and keeps it on the device.
 */
@ContextScope
public class DownloadLocalPresenter extends BasePresenter<DownloadLocalView> {

    private final RoadReviewModel reviewModel;
    private final FmscaReportRepository fmscaReportRepository;

    @Inject
    DownloadLocalPresenter(RoadReviewModel reviewModel,
                           FmscaReportRepository fmscaReportRepository) {
        this.reviewModel = reviewModel;
        this.fmscaReportRepository = fmscaReportRepository;
    }

    /**
     * Every day from minimumDate to maximumDate, both included.
     */
    final void saveFile(DateTime minimumDate, DateTime maximumDate) {
        List<DateTime> dateList = new ArrayList<>();
        // Walks back from maximumDate one day at a time while the date is not before minimumDate,
        // comparing full instants. For the 1st to the 3rd at the same time of day this yields the
        // 3rd, 2nd and 1st; a minimum later than the maximum yields an empty list.
        for (DateTime date = maximumDate; !date.isBefore(minimumDate); date = date.minusDays(1)) {
            dateList.add(date);
        }
        // toList waits for every day's fetch and collects results in emission order, which
        // flatMapSingle does not tie to date order. A single failed fetch fails the whole chain
        // and goes to the error branch.
        addDisposable(Observable.fromIterable(dateList).flatMapSingle(reviewModel::fetchRoadReviewData)
                .toList().flatMap(roadData -> fmscaReportRepository.createFileReportAsync(roadData, ""))
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(file -> processCommand(() -> getView().onFileSaved(file)), e -> {
                    Timber.e(e);
                    processCommand(() -> getView().showMessage("Report file create error: " + e.getMessage()));
                }));
    }
}
