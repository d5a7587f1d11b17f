/*
 * Supplies RecapModelImpl instances for dependency injection. The three providers are stored at
 * construction and queried only when get runs, so each call builds a new model from whatever
 * repositories they return at that moment. create wraps providers in a factory, while
 * newRecapModelImpl takes ready repositories and skips the providers.
 */
package com.selredex.ui.recap.model;

import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.status.StatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecapModelImpl_Factory implements Factory<RecapModelImpl> {
  /**
   * Held unresolved; get asks it again on every call.
   */
  private final Provider<StatusRepository> _statusRepositoryProvider;

  private final Provider<CycleRepository> _cycleRepositoryProvider;

  private final Provider<DriverRepository> _driverRepositoryProvider;

  public RecapModelImpl_Factory(Provider<StatusRepository> _statusRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider) {
    this._statusRepositoryProvider = _statusRepositoryProvider;
    this._cycleRepositoryProvider = _cycleRepositoryProvider;
    this._driverRepositoryProvider = _driverRepositoryProvider;
  }

  @Override
  public RecapModelImpl get() {
    // Delegates to the static path so injected and direct creation share one constructor call.
    return provideInstance(_statusRepositoryProvider, _cycleRepositoryProvider, _driverRepositoryProvider);
  }

  public static RecapModelImpl provideInstance(
      Provider<StatusRepository> _statusRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider) {
    // Provider order matches the constructor: status, then cycle, then driver repository.
    return new RecapModelImpl(_statusRepositoryProvider.get(), _cycleRepositoryProvider.get(), _driverRepositoryProvider.get());
  }

  public static RecapModelImpl_Factory create(Provider<StatusRepository> _statusRepositoryProvider,
      Provider<CycleRepository> _cycleRepositoryProvider,
      Provider<DriverRepository> _driverRepositoryProvider) {
    return new RecapModelImpl_Factory(_statusRepositoryProvider, _cycleRepositoryProvider, _driverRepositoryProvider);
  }

  public static RecapModelImpl newRecapModelImpl(StatusRepository statusRepository,
      CycleRepository cycleRepository, DriverRepository driverRepository) {
    return new RecapModelImpl(statusRepository, cycleRepository, driverRepository);
  }
}
