package com.selredex.ui.dvir.list;

import android.text.TextUtils;

import com.selredex.di.scopes.ContextScope;
import com.selredex.mvp.MvpView;
import com.selredex.repositories.inspection.TinyInspection;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.dvir.model.InspectionModel;
import com.selredex.utils.RxUtils;
import com.selredex.utils.rx.RxQuery;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Lists the day's inspections, newest first, refreshed whenever the stored inspections change, and
 * deletes them.
 */
@ContextScope
public class DvirListPresenter extends BasePresenter<DvirListPresenter.DvirListView> {

    public interface DvirListView extends MvpView<DvirListPresenter> {

        void showInspections(List<TinyInspection> inspections);
    }

    private final InspectionModel inspectionModel;
    private Disposable inspectionsDisposable;

    @Inject
    DvirListPresenter(InspectionModel inspectionModel) {
        this.inspectionModel = inspectionModel;
    }

    /**
     * Loads the day's list now and again on every change of the stored inspections.
     */
    void observeInspections(DateTime date) {
        removeDisposable(inspectionsDisposable);
        inspectionsDisposable = RxQuery.observable(inspectionModel.getInspectionDataList())
                .switchMapSingle(changed -> inspectionModel.getInspections(date))
                .map(this::sortNewestFirst)
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(list -> processCommand(() -> getView().showInspections(list)), Timber::e);
        addDisposable(inspectionsDisposable);
    }

    /**
     * A report the server has (it has a server id) is deleted there first; if that fails it is only
     * marked deleted, and the next sync deletes it. A report never sent is just removed.
     */
    void deleteInspection(TinyInspection inspection, DateTime date) {
        Completable delete = TextUtils.isEmpty(inspection.getServerId())
                ? inspectionModel.setIsInspectionDeleted(inspection.getId(), true)
                : inspectionModel.deleteInspection(inspection);
        addDisposable(delete
                .doOnError(Timber::e)
                .onErrorComplete()
                .andThen(inspectionModel.getInspections(date))
                .map(this::sortNewestFirst)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(list -> processCommand(() -> getView().showInspections(list)), Timber::e));
    }

    private List<TinyInspection> sortNewestFirst(List<TinyInspection> inspections) {
        List<TinyInspection> sorted = new ArrayList<>(inspections);
        Collections.sort(sorted, (first, second) -> second.getDateTime().compareTo(first.getDateTime()));
        return sorted;
    }

    @Override
    public void detachView() {
        super.detachView();
        removeDisposable(inspectionsDisposable);
    }
}
