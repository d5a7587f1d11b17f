/*
 * Wires the device protocol stack together: logging, byte utilities, message parsing and encoding,
 * transport and discovery, the protocol services, and the orchestrator that receives them. Dagger
 * resolves each parameter by its type, from bindings here or from the enclosing component, so the
 * order of methods in this class has no effect. ProtocolHex is built from the transport and both
 * data processors. It is then handed out as ProtocolReceiver, which the dispatcher and event
 * fetching take, and as ProtocolSender, which most services take. Every method carries
 * @ContextScope, so within one scoped component each type is built once and all consumers share
 * it.
 */
package com.selredex.bt_rework;

import android.content.Context;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.bt_rework.entities.EldTimeDeviationChecker;
import com.selredex.bt_rework.entities.device_state.DeviceState;
import com.selredex.bt_rework.entities.device_state.DeviceStateImpl;
import com.selredex.bt_rework.entities.driver_context_to_eld_provider.DriverContextToEldProvider;
import com.selredex.bt_rework.entities.driver_context_to_eld_provider.DriverContextToEldProviderImpl;
import com.selredex.bt_rework.entities.event.EventFetcher;
import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.protocol.ProtocolOrchestrator;
import com.selredex.bt_rework.protocol.ProtocolOrchestratorImpl;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolDispatcher;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolDispatcherImpl;
import com.selredex.bt_rework.protocol.receiver_sender.CommandHelper;
import com.selredex.bt_rework.protocol.receiver_sender.CommandHelperImpl;
import com.selredex.bt_rework.protocol.receiver_sender.InputDataProcessor;
import com.selredex.bt_rework.protocol.receiver_sender.InputDataProcessorImpl;
import com.selredex.bt_rework.protocol.receiver_sender.InputMessageFactory;
import com.selredex.bt_rework.protocol.receiver_sender.InputMessageFactoryImpl;
import com.selredex.bt_rework.protocol.receiver_sender.OutputDataProcessor;
import com.selredex.bt_rework.protocol.receiver_sender.OutputDataProcessorImpl;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolHex;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.receiver_sender.validation.ValidatorFactory;
import com.selredex.bt_rework.protocol.receiver_sender.validation.ValidatorFactoryImpl;
import com.selredex.bt_rework.protocol.service.DataOffsetStorage;
import com.selredex.bt_rework.protocol.service.DataOffsetStorageImpl;
import com.selredex.bt_rework.protocol.service.ProtocolServiceAuth;
import com.selredex.bt_rework.protocol.service.ProtocolServiceFirmwareUpdate;
import com.selredex.bt_rework.protocol.service.ProtocolServicePingApplication;
import com.selredex.bt_rework.protocol.service.ProtocolServicePingDevice;
import com.selredex.bt_rework.protocol.service.ProtocolServiceTimeValidation;
import com.selredex.bt_rework.protocol.service.device_state.ProtocolServiceDeviceState;
import com.selredex.bt_rework.protocol.service.event_fetching.ProtocolServiceEventFetching;
import com.selredex.bt_rework.protocol.service.event_fetching.mapper.EventMapper;
import com.selredex.bt_rework.protocol.service.event_fetching.mapper.EventMapperImpl;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.transport.ProtocolIoHelper;
import com.selredex.bt_rework.protocol.transport.ProtocolIoHelperImpl;
import com.selredex.bt_rework.protocol.transport.ProtocolTransport;
import com.selredex.bt_rework.protocol.transport.ProtocolTransportImpl;
import com.selredex.bt_rework.protocol.transport.discovery.ProtocolDiscovery;
import com.selredex.bt_rework.protocol.transport.discovery.ProtocolDiscoveryImpl;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProviderImpl;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.bt_rework.protocol.utils.FirmwareProviderImpl;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtilsImpl;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.protocol.utils.ProtocolLoggerImpl;
import com.selredex.bt_rework.utils.DateTimeProvider;
import com.selredex.bt_rework.utils.DateTimeProviderImpl;
import com.selredex.bt_rework.utils.permissions.IPermissionHelper;
import com.selredex.bt_rework.utils.permissions.PermissionHelperImpl;
import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.utils.android_location.AndroidLocationProvider;

import dagger.Provides;

/**
 * The class has no fields and its methods read no state, so any instance of it yields the same
 * graph.
 */
@dagger.Module
public class DiBtReworkModule {
    /**
     * Context is not provided in this module, so the component must bind it elsewhere or the graph
     * cannot be built.
     */
    @ContextScope
    @Provides
    final IPermissionHelper providePermissionHelper(Context context) {
        return new PermissionHelperImpl(context);
    }

    /**
     * The I/O helper has no dependencies; in this module only the transport provider takes it.
     */
    @ContextScope
    @Provides
    final ProtocolIoHelper provideBtIoHelper() {
       return new ProtocolIoHelperImpl();
    }

    /**
     * ILogFileService comes from outside this module. Almost every provider below takes this
     * logger, so within one scope all protocol components write through this single instance.
     */
    @ContextScope
    @Provides
    final ProtocolLogger provideBtLogger(ILogFileService logFileService) {
        return new ProtocolLoggerImpl(logFileService);
    }

    /**
     * Sits at the bottom of the graph with no dependencies. Validators, command helper, firmware
     * provider, status provider, dispatcher and several services all receive this same instance.
     */
    @ContextScope
    @Provides
    final ProtocolDataUtils provideBtDataUtils() {
        return new ProtocolDataUtilsImpl();
    }

    /**
     * The CommandHelper passed here is the same scoped object given to InputMessageFactory and
     * OutputDataProcessor, so parsing and encoding work against one helper.
     */
    @ContextScope
    @Provides
    final InputDataProcessor provideInputDataProcessor(
            ProtocolLogger protocolLogger,
            ProtocolDataUtils protocolDataUtils,
            ValidatorFactory validatorFactory,
            InputMessageFactory inputMessageFactory,
            CommandHelper commandHelper
    ) {
        return new InputDataProcessorImpl(
                protocolLogger,
                protocolDataUtils,
                validatorFactory,
                inputMessageFactory,
                commandHelper
        );
    }

    /**
     * ValidatorFactory, CommandHelper, the dispatcher and the firmware update service all take the
     * one EldFirmwareStatusProvider of the scope. Any status it holds is therefore seen by all
     * four.
     */
    @ContextScope
    @Provides
    final ValidatorFactory provideValidatorFactory(
            ProtocolLogger protocolLogger,
            ProtocolDataUtils protocolDataUtils,
            EldFirmwareStatusProvider eldFirmwareStatusProvider
    ) {
        return new ValidatorFactoryImpl(protocolLogger, protocolDataUtils, eldFirmwareStatusProvider);
    }

    /**
     * Dagger binds by return type, not by method name. Consumers ask for InputMessageFactory, so
     * the method name plays no part in injection.
     */
    @ContextScope
    @Provides
    final InputMessageFactory provideBtActionFactory(CommandHelper commandHelper) {
        return new InputMessageFactoryImpl(commandHelper);
    }

    /**
     * Event fetching and time validation both receive this one DateTimeProvider.
     */
    @ContextScope
    @Provides
    final DateTimeProvider provideDateTimeProvider() {
        return new DateTimeProviderImpl();
    }

    /**
     * Needs the Context bound outside this module plus the shared data utils. In this module the
     * auth and firmware update services consume it.
     */
    @ContextScope
    @Provides
    final FirmwareProvider provideBtFirmwareDataProvider(Context context, ProtocolDataUtils dataUtils) {
        return new FirmwareProviderImpl(context, dataUtils);
    }

    @ContextScope
    @Provides
    final CommandHelper provideBtCommandHelper(ProtocolDataUtils protocolDataUtils, EldFirmwareStatusProvider eldFirmwareStatusProvider) {
        return new CommandHelperImpl(protocolDataUtils, eldFirmwareStatusProvider);
    }

    @ContextScope
    @Provides
    final OutputDataProcessor provideOutputDataProcessor(ProtocolLogger protocolLogger, CommandHelper commandHelper, ProtocolDataUtils dataUtils) {
        return new OutputDataProcessorImpl(protocolLogger, commandHelper, dataUtils);
    }

    /**
     * Discovery comes from provideProtocolDiscovery below. This same transport object is later
     * exposed again as DeviceDisconnector and ProtocolConnection.
     */
    @ContextScope
    @Provides
    final ProtocolTransport provideProtocolTransport(ProtocolLogger protocolLogger, ProtocolIoHelper protocolIoHelper, ProtocolDiscovery protocolDiscovery) {
        return new ProtocolTransportImpl(protocolLogger, protocolIoHelper, protocolDiscovery);
    }

    /**
     * A concrete class built once per scope and then returned under two interfaces. Because this
     * method is scoped, the receiver and sender bindings below resolve to the same object.
     */
    @ContextScope
    @Provides
    final ProtocolHex provideProtocolHex(
            ProtocolLogger protocolLogger,
            ProtocolTransport protocolTransport,
            InputDataProcessor inputDataProcessor,
            OutputDataProcessor outputDataProcessor
    ) {
        return new ProtocolHex(protocolLogger, protocolTransport, inputDataProcessor, outputDataProcessor);
    }

    @ContextScope
    @Provides
    final ProtocolReceiver provideProtocolReceiver(ProtocolHex protocolHex) {
        // Returns the injected ProtocolHex itself rather than a new object. Code holding a
        // ProtocolReceiver and code holding a ProtocolSender therefore reach one instance.
        return protocolHex;
    }

    @ContextScope
    @Provides
    final ProtocolSender provideProtocolSender(ProtocolHex protocolHex) {
        return protocolHex;
    }

    /**
     * Takes ProtocolConnection, which is the transport, and ProtocolReceiver, which is
     * ProtocolHex. The dispatcher is thus tied to the same objects the services send through.
     */
    @ContextScope
    @Provides
    final ProtocolDispatcher provideProtocolDispatcher(
            ProtocolLogger protocolLogger,
            ProtocolConnection protocolConnection,
            ProtocolReceiver protocolReceiver,
            ProtocolDataUtils protocolDataUtils,
            EldFirmwareStatusProvider eldFirmwareStatusProvider
    ) {
        return new ProtocolDispatcherImpl(
                protocolLogger,
                protocolConnection,
                protocolReceiver,
                protocolDataUtils,
                eldFirmwareStatusProvider
        );
    }

    @ContextScope
    @Provides
    final ProtocolDiscovery provideProtocolDiscovery(ProtocolLogger protocolLogger) {
        // Discovery needs only the logger; the transport is its only consumer in this module.
        return new ProtocolDiscoveryImpl(protocolLogger);
    }

    /**
     * The disconnector here is the transport object. The dispatcher is the same scoped instance
     * the orchestrator receives.
     */
    @ContextScope
    @Provides
    final ProtocolServiceAuth provideProtocolServiceAuth(
        ProtocolLogger logger,
        ProtocolSender sender,
        DeviceDisconnector disconnector,
        ProtocolDispatcher dispatcher,
        ProtocolDataUtils protocolDataUtils,
        FirmwareProvider firmwareProvider
    ) {
        return new ProtocolServiceAuth(
                logger,
                sender,
                disconnector,
                dispatcher,
                protocolDataUtils,
                firmwareProvider
        );
    }


    @ContextScope
    @Provides
    final ProtocolServicePingDevice provideProtocolServicePingDevice(ProtocolLogger logger, ProtocolSender sender) {
        return new ProtocolServicePingDevice(
                logger,
                sender
        );
    }

    /**
     * Unlike the device ping service, this one also receives the disconnector, which is the
     * transport.
     */
    @ContextScope
    @Provides
    final ProtocolServicePingApplication provideProtocolServicePingApplication(
            ProtocolLogger logger,
            ProtocolSender sender,
            DeviceDisconnector disconnector
    ) {
        return new ProtocolServicePingApplication(
                logger,
                sender,
                disconnector
        );
    }

    /**
     * Receives the dispatcher, seven services and DriverContextToEldProvider. The provider is also
     * a dependency of event fetching, so both hold the same instance.
     */
    @ContextScope
    @Provides
    final ProtocolOrchestrator provideProtocolOrchestrator(
            ProtocolDispatcher protocolDispatcher,
            ProtocolServiceAuth protocolServiceAuth,
            ProtocolServicePingDevice protocolServicePingDevice,
            ProtocolServicePingApplication protocolServicePingApplication,
            ProtocolServiceDeviceState protocolServiceDeviceState,
            ProtocolServiceFirmwareUpdate protocolServiceFirmwareUpdate,
            ProtocolServiceEventFetching protocolServiceEventFetching,
            DriverContextToEldProvider driverContextToEldProvider,
            ProtocolServiceTimeValidation protocolServiceTimeValidation
    ) {
        return new ProtocolOrchestratorImpl(
                protocolDispatcher,
                protocolServiceAuth,
                protocolServicePingDevice,
                protocolServicePingApplication,
                protocolServiceDeviceState,
                protocolServiceFirmwareUpdate,
                protocolServiceEventFetching,
                driverContextToEldProvider,
                protocolServiceTimeValidation
        );
    }

    /**
     * This single instance goes both to DeviceStateImpl below and to the orchestrator.
     */
    @ContextScope
    @Provides
    final ProtocolServiceDeviceState provideProtocolServiceDeviceState(ProtocolLogger logger) {
        return new ProtocolServiceDeviceState(logger);
    }

    /**
     * ApproximateLocation and AndroidLocationProvider are not provided in this module and must be
     * bound elsewhere in the component.
     */
    @ContextScope
    @Provides
    final DeviceState provideDeviceState(
            ProtocolLogger protocolLogger,
            ProtocolConnection protocolConnection,
            ProtocolServiceDeviceState protocolServiceDeviceState,
            ApproximateLocation approximateLocation,
            AndroidLocationProvider androidLocationProvider
    ) {
        return new DeviceStateImpl(
                protocolLogger,
                protocolConnection,
                protocolServiceDeviceState,
                approximateLocation,
                androidLocationProvider
        );
    }

    /**
     * Takes seven dependencies. In this module DataOffsetStorage is consumed only here.
     */
    @ContextScope
    @Provides
    final ProtocolServiceFirmwareUpdate provideProtocolServiceFirmware(
            ProtocolLogger logger,
            ProtocolSender sender,
            DeviceDisconnector disconnector,
            FirmwareProvider firmwareProvider,
            ProtocolDataUtils dataUtils,
            EldFirmwareStatusProvider eldFirmwareStatusProvider,
            DataOffsetStorage dataOffsetStorage
    ) {
        return new ProtocolServiceFirmwareUpdate(logger, sender, disconnector, firmwareProvider, dataUtils, eldFirmwareStatusProvider, dataOffsetStorage);
    }

    /**
     * Takes both the receiver and sender views of ProtocolHex. DriveEventDao, EventRepository and
     * DriverContextModel come from outside this module; the DriverContextModel instance is also
     * given to EventMapper and DriverContextToEldProvider.
     */
    @ContextScope
    @Provides
    final ProtocolServiceEventFetching provideProtocolServiceEventFetching(
            ProtocolLogger logger,
            ProtocolReceiver receiver,
            ProtocolSender sender,
            DeviceDisconnector disconnector,
            ProtocolDataUtils dataUtils,
            DateTimeProvider dateTimeProvider,
            DriverContextModel driverContextModel,
            DriverContextToEldProvider driverContextToEldProvider,
            DriveEventDao driveEventDao,
            EventRepository eventRepository,
            EventMapper eventMapper
    ) {
        return new ProtocolServiceEventFetching(
                logger,
                receiver,
                sender,
                disconnector,
                dataUtils,
                dateTimeProvider,
                driverContextModel,
                driverContextToEldProvider,
                driveEventDao,
                eventRepository,
                eventMapper
        );
    }

    /**
     * Shares ApproximateLocation with DeviceStateImpl and DriverContextModel with event fetching.
     */
    @ContextScope
    @Provides
    final EventMapper provideEventMapper(DriverContextModel driverContextModel, ApproximateLocation approximateLocation) {
        return new EventMapperImpl(driverContextModel, approximateLocation);
    }

    /**
     * Built from the shared data utils. The resulting single instance is consumed by four
     * providers in this module.
     */
    @ContextScope
    @Provides
    final EldFirmwareStatusProvider provideEldFirmwareStatusProvider(ProtocolDataUtils dataUtils) {
        return new EldFirmwareStatusProviderImpl(dataUtils);
    }

    /**
     * Uses the sender view of ProtocolHex and the transport as disconnector, as most services here
     * do.
     */
    @ContextScope
    @Provides
    final DriverContextToEldProvider provideDriverContextToEldProvider(
            ProtocolSender sender,
            DeviceDisconnector disconnector,
            ProtocolLogger protocolLogger,
            DriverContextModel driverContextModel
    ){
        return new DriverContextToEldProviderImpl(sender, disconnector, protocolLogger, driverContextModel);
    }

    /**
     * ProtocolConnection and DeviceDisconnector are both the transport, so this service receives
     * one object under two types.
     */
    @ContextScope
    @Provides
    final ProtocolServiceTimeValidation provideProtocolServiceTimeValidation(
            ProtocolSender sender,
            DeviceDisconnector disconnector,
            ProtocolLogger logger,
            DateTimeProvider dateTimeProvider,
            ProtocolConnection connection,
            ProtocolDataUtils protocolDataUtils,
            DriverContextModel driverContextModel
    ){
        return new ProtocolServiceTimeValidation(
                sender,
                disconnector,
                logger,
                dateTimeProvider,
                connection,
                protocolDataUtils,
                driverContextModel
        );
    }

    /**
     * Has no dependencies and holds one instance per scope for the firmware update service.
     */
    @ContextScope
    @Provides
    final DataOffsetStorage provideDataOffsetStorage() {return new DataOffsetStorageImpl();}

    // Interface bindings backed by the implementations provided above
    @ContextScope
    @Provides
    final DeviceDisconnector provideDeviceDisconnector(ProtocolTransport protocolTransport) {
        // Returns the scoped transport. This binding and ProtocolConnection below lead to the same
        // object, so calls through either interface reach one transport.
        return protocolTransport;
    }
    @ContextScope
    @Provides
    final EldTimeDeviationChecker provideEldTimeDeviationChecker(ProtocolServiceTimeValidation protocolServiceTimeValidation) {
        // The checker is the time validation service itself, the same instance the orchestrator
        // drives.
        return protocolServiceTimeValidation;
    }
    @ContextScope
    @Provides
    final EventFetcher provideEventFetcher(ProtocolServiceEventFetching protocolServiceEventFetching) {
        // The event fetcher is the same service instance the orchestrator receives.
        return protocolServiceEventFetching;
    }
    @ContextScope
    @Provides
    final FirmwareUpdater provideFirmwareUpdater(ProtocolServiceFirmwareUpdate protocolServiceFirmwareUpdate) {
        // The updater is the same firmware update service instance the orchestrator receives.
        return protocolServiceFirmwareUpdate;
    }
    @ContextScope
    @Provides
    final ProtocolConnection provideProtocolConnection(ProtocolTransport protocolTransport) {
        // The dispatcher, device state and time validation all get the transport through this
        // binding.
        return protocolTransport;
    }
}
