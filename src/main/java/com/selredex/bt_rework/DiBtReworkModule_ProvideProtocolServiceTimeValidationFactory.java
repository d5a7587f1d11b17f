/*
 * Supplies ProtocolServiceTimeValidation objects to the Dagger graph by passing seven dependencies
 * to DiBtReworkModule.provideProtocolServiceTimeValidation. get() calls provideInstance, which
 * asks each Provider for a value and hands the results to
 * proxyProvideProtocolServiceTimeValidation. That method calls the module and rejects a null
 * result. The factory keeps no cached instance, so every get() asks the module again, and whether
 * callers share one object depends on the module method. create() is a static equivalent of the
 * constructor.
 */
package com.selredex.bt_rework;

import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.service.ProtocolServiceTimeValidation;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.utils.DateTimeProvider;
import com.selredex.ui.context.model.DriverContextModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiBtReworkModule_ProvideProtocolServiceTimeValidationFactory
    implements Factory<ProtocolServiceTimeValidation> {
  /**
   * The module is only stored here; its provide method is not called until get() runs.
   */
  private final DiBtReworkModule module;

  /**
   * Providers are stored unresolved, so building this factory builds none of the dependencies;
   * each one is resolved on every get() call.
   */
  private final Provider<ProtocolSender> senderProvider;

  private final Provider<DeviceDisconnector> disconnectorProvider;

  private final Provider<ProtocolLogger> loggerProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  private final Provider<ProtocolConnection> connectionProvider;

  private final Provider<ProtocolDataUtils> dataUtilsProvider;

  private final Provider<DriverContextModel> driverContextModelProvider;

  public DiBtReworkModule_ProvideProtocolServiceTimeValidationFactory(
      DiBtReworkModule module,
      Provider<ProtocolSender> senderProvider,
      Provider<DeviceDisconnector> disconnectorProvider,
      Provider<ProtocolLogger> loggerProvider,
      Provider<DateTimeProvider> dateTimeProvider,
      Provider<ProtocolConnection> connectionProvider,
      Provider<ProtocolDataUtils> dataUtilsProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    this.module = module;
    this.senderProvider = senderProvider;
    this.disconnectorProvider = disconnectorProvider;
    this.loggerProvider = loggerProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.connectionProvider = connectionProvider;
    this.dataUtilsProvider = dataUtilsProvider;
    this.driverContextModelProvider = driverContextModelProvider;
  }

  @Override
  public ProtocolServiceTimeValidation get() {
    // Each call resolves the providers afresh, so a provider that is not scoped yields a new
    // dependency object for every ProtocolServiceTimeValidation built.
    return provideInstance(
        module,
        senderProvider,
        disconnectorProvider,
        loggerProvider,
        dateTimeProvider,
        connectionProvider,
        dataUtilsProvider,
        driverContextModelProvider);
  }

  public static ProtocolServiceTimeValidation provideInstance(
      DiBtReworkModule module,
      Provider<ProtocolSender> senderProvider,
      Provider<DeviceDisconnector> disconnectorProvider,
      Provider<ProtocolLogger> loggerProvider,
      Provider<DateTimeProvider> dateTimeProvider,
      Provider<ProtocolConnection> connectionProvider,
      Provider<ProtocolDataUtils> dataUtilsProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    // Providers are resolved in parameter order, from sender to driver context model; if any
    // provider throws, the later ones and the module method are never reached.
    return proxyProvideProtocolServiceTimeValidation(
        module,
        senderProvider.get(),
        disconnectorProvider.get(),
        loggerProvider.get(),
        dateTimeProvider.get(),
        connectionProvider.get(),
        dataUtilsProvider.get(),
        driverContextModelProvider.get());
  }

  public static DiBtReworkModule_ProvideProtocolServiceTimeValidationFactory create(
      DiBtReworkModule module,
      Provider<ProtocolSender> senderProvider,
      Provider<DeviceDisconnector> disconnectorProvider,
      Provider<ProtocolLogger> loggerProvider,
      Provider<DateTimeProvider> dateTimeProvider,
      Provider<ProtocolConnection> connectionProvider,
      Provider<ProtocolDataUtils> dataUtilsProvider,
      Provider<DriverContextModel> driverContextModelProvider) {
    return new DiBtReworkModule_ProvideProtocolServiceTimeValidationFactory(
        module,
        senderProvider,
        disconnectorProvider,
        loggerProvider,
        dateTimeProvider,
        connectionProvider,
        dataUtilsProvider,
        driverContextModelProvider);
  }

  public static ProtocolServiceTimeValidation proxyProvideProtocolServiceTimeValidation(
      DiBtReworkModule instance,
      ProtocolSender sender,
      DeviceDisconnector deviceDisconnector,
      ProtocolLogger logger,
      DateTimeProvider dateTimeProvider,
      ProtocolConnection connection,
      ProtocolDataUtils dataUtils,
      DriverContextModel driverContextModel) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so get() and provideInstance never hand null to a caller.
    return Preconditions.checkNotNull(
        instance.provideProtocolServiceTimeValidation(
            sender,
            deviceDisconnector,
            logger,
            dateTimeProvider,
            connection,
            dataUtils,
            driverContextModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
