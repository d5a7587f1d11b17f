/*
 * Creates presenters from two providers. get and provideInstance take a fresh value from each
 * provider and call the constructor, so each call builds a new presenter unless the caller caches
 * it. create wraps the providers in a factory, and newFileCommentPresenter builds one straight
 * from given instances.
 */
package com.selredex.ui.transfer.comment;

import com.selredex.repositories.fmsca.report.FmscaReportRepository;
import com.selredex.ui.roadside.model.RoadReviewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileCommentPresenter_Factory implements Factory<FileCommentPresenter> {
    private final Provider<RoadReviewModel> reviewModelProvider;

    private final Provider<FmscaReportRepository> fmscaReportRepositoryProvider;

    public FileCommentPresenter_Factory(Provider<RoadReviewModel> reviewModelProvider, Provider<FmscaReportRepository> fmscaReportRepositoryProvider) {
        this.reviewModelProvider = reviewModelProvider;
        this.fmscaReportRepositoryProvider = fmscaReportRepositoryProvider;
    }

    @Override
    public FileCommentPresenter get() {
        return provideInstance(reviewModelProvider, fmscaReportRepositoryProvider);
    }

    /**
     * Reads each provider once per call, in constructor argument order.
     */
    public static FileCommentPresenter provideInstance(Provider<RoadReviewModel> reviewModelProvider, Provider<FmscaReportRepository> fmscaReportRepositoryProvider) {
        return new FileCommentPresenter(reviewModelProvider.get(), fmscaReportRepositoryProvider.get());
    }

    public static FileCommentPresenter_Factory create(Provider<RoadReviewModel> reviewModelProvider, Provider<FmscaReportRepository> fmscaReportRepositoryProvider) {
        return new FileCommentPresenter_Factory(reviewModelProvider, fmscaReportRepositoryProvider);
    }

    /**
     * Skips the providers entirely, for callers that already hold both dependencies.
     */
    public static FileCommentPresenter newFileCommentPresenter(RoadReviewModel reviewModel, FmscaReportRepository fmscaReportRepository) {
        return new FileCommentPresenter(reviewModel, fmscaReportRepository);
    }
}
