/*
 * Builds DownloadLocalPresenter for Dagger: each get() asks both providers for instances and
 * builds a new presenter, and the factory caches nothing itself. It sits in the presenter's
 * package, which lets it call the package-private constructor.
 */
package com.selredex.ui.transfer.download_local;

import com.selredex.repositories.fmsca.report.FmscaReportRepository;
import com.selredex.ui.roadside.model.RoadReviewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadLocalPresenter_Factory implements Factory<DownloadLocalPresenter> {
  private final Provider<RoadReviewModel> reviewModelProvider;

  private final Provider<FmscaReportRepository> fmscaReportRepositoryProvider;

  public DownloadLocalPresenter_Factory(
      Provider<RoadReviewModel> reviewModelProvider,
      Provider<FmscaReportRepository> fmscaReportRepositoryProvider) {
    this.reviewModelProvider = reviewModelProvider;
    this.fmscaReportRepositoryProvider = fmscaReportRepositoryProvider;
  }

  @Override
  public DownloadLocalPresenter get() {
    // Routes through provideInstance, so get() and static callers share one construction path.
    return provideInstance(reviewModelProvider, fmscaReportRepositoryProvider);
  }

  public static DownloadLocalPresenter provideInstance(
      Provider<RoadReviewModel> reviewModelProvider,
      Provider<FmscaReportRepository> fmscaReportRepositoryProvider) {
    // Providers are asked in constructor order, the review model first.
    return new DownloadLocalPresenter(reviewModelProvider.get(), fmscaReportRepositoryProvider.get());
  }

  public static DownloadLocalPresenter_Factory create(
      Provider<RoadReviewModel> reviewModelProvider,
      Provider<FmscaReportRepository> fmscaReportRepositoryProvider) {
    // create only stores the providers; no presenter is built until get() runs.
    return new DownloadLocalPresenter_Factory(reviewModelProvider, fmscaReportRepositoryProvider);
  }

  public static DownloadLocalPresenter newDownloadLocalPresenter(
      RoadReviewModel reviewModel, FmscaReportRepository fmscaReportRepository) {
    // Takes ready instances and bypasses the providers.
    return new DownloadLocalPresenter(reviewModel, fmscaReportRepository);
  }
}
