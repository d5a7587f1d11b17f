/*
 * Drives carrier selection. On each view attach it loads the driver activities, turns them into
 * spinner items and hands them to the view, showing the loader while the request runs. The view
 * reports choices through onCarrierSelected and clearSelectedCarrier. activateDriverActivity sends
 * the remembered choice and opens the dashboard on success. View calls go through processCommand,
 * and subscriptions are registered through addDisposable.
 */
package com.selredex.ui.carrier.select;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.TinyDriverActivity;
import com.selredex.ui.carrier.select.adapter.CarrierItemDH;
import com.selredex.utils.RxUtils;

import io.reactivex.SingleTransformer;

import java.util.List;

import javax.inject.Inject;

@ContextScope
public final class SelectCarrierPresenter extends SelectCarrierContract.Presenter {

    private final SelectCarrierContract.Model selectCarrierModel;
    private final SingleTransformer<List<TinyDriverActivity>, List<CarrierItemDH>> singleTransformer;

    /**
     * The carrier currently picked in the spinner. Null means none, which blocks activation.
     */
    private TinyDriverActivity selectedCarrierActivity;

    @Inject
    SelectCarrierPresenter(SelectCarrierContract.Model selectCarrierModel,
                           SingleTransformer<List<TinyDriverActivity>, List<CarrierItemDH>> singleTransformer) {
        this.selectCarrierModel = selectCarrierModel;
        this.singleTransformer = singleTransformer;
    }

    @Override
    protected void onMvpViewAttach(boolean firstAttach) {
        // Runs on every attach whatever firstAttach is, so reattaching reloads the list, though
        // the model may answer from its cache. doOnSubscribe shows the loader once the request is
        // subscribed, and both result branches hide it.
        addDisposable(selectCarrierModel.fetchMyTinyDriverActivities()
                .doOnSubscribe(disposable -> processCommand(() -> getView().showLoading()))
                .compose(singleTransformer)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(carrierItems -> processCommand(() -> {
                    // The loader is hidden before the list is filled, as in the error branch, so
                    // it does not stay up after the request ends.
                    getView().hideLoading();
                    getView().fillCarriers(carrierItems);
                }), throwable -> processCommand(() -> {
                    getView().hideLoading();
                    // Shows the raw throwable message. Repository failures do not arrive here,
                    // because the model turns them into an empty list.
                    getView().showError(throwable.getMessage());
                })));
    }

    @Override
    void onCarrierSelected(TinyDriverActivity data) {
        this.selectedCarrierActivity = data;
    }

    @Override
    void clearSelectedCarrier() {
        this.selectedCarrierActivity = null;
    }

    @Override
    void activateDriverActivity() {
        // Guards against pressing Continue with nothing chosen: no request is made, and only the
        // prompt message is shown.
        if (selectedCarrierActivity == null) {
            processCommand(() -> getView().showError("Choose carrier"));
        } else {
            // The model stores the activation before completing, so startDashboard runs after the
            // choice is saved.
            addDisposable(selectCarrierModel.activateDriverActivity(selectedCarrierActivity)
                    .doOnSubscribe(disposable -> processCommand(() -> getView().showLoading()))
                    .compose(RxUtils.applyCompletableAsyncSchedulers())
                    .subscribe(() -> processCommand(() -> {
                                getView().hideLoading();
                                getView().startDashboard();
                            }),
                            throwable -> processCommand(() -> {
                                getView().hideLoading();
                                // On failure the selection is kept, so the user can press Continue
                                // again.
                                getView().showError(throwable.getMessage());
                            })));
        }
    }
}
