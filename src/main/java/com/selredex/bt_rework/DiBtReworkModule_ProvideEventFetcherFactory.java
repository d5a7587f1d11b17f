/*
 * Gives Dagger an EventFetcher built by the module's provideEventFetcher from a
 * ProtocolServiceEventFetching. get resolves the service, hands it to the module and checks that
 * the result is non-null, with no caching between calls.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.entities.event.EventFetcher;
import com.selredex.bt_rework.protocol.service.event_fetching.ProtocolServiceEventFetching;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideEventFetcherFactory implements Factory<EventFetcher> {
  private final DiBtReworkModule module;

  /**
   * The provider is held unresolved until get runs, so constructing the factory never creates the
   * event-fetching service.
   */
  private final Provider<ProtocolServiceEventFetching> _serviceProvider;

  public DiBtReworkModule_ProvideEventFetcherFactory(
      DiBtReworkModule module, Provider<ProtocolServiceEventFetching> _serviceProvider) {
    this.module = module;
    this._serviceProvider = _serviceProvider;
  }

  @Override
  public EventFetcher get() {
    return provideInstance(module, _serviceProvider);
  }

  public static EventFetcher provideInstance(
      DiBtReworkModule module, Provider<ProtocolServiceEventFetching> _serviceProvider) {
    return proxyProvideEventFetcher(module, _serviceProvider.get());
  }

  public static DiBtReworkModule_ProvideEventFetcherFactory create(
      DiBtReworkModule module, Provider<ProtocolServiceEventFetching> _serviceProvider) {
    return new DiBtReworkModule_ProvideEventFetcherFactory(module, _serviceProvider);
  }

  public static EventFetcher proxyProvideEventFetcher(
      DiBtReworkModule instance, ProtocolServiceEventFetching _service) {
    // The module must not return null; if it does, a NullPointerException with this message is
    // thrown.
    return Preconditions.checkNotNull(
        instance.provideEventFetcher(_service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
