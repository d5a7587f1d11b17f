/*
 * Dagger factory that builds a PermissionHelperImpl from a provided Context.
 */
package com.selredex.bt_rework.utils.permissions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionHelperImpl_Factory implements Factory<PermissionHelperImpl> {
  private final Provider<Context> _contextProvider;

  public PermissionHelperImpl_Factory(Provider<Context> _contextProvider) {
    this._contextProvider = _contextProvider;
  }

  @Override
  public PermissionHelperImpl get() {
    // Each get call builds a new instance and fetches the Context from the provider again; nothing
    // is cached here.
    return provideInstance(_contextProvider);
  }

  public static PermissionHelperImpl provideInstance(Provider<Context> _contextProvider) {
    return new PermissionHelperImpl(_contextProvider.get());
  }

  public static PermissionHelperImpl_Factory create(Provider<Context> _contextProvider) {
    return new PermissionHelperImpl_Factory(_contextProvider);
  }

  /**
   * Direct construction for callers that already hold a Context.
   */
  public static PermissionHelperImpl newPermissionHelperImpl(Context context) {
    return new PermissionHelperImpl(context);
  }
}
