/*
 * Builds GeneralPresenter instances for Dagger from three providers. get and provideInstance call
 * each provider once and construct a new presenter on every call, and they keep no instance
 * between calls. create stores providers for later use, while newGeneralPresenter skips providers
 * and takes ready values.
 */
package com.selredex.ui.settings.general;

import com.selredex.repositories.alert.AlertRepository;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.utils.CommonPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralPresenter_Factory implements Factory<GeneralPresenter> {
  private final Provider<CommonPreferences> commonPreferencesProvider;
  private final Provider<DriverRepository> driverRepositoryProvider;
  private final Provider<AlertRepository> alertRepositoryProvider;

  public GeneralPresenter_Factory(
      Provider<CommonPreferences> commonPreferencesProvider, 
      Provider<DriverRepository> driverRepositoryProvider, 
      Provider<AlertRepository> alertRepositoryProvider) {  
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.alertRepositoryProvider = alertRepositoryProvider;
  }

  @Override
  public GeneralPresenter get() {  
    return provideInstance(commonPreferencesProvider, driverRepositoryProvider, alertRepositoryProvider);
  }

  public static GeneralPresenter provideInstance(
      Provider<CommonPreferences> commonPreferencesProvider, 
      Provider<DriverRepository> driverRepositoryProvider, 
      Provider<AlertRepository> alertRepositoryProvider) {  
    // Provider values are fetched in constructor argument order: preferences, driver repository,
    // then alert repository.
    return new GeneralPresenter(commonPreferencesProvider.get(), driverRepositoryProvider.get(), alertRepositoryProvider.get());
  }

  public static GeneralPresenter_Factory create(
      Provider<CommonPreferences> commonPreferencesProvider, 
      Provider<DriverRepository> driverRepositoryProvider, 
      Provider<AlertRepository> alertRepositoryProvider) {  
    // Only stores the providers without calling them; nothing is resolved until get runs.
    return new GeneralPresenter_Factory(commonPreferencesProvider, driverRepositoryProvider, alertRepositoryProvider);
  }

  public static GeneralPresenter newGeneralPresenter(
      CommonPreferences commonPreferences, 
      DriverRepository driverRepository, 
      AlertRepository alertRepository) {  
    // Takes ready dependencies instead of providers; calling the package-private GeneralPresenter
    // constructor works because this class is in the same package.
    return new GeneralPresenter(commonPreferences, driverRepository, alertRepository);
  }
}
