/*
 * Dagger members injector for BaseDialogFragment. It keeps a presenter provider, and each
 * injectMembers call fetches a presenter from it and stores it in the fragment's presenter field.
 * The static injectPresenter assigns an already existing presenter to that field directly.
 */
package com.selredex.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseDialogFragment<P>> {
  private final Provider<P> presenterProvider;

  public BaseDialogFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseDialogFragment<P>> create(Provider<P> presenterProvider) {
    return new BaseDialogFragment_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends BasePresenter> void injectPresenter(BaseDialogFragment<P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
