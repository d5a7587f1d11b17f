/*
 * Each time a view attaches, the driver's name and license are shown at once from the context
 * model. The user record and the stored signature are fetched asynchronously and pushed to the
 * view when they arrive. Every view call is wrapped in processCommand, and addDisposable keeps
 * each subscription so it can be disposed with the presenter. A failed user fetch is logged and
 * shown as an error, while a failed signature fetch is only logged at debug level.
 */
package com.selredex.ui.settings.account;

import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.di.scopes.ContextScope;
import com.selredex.models.driver.Driver;
import com.selredex.models.user.Signature;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.user.UserRepository;
import com.selredex.ui.base.BasePresenter;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.RxUtils;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Shows the user's and driver's details and the driver's default signature; a new signature drawn
 * on SignatureActivity becomes the default on the server.
 */
@ContextScope
public class AccountPresenter extends BasePresenter<AccountView> {

    private final UserRepository userRepository;
    private final AuthPreferences authPreferences;
    private final DriverRepository driverRepository;
    private final DriverContextModel driverContextModel;

    @Inject
    AccountPresenter(UserRepository userRepository, AuthPreferences authPreferences,
                     DriverRepository driverRepository, DriverContextModel driverContextModel) {
        this.userRepository = userRepository;
        this.authPreferences = authPreferences;
        this.driverRepository = driverRepository;
        this.driverContextModel = driverContextModel;
    }

    @Override
    protected void onMvpViewAttach(boolean firstTimeAttach) {
        // getDriver must return a driver here, or the next line throws. The shown name is the
        // first and last name joined by one space.
        Driver driver = driverContextModel.getDriver();
        processCommand(() -> getView().showDriver(driver.getFirstName() + " " + driver.getLastName(), driver.getLicenseNumber()));
        // The user is fetched again on every attach, whether or not it is the first. Only a null
        // username is replaced by the stored login from AuthPreferences; an empty one is shown as
        // it is.
        addDisposable(userRepository.fetchUser()
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(user -> processCommand(() -> getView().showUser(
                        user.getUsername() != null ? user.getUsername() : authPreferences.getLogin(), user.getEmail(), user.getPhone())),
                        this::onError));
        // A signature without data is filtered out, so the Maybe completes empty and nothing is
        // shown. Any error on this chain is only logged at debug level and never reaches the view.
        addDisposable(driverRepository.fetchSignature()
                .filter(signature -> signature.getData() != null)
                .map(Signature::getData)
                .map(RxUtils.convertBase64ToBitmap())
                .compose(RxUtils.applyMaybeAsyncSchedulers())
                .subscribe(bitmap -> processCommand(() -> getView().showSignature(bitmap)), Timber::d));
    }

    /**
     * The signature SignatureActivity stored locally is uploaded and made the driver's default.
     */
    void onSignatureCreated(long signatureId) {
        // Reads the signature stored locally under the given id, uploads it as the driver's
        // signature and shows the image data the upload returns. If that data is null, RxJava's
        // map rejects the null and the chain fails. That failure, or a failed read or upload, goes
        // to onError.
        Disposable disposable = driverRepository.retrieveSignatureLocal(signatureId)
                .flatMap(driverRepository::updateDriverSignature)
                .map(Signature::getData)
                .map(RxUtils.convertBase64ToBitmap())
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(bitmap -> processCommand(() -> getView().showSignature(bitmap)), this::onError);
        addDisposable(disposable);
    }

    private void onError(Throwable throwable) {
        // The full throwable is logged, but the view gets only its message, which getMessage can
        // return as null.
        Timber.e(throwable);
        processCommand(() -> getView().showError(throwable.getMessage()));
    }
}
