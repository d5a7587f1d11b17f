/*
 * Builds settings presenters, which need no dependencies.
 */
package com.selredex.ui.settings;

import dagger.internal.Factory;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * The factory holds no state, so create returns this one shared instance, while get builds a new
   * presenter on each call.
   */
  private static final SettingsPresenter_Factory INSTANCE = new SettingsPresenter_Factory();

  @Override
  public SettingsPresenter get() {
    return provideInstance();
  }

  public static SettingsPresenter provideInstance() {
    return new SettingsPresenter();
  }

  public static SettingsPresenter_Factory create() {
    return INSTANCE;
  }

  public static SettingsPresenter newSettingsPresenter() {
    return new SettingsPresenter();
  }
}
