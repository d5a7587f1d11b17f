/*
 * Fills BtReworkService's members from a DriverContextComponent. The builder requires that
 * dependency, and inject() reads each value from it and sets it on the service. The component
 * holds no providers or cache of its own, so every inject call asks the dependency again and gets
 * whatever it returns at that moment.
 */
package com.selredex.di.component;

import com.selredex.bt_rework.presentation.BtReworkService;
import com.selredex.bt_rework.presentation.BtReworkService_MembersInjector;
import com.selredex.ui.context.di.DriverContextComponent;

import dagger.internal.Preconditions;

public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * The only state. It is set once in initialize from the builder, which has already rejected
   * null.
   */
  private DriverContextComponent driverContextComponent;

  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.driverContextComponent = builder.driverContextComponent;
  }

  @Override
  public void inject(BtReworkService btReworkService) {
    injectBtReworkService(btReworkService);
  }

  /**
   * Sets the members one after another. Each value must be non-null or checkNotNull throws
   * NullPointerException with the shown message. If that happens, members set before the failing
   * one stay set and the later ones are skipped.
   */
  private BtReworkService injectBtReworkService(BtReworkService instance) {
    BtReworkService_MembersInjector.injectDeviceState(
        instance,
        Preconditions.checkNotNull(
            driverContextComponent.deviceState(),
            "Cannot return null from a non-@Nullable component method"));
    BtReworkService_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            driverContextComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BtReworkService_MembersInjector.injectVehicleContextDao(
        instance,
        Preconditions.checkNotNull(
            driverContextComponent.vehicleContextDao(),
            "Cannot return null from a non-@Nullable component method"));
    BtReworkService_MembersInjector.injectProtocolConnection(
        instance,
        Preconditions.checkNotNull(
            driverContextComponent.protocolConnection(),
            "Cannot return null from a non-@Nullable component method"));
    BtReworkService_MembersInjector.injectProtocolOrchestrator(
        instance,
        Preconditions.checkNotNull(
            driverContextComponent.protocolOrchestrator(),
            "Cannot return null from a non-@Nullable component method"));
    BtReworkService_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            driverContextComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    // protocolOrchestrator() is called a second time for this other member. Whether both members
    // end up holding the same object depends on the dependency, not on this code.
    BtReworkService_MembersInjector.injectMProtocolOrchestrator(
        instance,
        Preconditions.checkNotNull(
            driverContextComponent.protocolOrchestrator(),
            "Cannot return null from a non-@Nullable component method"));
    BtReworkService_MembersInjector.injectEventFetcher(
        instance,
        Preconditions.checkNotNull(
            driverContextComponent.eventFetcher(),
            "Cannot return null from a non-@Nullable component method"));
    BtReworkService_MembersInjector.injectEventRepository(
        instance,
        Preconditions.checkNotNull(
            driverContextComponent.eventRepository(),
            "Cannot return null from a non-@Nullable component method"));
    BtReworkService_MembersInjector.injectDriverContextToEldProvider(
        instance,
        Preconditions.checkNotNull(
            driverContextComponent.driverContextToEldProvider(),
            "Cannot return null from a non-@Nullable component method"));
    BtReworkService_MembersInjector.injectTimeFormat(
        instance,
        Preconditions.checkNotNull(
            driverContextComponent.timeFormat(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private DriverContextComponent driverContextComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming DriverContextComponent when none was given, since there
     * is no default for it.
     */
    public ServiceComponent build() {
      if (driverContextComponent == null) {
        throw new IllegalStateException(DriverContextComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    /**
     * Rejects null with NullPointerException and returns the builder so calls can be chained.
     */
    public Builder driverContextComponent(DriverContextComponent driverContextComponent) {
      this.driverContextComponent = Preconditions.checkNotNull(driverContextComponent);
      return this;
    }
  }
}
