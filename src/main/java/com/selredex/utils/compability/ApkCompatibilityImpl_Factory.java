/*
 * Dagger factory for ApkCompatibilityImpl. The class has no dependencies, so create always returns
 * one shared factory instance. Each get or provideInstance call still builds a new
 * ApkCompatibilityImpl; the factory caches nothing.
 */
package com.selredex.utils.compability;

import dagger.internal.Factory;

public final class ApkCompatibilityImpl_Factory implements Factory<ApkCompatibilityImpl> {

  @Override
  public ApkCompatibilityImpl get() {  
    return provideInstance();
  }

  private static final ApkCompatibilityImpl_Factory INSTANCE = new ApkCompatibilityImpl_Factory();

  public static ApkCompatibilityImpl provideInstance() {
    return new ApkCompatibilityImpl();
  }

  public static ApkCompatibilityImpl_Factory create() {  
    return INSTANCE;
  }

  public static ApkCompatibilityImpl newApkCompatibilityImpl() {
    return new ApkCompatibilityImpl();
  }
}
