/*
 * Builds the presenter for dependency injection. get and provideInstance take a CoDriverModel from
 * the provider and construct a new presenter on every call, so nothing is cached here. create
 * wraps a provider in a factory. newSelectCoDriverPresenter builds a presenter directly from a
 * model it is given.
 */
package com.selredex.ui.codriver.select;

import com.selredex.ui.codriver.model.CoDriverModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCoDriverPresenter_Factory implements Factory<SelectCoDriverPresenter> {
  private final Provider<CoDriverModel> coDriverModelProvider;

  public SelectCoDriverPresenter_Factory(Provider<CoDriverModel> coDriverModelProvider) {
    // The provider is stored but not called here, so the model is only requested when get runs.
    this.coDriverModelProvider = coDriverModelProvider;
  }

  @Override
  public SelectCoDriverPresenter get() {
    return provideInstance(coDriverModelProvider);
  }

  public static SelectCoDriverPresenter provideInstance(Provider<CoDriverModel> coDriverModelProvider) {
    return new SelectCoDriverPresenter(coDriverModelProvider.get());
  }

  public static SelectCoDriverPresenter_Factory create(
      Provider<CoDriverModel> coDriverModelProvider) {
    return new SelectCoDriverPresenter_Factory(coDriverModelProvider);
  }

  /** Proxies {@link SelectCoDriverPresenter#SelectCoDriverPresenter(CoDriverModel)} */
  public static SelectCoDriverPresenter newSelectCoDriverPresenter(CoDriverModel coDriverModel) {
    return new SelectCoDriverPresenter(coDriverModel);
  }
}
