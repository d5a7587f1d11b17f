/*
 * Dagger factory for the transformer. With no dependencies it shares one factory instance, yet
 * each get() builds a new transformer.
 */
package com.selredex.ui.carrier.select;

import dagger.internal.Factory;

public final class DriverActivityListTransformer_Factory implements Factory<DriverActivityListTransformer> {
  private static final DriverActivityListTransformer_Factory INSTANCE = new DriverActivityListTransformer_Factory();

  @Override
  public DriverActivityListTransformer get() {
    return provideInstance();
  }

  public static DriverActivityListTransformer provideInstance() {
    return new DriverActivityListTransformer();
  }

  public static DriverActivityListTransformer_Factory create() {
    return INSTANCE;
  }

  /**
   * Direct construction for callers that don't go through a factory; same result as
   * provideInstance.
   */
  public static DriverActivityListTransformer newDriverActivityListTransformer() {
    return new DriverActivityListTransformer();
  }
}
