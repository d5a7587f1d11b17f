/*
 * Supplies LogFileCompressor instances. create returns one shared stateless factory, while get,
 * provideInstance and newLogFileCompressor each build a new compressor on every call, with nothing
 * cached here.
 */
package com.selredex.repositories.logfile;

import dagger.internal.Factory;

public final class LogFileCompressor_Factory implements Factory<LogFileCompressor> {

  private static final LogFileCompressor_Factory INSTANCE = new LogFileCompressor_Factory();

  @Override
  public LogFileCompressor get() {
    return provideInstance();
  }

  public static LogFileCompressor provideInstance() {
    return new LogFileCompressor();
  }

  public static LogFileCompressor_Factory create() {
    return INSTANCE;
  }


  public static LogFileCompressor newLogFileCompressor() {
    return new LogFileCompressor();
  }
}
