/*
 * Builds a report file for a date range and sends it, reporting progress back to the view.
 * setStartEndDate must run before getFileToSend, which fetches road review data for each day of
 * the range, turns it into a file and passes it to the view's onFileReady. The view then calls
 * uploadFileToCloud or uploadFileByEmailAsync. The email path gets a submission id and polls its
 * status every five seconds for up to three minutes. Every view call goes through processCommand,
 * and every subscription is added with addDisposable.
 */
package com.selredex.ui.transfer.comment;

import android.text.TextUtils;

import com.selredex.di.scopes.ContextScope;
import com.selredex.models.FMCSAUploadResponse;
import com.selredex.repositories.fmsca.report.FmscaReportRepository;
import com.selredex.ui.base.BasePresenter;
import com.selredex.ui.roadside.model.RoadReviewModel;
import com.selredex.utils.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

@ContextScope
public class FileCommentPresenter extends BasePresenter<FileCommentView> {

    /**
     * Texts for the email path, shown through showEmailUploadStatus while sending, while waiting
     * on the status poll, and when the first send fails.
     */
    private final String ReportSendingEmail = "Sending report to FMCSA over e-mail...";
    private final String ReportSentWaitingEmail = "Report sent. Waiting for FMCSA response...\nIt could take up to 3 minutes.";
    private final String ReportFailedEmail = "Report sending failed.\nPlease try another send method.";

    /**
     * Final email results; the WithComment forms fill %s with the comment and are used only when
     * the comment is not empty.
     */
    private final String SuccessResultWithComment = "Report with comment \"%s\" send successfully.";
    private final String SuccessResultNoComment = "Report send successfully.";
    private final String FailedResultWithComment = "Report with comment \"%s\" send failed.\nPlease try another send method.";
    private final String FailedResultNoComment = "Report send failed.\nPlease try another send method.";

    private final RoadReviewModel reviewModel;
    private final FmscaReportRepository fmscaReportRepository;

    private DateTime minimumDate;
    private DateTime maximumDate;

    @Inject
    FileCommentPresenter(RoadReviewModel reviewModel,
                         FmscaReportRepository fmscaReportRepository) {
        this.reviewModel = reviewModel;
        this.fmscaReportRepository = fmscaReportRepository;
    }

    final void getFileToSend(String comment) {

        // The list runs from the latest day back to the earliest. If maximumDate is exactly three
        // days after minimumDate, the loop adds maximumDate and the two days before it, then stops
        // when startDate equals minimumDate. The add after the loop puts in that last day, giving
        // four entries. An empty range, or a maximum before the minimum, still yields one entry.
        DateTime startDate = maximumDate;
        DateTime endDate = minimumDate;

        List<DateTime> dateList = new ArrayList<>();

        while (startDate.isAfter(endDate)) {
            dateList.add(startDate);
            startDate = startDate.minusDays(1);
        }
        dateList.add(startDate);

        // Each day is fetched as its own Single, the results are collected into one list, and the
        // repository builds the file from that list and the comment. A failure in any fetch or in
        // the build ends in the error message instead of onFileReady.
        addDisposable(Observable.fromIterable(dateList).flatMapSingle(reviewModel::fetchRoadReviewData)
                .toList().flatMap(roadData -> fmscaReportRepository.createFileReportAsync(roadData, comment))
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(file -> processCommand(() -> getView().onFileReady(file)), e -> {
                    Timber.e(e);
                    processCommand(() -> getView().showMessage("Report file create error: " + e.getMessage()));
                }));
    }

    final void setStartEndDate(DateTime minimumDate, DateTime maximumDate) {
        this.minimumDate = minimumDate;
        this.maximumDate = maximumDate;
    }

    void uploadFileToCloud(String comment, File file) {
        addDisposable(fmscaReportRepository.uploadFileToCloud(file, comment)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(response -> {
                    // Any status other than error, compared without case, counts as success; a
                    // thrown error is shown the same way as an error status.
                    if (response.getStatus().equalsIgnoreCase("error")) {
                        processCommand(() -> {
                            getView().changeLoaderVisibility(false);
                            getView().showErrorUpload();
                        });
                    } else {
                        processCommand(() -> {
                            getView().changeLoaderVisibility(false);
                            getView().showSuccessUpload();
                        });
                    }
                }, e -> {
                    Timber.e(e);
                    processCommand(() -> {
                        getView().changeLoaderVisibility(false);
                        getView().showErrorUpload();
                    });
                }));
    }

    @Deprecated
    public void uploadFileByEmail(String comment, File file) {
        addDisposable(fmscaReportRepository.uploadFileByEmail(file, comment)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(response -> {
                    if (response.getStatus().equalsIgnoreCase("error")) {
                        processCommand(() -> {
                            getView().changeLoaderVisibility(false);
                            getView().showErrorUpload();
                        });
                    } else {
                        processCommand(() -> {
                            getView().changeLoaderVisibility(false);
                            getView().showSuccessUpload();
                        });
                    }
                }, e -> {
                    Timber.e(e);
                    processCommand(() -> {
                        getView().changeLoaderVisibility(false);
                        getView().showErrorUpload();
                    });
                }));
    }

    public void uploadFileByEmailAsync(String comment, File file) {
        // The sending text shows before the request starts; a failed request shows the failed text
        // and then showErrorUpload, which offers Resend.
        processCommand(() -> getView().showEmailUploadStatus(ReportSendingEmail));
        addDisposable(fmscaReportRepository.uploadFileByEmailAsync(file, comment)
                .compose(RxUtils.applySingleAsyncSchedulers())
                .subscribe(submissionRequestId -> {
                    Timber.d("submissionRequestId = %s", submissionRequestId);
                    // Polling starts before the waiting text is shown, and it disables the
                    // positive button until showSuccessUpload or showErrorUpload enables it again.
                    scheduleEmailUploadStatusCheck(submissionRequestId, comment);
                    processCommand(() -> {
                        getView().changeLoaderVisibility(false);
                        getView().showEmailUploadStatus(ReportSentWaitingEmail);
                    });
                }, e -> {
                    Timber.e(e);
                    processCommand(() -> {
                        getView().changeLoaderVisibility(false);
                        getView().showEmailUploadStatus(ReportFailedEmail);
                        getView().showErrorUpload();
                    });
                }));
    }

    private void scheduleEmailUploadStatusCheck(String submissionRequestId, String comment) {

        final long startTimeInMillis = System.currentTimeMillis();
        // 180000 ms, checked at the start of each poll rather than by a timer.
        final long totalCheckTime = 1000 * 60 * 3; // 3 min

        processCommand(() -> getView().setPositiveButtonEnabled(false));

        CompositeDisposable disposeAfter = new CompositeDisposable();

        disposeAfter.add(Flowable.<EmailUploadStatusHolder>create(emitter -> {
            Disposable disposable = Observable.fromCallable(() -> {
                // Each repeat runs this callable again, so action is 1 while under three minutes
                // and -1 once past it; at 181000 ms elapsed it yields -1.
                return System.currentTimeMillis() - startTimeInMillis > totalCheckTime
                        ? -1 : 1;
            })
                    .flatMapSingle(action -> fmscaReportRepository.checkEmailUploadStatus(submissionRequestId)
                            .map(response -> new EmailUploadStatusHolder(-1, response))
                            .onErrorResumeNext(Single.just(new EmailUploadStatusHolder(action, null))))
                    .compose(RxUtils.<EmailUploadStatusHolder>applyAsyncSchedulers())
                    .repeatWhen(ob -> ob.delay(5, TimeUnit.SECONDS))
                    .subscribe(emitter::onNext, emitter::onError);
            // Disposing the outer flowable through disposeAfter also disposes this inner polling
            // chain.
            emitter.setDisposable(disposable);
        }, BackpressureStrategy.BUFFER)
                .subscribe(emailUploadStatus -> {
                    if (emailUploadStatus.response != null) {
                        if (emailUploadStatus.response.getStatus().equalsIgnoreCase("error")) {
                            showFailedEmailUploadStatus(comment);
                        } else {
                            showSuccessEmailUploadStatus(comment);
                        }
                        disposeEmailUploadStatusCheck(disposeAfter);
                    } else if (emailUploadStatus.action == 1) {
                        processCommand(() -> getView().showEmailUploadStatus(ReportSentWaitingEmail));
                    } else if (emailUploadStatus.action == -1) {
                        showFailedEmailUploadStatus(comment);
                        disposeEmailUploadStatusCheck(disposeAfter);
                    }
                }, Timber::e));
        // Also added with addDisposable, so polling can be stopped together with the other
        // subscriptions, not only by a final result.
        addDisposable(disposeAfter);
    }

    private void showSuccessEmailUploadStatus(String comment) {
        processCommand(() -> {
            getView().showEmailUploadStatus(TextUtils.isEmpty(comment)
                    ? SuccessResultNoComment
                    : String.format(SuccessResultWithComment, comment));
            getView().showSuccessUpload();
        });
    }

    private void showFailedEmailUploadStatus(String comment) {
        processCommand(() -> {
            getView().showEmailUploadStatus(TextUtils.isEmpty(comment)
                    ? FailedResultNoComment
                    : String.format(FailedResultWithComment, comment));
            getView().showErrorUpload();
        });
    }

    private void disposeEmailUploadStatusCheck(CompositeDisposable disposable) {
        if (!disposable.isDisposed())
            disposable.dispose();
    }

    /**
     * Result of one poll: action is -1 or 1 as set above, and response is null when the status
     * check failed.
     */
    static final class EmailUploadStatusHolder {
        public final int action;
        public final FMCSAUploadResponse response;

        private EmailUploadStatusHolder(int action, FMCSAUploadResponse response) {
            this.action = action;
            this.response = response;
        }
    }
}
