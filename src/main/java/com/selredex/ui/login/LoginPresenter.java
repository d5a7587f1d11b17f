/*
 * Holds what the user types, reported by the view one change at a time, and turns it into login
 * requests. On first attach it tries a cached login and fills the remembered user name.
 * performLogin sends the credentials through the model with a delayed retry and passes failures
 * through a chain of error handlers. A successful entered login enables location and opens the
 * driver-context loader, while a cached login goes straight to the dashboard.
 */
package com.selredex.ui.login;

import com.selredex.di.scopes.AuthScope;
import com.selredex.ui.base.error_handler.Consumer;
import com.selredex.ui.base.error_handler.DefaultErrorHandler;
import com.selredex.ui.base.error_handler.ErrorHandler;
import com.selredex.ui.login.response_handler.NetworkErrorHandler;
import com.selredex.ui.login.response_handler.UnauthorizedErrorHandler;
import com.selredex.utils.RxUtils;
import com.selredex.utils.android_location.AndroidLocationProvider;

import javax.inject.Inject;

import timber.log.Timber;

@AuthScope
public final class LoginPresenter extends LoginContract.Presenter {

    private final LoginContract.Model authModel;

    /**
     * Null until the view reports a change; LoginData accepts null.
     */
    private String login;

    private String password;

    private boolean isRememberMeChecked = false;

    private final AndroidLocationProvider mAndroidLocationProvider;

    /**
     * Each action below first hides the loader and then shows its own feedback, both through
     * processCommand, like every view call here.
     */
    private final Consumer<Throwable> showAccountNotActivated = e -> {
        processCommand(() -> getView().changeLoaderVisibility(false));
        processCommand(() -> getView().showNotActivatedDialog());
    };

    private final Consumer<String> showErrorMessageAction = message -> {
        processCommand(() -> getView().changeLoaderVisibility(false));
        processCommand(() -> getView().failedLogin(message));
    };

    private final Consumer<Throwable> showNetworkConnectionError = e -> {
        processCommand(() -> getView().changeLoaderVisibility(false));
        processCommand(() -> getView().showNetworkConnectionError());
    };

    @Inject
    LoginPresenter(LoginContract.Model authModel,
            AndroidLocationProvider androidLocationProvider) {
        this.authModel = authModel;
        mAndroidLocationProvider = androidLocationProvider;
    }

    @Override
    protected final void onMvpViewAttach(boolean firstTimeAttach) {
        // Runs only on the first attach, so a later attach does not retry auto-login or overwrite
        // what was typed.
        if (firstTimeAttach) {
            tryToAutoLogin();
            // Runs even when auto-login has started, so the name field is filled in either case.
            setLastCachedLogin();
        }
    }

    private void tryToAutoLogin() {
        // Requires both a cached driver context and tokens; either alone falls back to the manual
        // login form.
        if (authModel.hasCachedDriverContext() && authModel.hasTokens()) {
            skipPerformLogin();
        }
    }

    private void setLastCachedLogin() {
        // The view's setText fires the login watcher, which feeds this name back into setLogin.
        processCommand(() -> getView().setLastCachedLogin(authModel.getRememberedUserName()));
    }

    @Override
    void rememberLoginChanged(boolean isRememberMeChecked) {
        this.isRememberMeChecked = isRememberMeChecked;
    }

    @Override
    void setLogin(String login) {
        this.login = login;
    }

    @Override
    void setPassword(String password) {
        this.password = password;
    }

    @Override
    void performLogin() {
        processCommand(() -> getView().changeLoaderVisibility(true, false));
        // A new handler chain is built on each attempt, and the current field values are captured
        // into LoginData when subscribing.
        final ErrorHandler errorHandler = getErrorHandler();
        // one retry after a 3 second delay
        addDisposable(authModel
                .performLogin(new LoginData(login, password, isRememberMeChecked))
                .retryWhen(RxUtils.getRetryWithDelayFunction(1, 3000))
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(() -> {
                    // Location is enabled and the view updated inside a single command, unlike
                    // skipPerformLogin, which enables location outside processCommand.
                    processCommand(() -> {
                        mAndroidLocationProvider.enable();
                        getView().changeLoaderVisibility(false);
                        getView().showDriverActivityContextLoader();
                    });
                }, errorHandler::handleException));
    }

    /**
     * The unauthorized handler heads the chain and is returned; the successors are linked so that
     * the network handler and then the default handler follow it.
     */
    private ErrorHandler getErrorHandler() {
        final ErrorHandler unauthorizedHandler = new UnauthorizedErrorHandler(showAccountNotActivated);
        final ErrorHandler networkHandler = new NetworkErrorHandler(showNetworkConnectionError);
        final ErrorHandler defaultHandler = new DefaultErrorHandler(showErrorMessageAction);
        unauthorizedHandler.setSuccessor(networkHandler);
        networkHandler.setSuccessor(defaultHandler);
        return unauthorizedHandler;
    }

    @Override
    void forgotPassword() {
        processCommand(() -> getView().gotoPasswordRecovery());
    }

    @Override
    void skipPerformLogin() {
        // This path has no retry and no user-facing error; failures are only logged and the loader
        // hidden, leaving the login form usable.
        processCommand(() -> getView().changeLoaderVisibility(true, false));
        addDisposable(authModel.performCachedLogin()
                .compose(RxUtils.applyCompletableAsyncSchedulers())
                .subscribe(() -> {
                    // Location is enabled before the view is told to hide the loader and open the
                    // dashboard.
                    mAndroidLocationProvider.enable();
                    processCommand(() -> getView().changeLoaderVisibility(false));
                    processCommand(() -> getView().startDashboard());
                }, e -> {
                    processCommand(() -> getView().changeLoaderVisibility(false));
                    Timber.e(e);
                }));
    }
}
