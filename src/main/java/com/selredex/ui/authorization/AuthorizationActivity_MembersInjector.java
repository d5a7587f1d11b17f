/*
 * Dagger members injector for AuthorizationActivity subclasses. It keeps one presenter provider
 * and, on every injectMembers call, takes a presenter from it and passes that presenter to the
 * base activity's presenter injection.
 */
package com.selredex.ui.authorization;

import com.selredex.ui.base.BaseActivity_MembersInjector;
import com.selredex.ui.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizationActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<AuthorizationActivity<T>> {
  private final Provider<T> presenterProvider;

  public AuthorizationActivity_MembersInjector(Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<AuthorizationActivity<T>> create(
      Provider<T> presenterProvider) {
    return new AuthorizationActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(AuthorizationActivity<T> instance) {
    // get is called once per injection, so whether activities share a presenter depends on the
    // provider given to create.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
