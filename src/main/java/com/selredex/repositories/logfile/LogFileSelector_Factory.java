/*
 * Builds LogFileSelector instances from a Context provider. get asks the provider for a Context on
 * each call and builds a new selector with it. Unlike the shared instances of the other factories
 * here, create returns a new factory per call, and newLogFileSelector takes a Context directly.
 */
package com.selredex.repositories.logfile;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogFileSelector_Factory implements Factory<LogFileSelector> {
  private final Provider<Context> contextProvider;

  public LogFileSelector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LogFileSelector get() {
    return provideInstance(contextProvider);
  }

  public static LogFileSelector provideInstance(Provider<Context> contextProvider) {
    return new LogFileSelector(contextProvider.get());
  }

  public static LogFileSelector_Factory create(Provider<Context> contextProvider) {
    return new LogFileSelector_Factory(contextProvider);
  }

  public static LogFileSelector newLogFileSelector(Context context) {
    return new LogFileSelector(context);
  }
}
