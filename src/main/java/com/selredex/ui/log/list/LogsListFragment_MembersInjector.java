/*
 * Dagger members injector for the log list fragment: each injectMembers call asks the provider for
 * a presenter and stores it in the fragment through the base fragment's injector. The constructor
 * and create only keep the provider.
 */
package com.selredex.ui.log.list;

import com.selredex.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogsListFragment_MembersInjector implements MembersInjector<LogsListFragment> {
  private final Provider<LogsListContract.Presenter> presenterProvider;

  public LogsListFragment_MembersInjector(Provider<LogsListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LogsListFragment instance) {
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<LogsListFragment> create(
      Provider<LogsListContract.Presenter> presenterProvider) {
    return new LogsListFragment_MembersInjector(presenterProvider);
  }
}
