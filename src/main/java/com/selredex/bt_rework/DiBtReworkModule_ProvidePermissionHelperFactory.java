/*
 * Builds an IPermissionHelper by reading a Context from its provider and passing it to
 * DiBtReworkModule.providePermissionHelper, through the chain get, provideInstance,
 * proxyProvidePermissionHelper.
 */
package com.selredex.bt_rework;

import android.content.Context;

import com.selredex.bt_rework.utils.permissions.IPermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvidePermissionHelperFactory
    implements Factory<IPermissionHelper> {

  private final DiBtReworkModule module;

  /**
   * Read only inside provideInstance and never at construction, so no Context is resolved when the
   * factory is built.
   */
  private final Provider<Context> _contextProvider;

  public DiBtReworkModule_ProvidePermissionHelperFactory(
      DiBtReworkModule module, Provider<Context> _contextProvider) {
    this.module = module;
    this._contextProvider = _contextProvider;
  }

  @Override
  public IPermissionHelper get() {
    // Nothing is cached, so every call resolves the Context again and calls the module method
    // anew.
    return provideInstance(module, _contextProvider);
  }

  public static IPermissionHelper provideInstance(
      DiBtReworkModule module, Provider<Context> _contextProvider) {
    return proxyProvidePermissionHelper(module, _contextProvider.get());
  }

  public static DiBtReworkModule_ProvidePermissionHelperFactory create(
      DiBtReworkModule module, Provider<Context> _contextProvider) {
    return new DiBtReworkModule_ProvidePermissionHelperFactory(module, _contextProvider);
  }

  public static IPermissionHelper proxyProvidePermissionHelper(
      DiBtReworkModule instance, Context _context) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // null never reaches the caller.
    return Preconditions.checkNotNull(
        instance.providePermissionHelper(_context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
