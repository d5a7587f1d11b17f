/*
 * Supplies LogFileConverter instances through one shared factory. get, provideInstance and
 * newLogFileConverter each build a new converter per call, with nothing cached here.
 */
package com.selredex.repositories.logfile;

import dagger.internal.Factory;

public final class LogFileConverter_Factory implements Factory<LogFileConverter> {

  private static final LogFileConverter_Factory INSTANCE = new LogFileConverter_Factory();

  @Override
  public LogFileConverter get() {
    return provideInstance();
  }

  public static LogFileConverter provideInstance() {
    return new LogFileConverter();
  }

  public static LogFileConverter_Factory create() {
    return INSTANCE;
  }


  public static LogFileConverter newLogFileConverter() {
    return new LogFileConverter();
  }
}
