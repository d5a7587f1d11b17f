/*
 * Dagger factory for CommonPreferencesImpl, which needs no dependencies. create() always returns
 * the one shared factory instance, and each get() or provideInstance() call constructs a new
 * CommonPreferencesImpl.
 */
package com.selredex.utils;

import dagger.internal.Factory;

public final class CommonPreferencesImpl_Factory implements Factory<CommonPreferencesImpl> {
  private static final CommonPreferencesImpl_Factory INSTANCE = new CommonPreferencesImpl_Factory();

  @Override
  public CommonPreferencesImpl get() {
    return provideInstance();
  }

  public static CommonPreferencesImpl provideInstance() {
    return new CommonPreferencesImpl();
  }

  public static CommonPreferencesImpl_Factory create() {
    return INSTANCE;
  }

  public static CommonPreferencesImpl newCommonPreferencesImpl() {
    return new CommonPreferencesImpl();
  }
}
