/*
 * Dagger factory for TimeEstimation that takes its DriverContextModel from a Provider. get() and
 * provideInstance construct a new instance on each call, create builds the factory itself, and
 * newTimeEstimation constructs one directly from a model.
 */
package com.selredex.repositories;

import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeEstimation_Factory implements Factory<TimeEstimation> {
  private final Provider<DriverContextModel> _driverContextModelProvider;

  public TimeEstimation_Factory(Provider<DriverContextModel> _driverContextModelProvider) {  
    this._driverContextModelProvider = _driverContextModelProvider;
  }

  @Override
  public TimeEstimation get() {  
    // Each call fetches the model from the provider and constructs a new TimeEstimation.
    return provideInstance(_driverContextModelProvider);
  }

  public static TimeEstimation provideInstance(Provider<DriverContextModel> _driverContextModelProvider) {  
    return new TimeEstimation(_driverContextModelProvider.get());
  }

  public static TimeEstimation_Factory create(Provider<DriverContextModel> _driverContextModelProvider) {  
      return new TimeEstimation_Factory(_driverContextModelProvider);
  }

  /**
   * Builds an instance directly from a model already in hand, without a provider.
   */
  public static TimeEstimation newTimeEstimation(DriverContextModel _driverContextModel) {  
    return new TimeEstimation(_driverContextModel);
  }
}
