/*
 * Builds ApkCompatibility objects through AppModule.provideApkCompatibility. With no dependencies
 * the factory needs no state, so create() always returns the one shared INSTANCE.
 */
package com.selredex.di.modules;

import com.selredex.utils.compability.ApkCompatibility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApkCompatibilityFactory implements Factory<ApkCompatibility> {
  private static final AppModule_ProvideApkCompatibilityFactory INSTANCE = new AppModule_ProvideApkCompatibilityFactory();

  @Override
  public ApkCompatibility get() {
    return provideInstance();
  }

  public static ApkCompatibility provideInstance() {
    return proxyProvideApkCompatibility();
  }

  public static AppModule_ProvideApkCompatibilityFactory create() {
    return INSTANCE;
  }

  public static ApkCompatibility proxyProvideApkCompatibility() {
    // Each call constructs a new object; checkNotNull throws NullPointerException with the given
    // message if the module method yields null.
    return Preconditions.checkNotNull(AppModule.provideApkCompatibility(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
