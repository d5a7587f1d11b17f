/*
 * Produces the ILogFileSelector by resolving a Context and passing it to
 * AppModule.provideLogFileSelector, which builds a LogFileSelector. Each get() resolves the
 * Context again and constructs a new selector. Sharing one selector with the log-file service
 * therefore depends on the @Singleton scope.
 */
package com.selredex.di.modules;

import android.content.Context;

import com.selredex.repositories.logfile.ILogFileSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLogFileSelectorFactory implements Factory<ILogFileSelector> {
  private final Provider<Context> _contextProvider;

  public AppModule_ProvideLogFileSelectorFactory(Provider<Context> _contextProvider) {
    this._contextProvider = _contextProvider;
  }

  @Override
  public ILogFileSelector get() {
    return provideInstance(_contextProvider);
  }

  public static ILogFileSelector provideInstance(Provider<Context> _contextProvider) {
    return proxyProvideLogFileSelector(_contextProvider.get());
  }

  public static AppModule_ProvideLogFileSelectorFactory create(
      Provider<Context> _contextProvider) {
    return new AppModule_ProvideLogFileSelectorFactory(_contextProvider);
  }

  public static ILogFileSelector proxyProvideLogFileSelector(Context _context) {
    // A null selector is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(AppModule.provideLogFileSelector(_context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
