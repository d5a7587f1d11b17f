/*
 * Loads the driver's activity context through the model and, on success, starts the background
 * upload, sync and alert work through AppHelper before sending the view to the dashboard. The
 * loader is shown before the request and hidden on every outcome the error actions cover. Failures
 * pass through a chain of error handlers built for each fetch: APK-version, then driver-activity,
 * then unauthorized, then a default handler. Each handler has its own view action: an update
 * dialog, the carrier selector, a not-activated dialog, or a failed-login message.
 */
package com.selredex.ui.driver_activity;

import com.selredex.app.AppHelper;
import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.inspection.InspectionRepository;
import com.selredex.ui.base.error_handler.Consumer;
import com.selredex.ui.base.error_handler.DefaultErrorHandler;
import com.selredex.ui.base.error_handler.ErrorHandler;
import com.selredex.ui.login.response_handler.ApkVersionErrorHandler;
import com.selredex.ui.login.response_handler.DriverActivityErrorHandler;
import com.selredex.ui.login.response_handler.UnauthorizedErrorHandler;
import com.selredex.utils.RxUtils;

import javax.inject.Inject;

@ContextScope
final class DriverActivityContextLoaderPresenter extends DriverActivityContextLoaderContract.Presenter {

	private final DriverActivityContextLoaderModel driverActivityContextLoaderModel;
	private final AppHelper appHelper;
	private final EventRepository eventRepository;
	private final InspectionRepository inspectionRepository;

	@Inject
	DriverActivityContextLoaderPresenter(DriverActivityContextLoaderModel driverActivityContextLoaderModel,
	                                     AppHelper appHelper,
	                                     EventRepository eventRepository,
	                                     InspectionRepository inspectionRepository) {
		this.driverActivityContextLoaderModel = driverActivityContextLoaderModel;
		this.appHelper = appHelper;
		this.eventRepository = eventRepository;
		this.inspectionRepository = inspectionRepository;
	}

	@Override
	void fetchDriverActivityContext() {
		// The arguments (true, false) show the loader before the request starts; the success path
		// and three of the error actions later hide it with changeLoaderVisibility(false).
		processCommand(() -> getView().changeLoaderVisibility(true, false));
		// The handler chain is built before subscribing, so each fetch gets its own chain, and the
		// error lambda below uses that captured instance.
		ErrorHandler errorHandler = getErrorHandler();
		// The subscription goes to addDisposable, and RxUtils supplies the retry policy and the
		// async schedulers; an error reaches the handler chain only after the retry policy gives
		// up.
		addDisposable(driverActivityContextLoaderModel.fetchDriverActivityContext()
				.retryWhen(RxUtils.getRetryWithDelayFunction(1, 3000))
				.compose(RxUtils.applyCompletableAsyncSchedulers())
				.subscribe(() -> {
					appHelper.emmitLoginEvent(eventRepository);
					appHelper.startDriverLocationUploading(eventRepository);
					// Cloud upload is started only when AppHelper reports it is not running, so
					// repeated successful fetches do not start it twice.
					if (!appHelper.isEventDataCloudUpload()) {
						appHelper.startEventDataCloudUpload(eventRepository);
					}

					// The same guard as above applies to sync-point uploading; driver location
					// uploading, DVIR sync and violation alerts are started on every success
					// without a check.
					if (!appHelper.isSyncPointUploadingStarted()) {
						appHelper.startSyncPointUploading(eventRepository);
					}

					appHelper.startSynchronizationForDvir(inspectionRepository);
					appHelper.startObserveViolationAlerts();
					// The loader is hidden before the dashboard is started, and both run in the
					// same command.
					processCommand(() -> {
						getView().changeLoaderVisibility(false);
						getView().startDashboard();
					});
				}, throwable -> errorHandler.handleException(throwable)));
	}

	/**
	 * These field initializers run during construction, so the actions exist before
	 * fetchDriverActivityContext can build a handler chain that uses them.
	 */
	private final Consumer<Throwable> showUpdateApkDialogAction = e -> {
		processCommand(() -> getView().changeLoaderVisibility(false));
		processCommand(() -> getView().showUpdateApkDialog());
	};

	private final Consumer<Throwable> showAccountNotActivated = e -> {
		processCommand(() -> getView().changeLoaderVisibility(false));
		processCommand(() -> getView().showNotActivatedDialog());
	};

	private final Consumer<Throwable> selectActiveDriverActivityAction = e -> {
		processCommand(() -> getView().changeLoaderVisibility(false));
		processCommand(() -> getView().startCarrierSelector());
	};

	private final Consumer<String> showErrorMessageAction = s -> {
		processCommand(() -> getView().failedLogin(s));
	};

	/**
	 * Order matters: the chain is entered at the APK-version handler, and each setSuccessor call
	 * links the next one, so the default handler is last.
	 */
	private ErrorHandler getErrorHandler() {
		ErrorHandler updaterApp = new ApkVersionErrorHandler(showUpdateApkDialogAction);
		ErrorHandler driverActivityErrorHandler = new DriverActivityErrorHandler(selectActiveDriverActivityAction);
		ErrorHandler unauthorizedHandler = new UnauthorizedErrorHandler(showAccountNotActivated);
		ErrorHandler defaultHandler = new DefaultErrorHandler(showErrorMessageAction);

		updaterApp.setSuccessor(driverActivityErrorHandler);
		driverActivityErrorHandler.setSuccessor(unauthorizedHandler);
		unauthorizedHandler.setSuccessor(defaultHandler);
		return updaterApp;
	}
}
