/*
 * Builds LogFileCompressor objects through AppModule.provideLogFileCompressor. With no
 * dependencies the factory is stateless, and create() returns the one shared INSTANCE.
 */
package com.selredex.di.modules;

import com.selredex.repositories.logfile.ILogFileCompressor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLogFileCompressorFactory implements Factory<ILogFileCompressor> {
  private static final AppModule_ProvideLogFileCompressorFactory INSTANCE = new AppModule_ProvideLogFileCompressorFactory();

  @Override
  public ILogFileCompressor get() {
    return provideInstance();
  }

  public static ILogFileCompressor provideInstance() {
    return proxyProvideLogFileCompressor();
  }

  public static AppModule_ProvideLogFileCompressorFactory create() {
    return INSTANCE;
  }

  public static ILogFileCompressor proxyProvideLogFileCompressor() {
    // Each call constructs a new compressor; checkNotNull throws NullPointerException if the
    // module method yields null.
    return Preconditions.checkNotNull(AppModule.provideLogFileCompressor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
