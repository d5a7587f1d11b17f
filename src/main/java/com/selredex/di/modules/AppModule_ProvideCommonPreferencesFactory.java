/*
 * Exposes the CommonPreferences interface by taking a CommonPreferencesImpl from its provider. It
 * returns that object through AppModule.provideCommonPreferences, which passes it on unchanged.
 * Whether a fresh or a shared object arrives is decided by the implementation's provider; this
 * factory adds only the null check.
 */
package com.selredex.di.modules;

import com.selredex.utils.CommonPreferences;
import com.selredex.utils.CommonPreferencesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCommonPreferencesFactory
        implements Factory<CommonPreferences> {
  /**
   * Supplies the concrete implementation; it is asked again on every get() of this factory.
   */
  private final Provider<CommonPreferencesImpl> _commonPreferencesProvider;

  public AppModule_ProvideCommonPreferencesFactory(
      Provider<CommonPreferencesImpl> _commonPreferencesProvider) {
    this._commonPreferencesProvider = _commonPreferencesProvider;
  }

  @Override
  public CommonPreferences get() {
    return provideInstance(_commonPreferencesProvider);
  }

  public static CommonPreferences provideInstance(
      Provider<CommonPreferencesImpl> _commonPreferencesProvider) {
    return proxyProvideCommonPreferences(_commonPreferencesProvider.get());
  }

  public static AppModule_ProvideCommonPreferencesFactory create(
      Provider<CommonPreferencesImpl> _commonPreferencesProvider) {
    return new AppModule_ProvideCommonPreferencesFactory(_commonPreferencesProvider);
  }

  public static CommonPreferences proxyProvideCommonPreferences(
      CommonPreferencesImpl _commonPreferences) {
    // The module method only returns its argument, so this check fails only if the implementation
    // provider itself yields null.
    return Preconditions.checkNotNull(AppModule.provideCommonPreferences(_commonPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
