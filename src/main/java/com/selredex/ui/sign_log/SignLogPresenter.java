/*
 * Drives the signature screen through two one-shot Rx chains, each registered through
 * addDisposable. Loading reads a stored Signature, decodes its data into a bitmap and hands the
 * bitmap to the view; a failure is only logged, so the view keeps whatever it already showed.
 * Saving runs the model steps strictly in sequence, so the record stored locally is the one
 * returned by creation.
 */
package com.selredex.ui.sign_log;

import android.graphics.Bitmap;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.user.Signature;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.sign_log.model.SignLogModel;
import com.selredex.utils.RxUtils;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Shows the signature the screen was started with and saves a newly drawn one: the bitmap is
 * encoded to Base64, created on the server, stored locally, and its id goes back to the view.
 */
@ContextScope
public final class SignLogPresenter extends SignLogContract.Presenter {

    private final DriverContextModel driverContextModel;
    private final SignLogModel signLogModel;

    @Inject
    SignLogPresenter(DriverContextModel driverContextModel, SignLogModel signLogModel) {
        this.driverContextModel = driverContextModel;
        this.signLogModel = signLogModel;
    }

    @Override
    void loadSignature(long signatureId) {
        // Errors from fetching or decoding reach only Timber, so on this path the view gets no
        // failure callback.
        addDisposable(signLogModel.getSignature(signatureId)
                .map(Signature::getData)
                .map(RxUtils.convertBase64ToBitmap())
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(bitmap -> processCommand(() -> getView().showSignature(bitmap)), Timber::e));
    }

    @Override
    void saveSignature(Bitmap bitmap) {
        addDisposable(signLogModel.saveSignature(bitmap)
                .map(base64Data -> {
                    Signature signature = new Signature();
                    signature.setData(base64Data);
                    long driverId = signLogModel.getDriverIdFromPref();
                    // A preference value of 0 falls back to the context model. For example, a
                    // preference value of 0 with a context driver of 12 gives 12, while a
                    // preference value of 7 is used as it is.
                    signature.setDriverId(driverId != 0 ? driverId : driverContextModel.getDriverId());
                    return signature;
                })
                .flatMap(signLogModel::createSignature)
                .flatMap(signLogModel::storeSignatureLocal)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(
                        signature -> processCommand(() -> getView().onSignatureResultReady(signature.getId())),
                        e -> {
                            // A failure in encoding, creating or storing lands here, so the view
                            // gets one failure callback whichever step failed.
                            Timber.e(e, "saveSignature | FAIL");
                            processCommand(() -> getView().onSignatureResultFailed());
                        }));
    }
}
