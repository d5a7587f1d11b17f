/*
 * Supplies HOSTimeTableCalculator instances for dependency injection: get() takes a
 * DriverContextModel from the provider and builds a calculator from it, create wraps a provider,
 * and newHOSTimeTableCalculator builds from a given model.
 */
package com.selredex.repositories;

import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HOSTimeTableCalculator_Factory implements Factory<HOSTimeTableCalculator> {
  private final Provider<DriverContextModel> _driverContextModelProvider;

  public HOSTimeTableCalculator_Factory(Provider<DriverContextModel> _driverContextModelProvider) {
    this._driverContextModelProvider = _driverContextModelProvider;
  }

  @Override
  public HOSTimeTableCalculator get() {  
    return provideInstance(_driverContextModelProvider);
  }
  
  /**
   * Nothing is cached: each call asks the provider again and constructs a new calculator.
   */
  public static HOSTimeTableCalculator provideInstance(Provider<DriverContextModel> _driverContextModelProvider) {
    return new HOSTimeTableCalculator(_driverContextModelProvider.get());
  }
  
  public static HOSTimeTableCalculator_Factory create(Provider<DriverContextModel> _driverContextModelProvider) {
    return new HOSTimeTableCalculator_Factory(_driverContextModelProvider);
  }
  
  public static HOSTimeTableCalculator newHOSTimeTableCalculator(DriverContextModel _driverContextModel) {
    return new HOSTimeTableCalculator(_driverContextModel);
  }
}
