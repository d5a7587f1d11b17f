/*
 * Dagger factory that builds CycleResetModelImpl from two providers. It sits in the model's
 * package because the model's constructor is package-private. Both get() and provideInstance()
 * call get() on each provider for every build, so any sharing is left to the providers. create()
 * wraps the providers, and newCycleResetModelImpl() builds from ready instances without providers.
 */
package com.selredex.ui.context.model;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.repositories.cycle.CycleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CycleResetModelImpl_Factory implements Factory<CycleResetModelImpl> {
  private final Provider<DriveEventDao> _driveEventDaoProvider;

  private final Provider<CycleRepository> _cycleRepositoryProvider;

  public CycleResetModelImpl_Factory(Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<CycleRepository> _cycleRepositoryProvider) {
    this._driveEventDaoProvider = _driveEventDaoProvider;
    this._cycleRepositoryProvider = _cycleRepositoryProvider;
  }

  @Override
  public CycleResetModelImpl get() {
    return provideInstance(_driveEventDaoProvider, _cycleRepositoryProvider);
  }

  public static CycleResetModelImpl provideInstance(Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<CycleRepository> _cycleRepositoryProvider) {
    // Each call yields a new model, and the providers decide whether the DAO and repository are
    // shared between models.
    return new CycleResetModelImpl(_driveEventDaoProvider.get(), _cycleRepositoryProvider.get());
  }

  public static CycleResetModelImpl_Factory create(Provider<DriveEventDao> _driveEventDaoProvider,
      Provider<CycleRepository> _cycleRepositoryProvider) {
    return new CycleResetModelImpl_Factory(_driveEventDaoProvider, _cycleRepositoryProvider);
  }

  public static CycleResetModelImpl newCycleResetModelImpl(DriveEventDao _driveEventDao,
      CycleRepository _cycleRepository) {
    return new CycleResetModelImpl(_driveEventDao, _cycleRepository);
  }
}
