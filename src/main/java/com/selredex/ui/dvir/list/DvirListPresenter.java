package com.selredex.ui.dvir.list;

import android.text.TextUtils;

import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.inspection.TinyInspection;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.dvir.model.InspectionModel;
import com.selredex.utils.RxUtils;
import com.selredex.utils.rx.RxQuery;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Lists the day's inspections, refreshed whenever the stored inspections change, and deletes them.
 */
@ContextScope
public class DvirListPresenter extends BasePresenter<DvirListView> {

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
        // The earlier subscription is dropped first, so calling this again, even for another date,
        // leaves only one live query.
        removeDisposable(inspectionsDisposable);
        // switchMapSingle drops a load that is still running when a newer change arrives, so an
        // older list never overwrites a newer one.
        inspectionsDisposable = RxQuery.observable(inspectionModel.getInspectionDataList())
                .switchMapSingle(changed -> inspectionModel.getInspections(date))
                .compose(RxUtils.applyAsyncSchedulers())
                .subscribe(list -> processCommand(() -> getView().showInspections(list)), Timber::e);
        addDisposable(inspectionsDisposable);
    }

    /**
     * A report the server has (it has a server id) is deleted there, then marked deleted; if the
     * server delete fails, InspectionModel clears the flag again and the report stays in the list.
     * A report never sent is only marked deleted.
     */
    void deleteInspection(TinyInspection inspection, DateTime date) {
        Completable delete = TextUtils.isEmpty(inspection.getServerId())
                ? inspectionModel.setIsInspectionDeleted(inspection.getId(), true)
                : inspectionModel.deleteInspection(inspection);
        // Delete errors are logged and swallowed, so the list is reloaded either way.
        addDisposable(delete
                .doOnError(Timber::e)
                .onErrorComplete()
                .andThen(inspectionModel.getInspections(date))
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(list -> processCommand(() -> getView().showInspections(list)), Timber::e));
    }

    @Override
    public void detachView() {
        super.detachView();
        // The live query ends on detach, so observeInspections must be called again after the view
        // reattaches.
        removeDisposable(inspectionsDisposable);
    }
}
