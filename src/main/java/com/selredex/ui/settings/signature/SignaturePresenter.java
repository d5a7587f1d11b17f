/*
 * Turns a signature bitmap into a stored Signature record. saveSignature encodes the bitmap as
 * Base64 and builds a record whose id follows the highest stored id. It saves that record to the
 * ObjectBox store and reports either the record or a failure back to the view. The subscription is
 * handed to the base presenter through addDisposable.
 */
package com.selredex.ui.settings.signature;

import android.graphics.Bitmap;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.user.Signature;
import com.selredex.models.user.Signature_;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.ui.base.BasePresenter;
import com.selredex.utils.RxUtils;

import io.objectbox.BoxStore;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

@ContextScope
public class SignaturePresenter extends BasePresenter<SignatureView> {

    private final DriverRepository driverRepository;
    private final BoxStore boxStore;

    @Inject
    SignaturePresenter(DriverRepository driverRepository, BoxStore boxStore) {
        this.driverRepository = driverRepository;
        this.boxStore = boxStore;
    }

    /**
     * Package-private. Called by the activity's save with the rendered drawing.
     */
    void saveSignature(Bitmap bitmap) {
        Disposable disposable = Single.just(bitmap)
                .map(RxUtils.convertBitmapToBase64())
                .map(base64Data -> {
                    // Fetches the stored signature with the highest id, or null when the box is
                    // empty. Example: if the latest record has id 7 and version 3, the new record
                    // gets id 8 and version 3; an empty box gives id 0 and version 0.
                    Signature tempSignature = boxStore.boxFor(Signature.class).query()
                            .orderDesc(Signature_.id).build().findFirst();
                    Signature signature = new Signature();
                    signature.setData(base64Data);
                    signature.setId(tempSignature != null ? tempSignature.getId() + 1 : 0);
                    // Ties the record to the current driver. An exception here, like one thrown
                    // anywhere in either map step, goes to the error branch.
                    signature.setDriverId(driverRepository.getDriver().getId());
                    signature.setVersion(tempSignature != null ? tempSignature.getVersion() : 0);
                    // The record is stored before it is emitted, so the view hears of success only
                    // after the put has returned.
                    boxStore.boxFor(Signature.class).put(signature);
                    return signature;
                })
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(
                        signature -> processCommand(() -> getView().onSignatureResultReady(signature)),
                        e -> {
                            // The view is told of the failure first, and then only the exception
                            // message is logged at debug level.
                            processCommand(() -> getView().onSignatureResultFailed());
                            Timber.d(e.getMessage());
                        }
                );
        // Registered with the base presenter together with its other subscriptions.
        addDisposable(disposable);
    }
}
