/*
 * Loads and saves the custom carrier for the current driver activity context. loadCarrier fetches
 * the record asynchronously and caches it. If the fetch fails, it tries to rebuild the record from
 * the locally held context before reporting failure. updateCarrier needs that cached record: it
 * writes the two edited values into it and sends it back only when the record allows changes. On
 * success it replaces the cache with the server's copy and tells the view to exit. Every view call
 * is wrapped in processCommand.
 */
package com.selredex.ui.settings.carrier.custom;

import com.selredex.api.CommonApiService;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.CustomCarrier;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.driver.DriverActivityCustom;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.RxUtils;

import javax.inject.Inject;

import timber.log.Timber;

@ContextScope
public class CustomCarrierPresenter
        extends BasePresenter<CustomCarrierView> {

    private final CommonApiService commonApiService;
    private final DriverContextModel driverContextModel;
    /**
     * Set by loadCarrier, from the server or from the local fallback, and replaced after a
     * successful update. It stays null until a load succeeds, and while it is null updateCarrier
     * only reports a load failure.
     */
    private DriverActivityCustom driverActivityCustomCarrier;

    @Inject
    CustomCarrierPresenter(CommonApiService commonApiService, DriverContextModel driverContextModel) {
        this.commonApiService = commonApiService;
        this.driverContextModel = driverContextModel;
    }

    @Override
    protected void onMvpViewAttach(boolean firstAttach) {

    }

    void loadCarrier() {
        DriverActivityContext driverActivityContext =
                driverContextModel.getDriverActivityContext();
        // Without a context there is no id to fetch, so the view gets no callback at all.
        if (driverActivityContext == null) {
            return;
        }
        addDisposable(commonApiService.getDriverActivityCustom(driverActivityContext.getId())
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(driverActivityCustomCarrier -> {
                    CustomCarrierPresenter.this.driverActivityCustomCarrier = driverActivityCustomCarrier;
                    // A record without a carrier leaves the fields untouched, but the permission
                    // result is still sent.
                    if (driverActivityCustomCarrier.customCarrier != null) {
                        processCommand(() -> {
                            getView().onCarrierLoaded(driverActivityCustomCarrier.customCarrier);
                        });
                    }
                    processCommand(() -> {
                        getView().userCanChangeCustomCarrier(driverActivityCustomCarrier.driverCanChangeCustomCarrier);
                    });
                }, e -> {
                    // On error the permission comes from the local context. It is applied whether
                    // or not the fallback below finds carrier data.
                    processCommand(() -> {
                        getView().userCanChangeCustomCarrier(driverActivityContext.isDriverCanChangeCustomCarrier());
                    });
                    if (driverActivityContext.getCustomCarrier() != null) {
                        // Fall back to the carrier data held in the local driver context
                        DriverActivityCustom driverActivityCustom = new DriverActivityCustom();
                        // The cache is assigned before its fields are filled; this is the same
                        // object that updateCarrier later edits and sends.
                        CustomCarrierPresenter.this.driverActivityCustomCarrier = driverActivityCustom;
                        driverActivityCustom.version = driverActivityContext.getVersion();
                        driverActivityCustom.active = driverActivityContext.isActive();
                        driverActivityCustom.customCarrier = driverActivityContext.getCustomCarrier();
                        driverActivityCustom.driverId = driverActivityContext.getDriverId();
                        driverActivityCustom.homeTerminalId = driverActivityContext.getHomeTerminalId();
                        driverActivityCustom.id = driverActivityContext.getId();
                        driverActivityCustom.driverCanChangeCustomCarrier = driverActivityContext.isDriverCanChangeCustomCarrier();
                        processCommand(() -> {
                            getView().onCarrierLoaded(driverActivityContext.getCustomCarrier());
                        });
                    } else {
                        // With no local carrier, the cache is not assigned, so after a failed
                        // first load it stays null and a later save reports failure.
                        processCommand(() -> {
                            getView().onLoadFailed();
                        });
                        Timber.d(e.getMessage());
                    }
                }));
    }

    final void updateCarrier(String carrierName, String dotNumber) {
        if (driverActivityCustomCarrier == null) {
            processCommand(() -> {
                getView().onLoadFailed();
            });
            return;
        }
        // A record loaded without a carrier gets a new one, so the entered values have somewhere
        // to go.
        if (driverActivityCustomCarrier.customCarrier == null) {
            this.driverActivityCustomCarrier.customCarrier = new CustomCarrier();
        }
        // The values are written into the cached record before the permission check, so they stay
        // in the cache even when no request is sent.
        driverActivityCustomCarrier.customCarrier.setCompanyName(carrierName);
        driverActivityCustomCarrier.customCarrier.setUsDotNumber(dotNumber);
        // When changes are not allowed, nothing is sent and the view gets no callback.
        if (driverActivityCustomCarrier.driverCanChangeCustomCarrier) {
            // The lambda parameter below has the same name as the field, so the lambda's view
            // commands read the server's response, not the cache.
            addDisposable(commonApiService.updateDriverActivity(driverActivityCustomCarrier.id, driverActivityCustomCarrier)
                    .compose(RxUtils.applySingleAsyncSchedulers())
                    .subscribe(driverActivityCustomCarrier -> {
                        processCommand(() -> {
                            getView().userCanChangeCustomCarrier(driverActivityCustomCarrier.driverCanChangeCustomCarrier);
                        });
                        processCommand(() -> {
                            getView().onCarrierLoaded(driverActivityCustomCarrier.customCarrier);
                        });
                        processCommand(() -> {
                            getView().exit();
                        });
                        // The response replaces the cache only after the three view commands have
                        // been issued.
                        CustomCarrierPresenter.this.driverActivityCustomCarrier = driverActivityCustomCarrier;
                    }, e -> {
                        processCommand(() -> {
                            getView().onLoadFailed();
                        });
                        Timber.d(e.getMessage());
                    }));
        }
    }

    /**
     * Returns true when both fields are filled or both are empty, and false when exactly one is
     * filled. matches with an empty pattern is true only for the empty string. So "123" with "ABC"
     * gives true, "" with "" gives true, and "123" with "" gives false. Whitespace counts as
     * content.
     */
    boolean checkFields(String dotNumber, String companyName) {
        if (!dotNumber.matches("") && !companyName.matches("")) {
            return true;
        } else return dotNumber.matches("") && companyName.matches("");
    }
}
