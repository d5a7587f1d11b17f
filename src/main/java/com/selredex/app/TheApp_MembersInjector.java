/*
 * Dagger MembersInjector for TheApp that copies an AppLifecycleTracker from its provider into the
 * appLifecycleTracker field, which onCreate later registers for activity callbacks.
 */
package com.selredex.app;

import com.selredex.utils.AppLifecycleTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TheApp_MembersInjector implements MembersInjector<TheApp> {
  private final Provider<AppLifecycleTracker> appLifecycleTrackerProvider;

  public TheApp_MembersInjector(Provider<AppLifecycleTracker> appLifecycleTrackerProvider) {
    this.appLifecycleTrackerProvider = appLifecycleTrackerProvider;
  }

  public static MembersInjector<TheApp> create(
      Provider<AppLifecycleTracker> appLifecycleTrackerProvider) {
    return new TheApp_MembersInjector(appLifecycleTrackerProvider);
  }

  @Override
  public void injectMembers(TheApp instance) {
    injectAppLifecycleTracker(instance, appLifecycleTrackerProvider.get());
  }

  /**
   * A direct field write, possible only because this class shares TheApp's package and the field
   * is not private.
   */
  public static void injectAppLifecycleTracker(
      TheApp instance, AppLifecycleTracker appLifecycleTracker) {
    instance.appLifecycleTracker = appLifecycleTracker;
  }
}
