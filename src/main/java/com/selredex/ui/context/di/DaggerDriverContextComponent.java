/*
 * Builds and holds the object graph for the driver-context screens. A Builder takes an
 * AppComponent, which is required, and a DiBtReworkModule, which gets a default. The constructor
 * then runs initialize and initialize2, which fill every Provider field in dependency order.
 * Objects owned by the parent come through small nested Provider classes that call the matching
 * AppComponent method on each get and reject null. Objects built here are mostly wrapped in
 * DoubleCheck, so each is made once per component instance and then shared. The Bluetooth protocol
 * stack, from transport up to ProtocolOrchestrator, is assembled from DiBtReworkModule factories,
 * and the inject methods push presenters and other fields into activities, fragments and one
 * dialog.
 */
package com.selredex.ui.context.di;

import android.content.Context;

import com.selredex.api.CommonApiService;
import com.selredex.api.EmailUploadApiService;
import com.selredex.app.AppHelper;
import com.selredex.beta.bt.IBluetoothCompat;
import com.selredex.beta.context.UpdateContextModelImpl;
import com.selredex.beta.context.UpdateContextModelImpl_Factory;
import com.selredex.beta.db.DriveEventDao;
import com.selredex.bt_rework.DiBtReworkModule;
import com.selredex.bt_rework.DiBtReworkModule_ProvideBtActionFactoryFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideBtCommandHelperFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideBtDataUtilsFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideBtFirmwareDataProviderFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideBtIoHelperFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideBtLoggerFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideDataOffsetStorageFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideDateTimeProviderFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideDeviceDisconnectorFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideDeviceStateFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideDriverContextToEldProviderFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideEldFirmwareStatusProviderFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideEldTimeDeviationCheckerFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideEventFetcherFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideEventMapperFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideFirmwareUpdaterFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideInputDataProcessorFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideOutputDataProcessorFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvidePermissionHelperFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolConnectionFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolDiscoveryFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolDispatcherFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolHexFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolOrchestratorFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolReceiverFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolSenderFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolServiceAuthFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolServiceDeviceStateFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolServiceEventFetchingFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolServiceFirmwareFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolServicePingApplicationFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolServicePingDeviceFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolServiceTimeValidationFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideProtocolTransportFactory;
import com.selredex.bt_rework.DiBtReworkModule_ProvideValidatorFactoryFactory;
import com.selredex.bt_rework.entities.EldTimeDeviationChecker;
import com.selredex.bt_rework.entities.device_state.DeviceState;
import com.selredex.bt_rework.entities.driver_context_to_eld_provider.DriverContextToEldProvider;
import com.selredex.bt_rework.entities.event.EventFetcher;
import com.selredex.bt_rework.entities.firmware_updater.FirmwareUpdater;
import com.selredex.bt_rework.presentation.BluetoothActivity;
import com.selredex.bt_rework.presentation.BluetoothActivity_MembersInjector;
import com.selredex.bt_rework.protocol.ProtocolOrchestrator;
import com.selredex.bt_rework.protocol.dispatcher.ProtocolDispatcher;
import com.selredex.bt_rework.protocol.receiver_sender.CommandHelper;
import com.selredex.bt_rework.protocol.receiver_sender.InputDataProcessor;
import com.selredex.bt_rework.protocol.receiver_sender.InputMessageFactory;
import com.selredex.bt_rework.protocol.receiver_sender.OutputDataProcessor;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolHex;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolReceiver;
import com.selredex.bt_rework.protocol.receiver_sender.ProtocolSender;
import com.selredex.bt_rework.protocol.receiver_sender.validation.ValidatorFactory;
import com.selredex.bt_rework.protocol.service.DataOffsetStorage;
import com.selredex.bt_rework.protocol.service.ProtocolServiceAuth;
import com.selredex.bt_rework.protocol.service.ProtocolServiceFirmwareUpdate;
import com.selredex.bt_rework.protocol.service.ProtocolServicePingApplication;
import com.selredex.bt_rework.protocol.service.ProtocolServicePingDevice;
import com.selredex.bt_rework.protocol.service.ProtocolServiceTimeValidation;
import com.selredex.bt_rework.protocol.service.device_state.ProtocolServiceDeviceState;
import com.selredex.bt_rework.protocol.service.event_fetching.ProtocolServiceEventFetching;
import com.selredex.bt_rework.protocol.service.event_fetching.mapper.EventMapper;
import com.selredex.bt_rework.protocol.transport.DeviceDisconnector;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.bt_rework.protocol.transport.ProtocolIoHelper;
import com.selredex.bt_rework.protocol.transport.ProtocolTransport;
import com.selredex.bt_rework.protocol.transport.discovery.ProtocolDiscovery;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.FirmwareProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;
import com.selredex.bt_rework.utils.DateTimeProvider;
import com.selredex.bt_rework.utils.permissions.IPermissionHelper;
import com.selredex.data.db.DriverActivityContextDao;
import com.selredex.data.db.DriverDao;
import com.selredex.data.db.DriverLocationEntityDao;
import com.selredex.data.db.DriverViolationDao;
import com.selredex.data.db.EldDao;
import com.selredex.data.db.InspectionDao;
import com.selredex.data.db.RecentDriverDao;
import com.selredex.data.db.RecentVehicleDao;
import com.selredex.data.db.SignatureDao;
import com.selredex.data.db.SyncPointEntityDao;
import com.selredex.data.db.TinyDriverActivityDao;
import com.selredex.data.db.TinyDriverDao;
import com.selredex.data.db.TrailersDao;
import com.selredex.data.db.UserDao;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.data.db.VehicleDao;
import com.selredex.di.component.AppComponent;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.TimeEstimation;
import com.selredex.repositories.TimeEstimation_Factory;
import com.selredex.repositories.alert.AlertRepositoryImpl;
import com.selredex.repositories.alert.AlertRepositoryImpl_Factory;
import com.selredex.repositories.auth.AuthRepository;
import com.selredex.repositories.cycle.CycleRepositoryImpl;
import com.selredex.repositories.cycle.CycleRepositoryImpl_Factory;
import com.selredex.repositories.driver.DriverRepositoryImpl;
import com.selredex.repositories.driver.DriverRepositoryImpl_Factory;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.event.EventRepositoryImpl;
import com.selredex.repositories.event.EventRepositoryImpl_Factory;
import com.selredex.repositories.fmsca.report.FmscaReportRepositoryImpl;
import com.selredex.repositories.fmsca.report.FmscaReportRepositoryImpl_Factory;
import com.selredex.repositories.inspection.InspectionRepositoryImpl;
import com.selredex.repositories.inspection.InspectionRepositoryImpl_Factory;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.repositories.status.StatusRepositoryImpl;
import com.selredex.repositories.status.StatusRepositoryImpl_Factory;
import com.selredex.repositories.token.TokenRepository;
import com.selredex.repositories.user.UserRepositoryImpl;
import com.selredex.repositories.user.UserRepositoryImpl_Factory;
import com.selredex.repositories.vehicle.VehicleRepositoryImpl;
import com.selredex.repositories.vehicle.VehicleRepositoryImpl_Factory;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.carrier.select.DriverActivityListTransformer;
import com.selredex.ui.carrier.select.DriverActivityListTransformer_Factory;
import com.selredex.ui.carrier.select.SelectCarrierActivity;
import com.selredex.ui.carrier.select.SelectCarrierModel;
import com.selredex.ui.carrier.select.SelectCarrierModel_Factory;
import com.selredex.ui.carrier.select.SelectCarrierPresenter;
import com.selredex.ui.carrier.select.SelectCarrierPresenter_Factory;
import com.selredex.ui.codriver.list.CoDriverListFragment;
import com.selredex.ui.codriver.model.CoDriverModelImpl;
import com.selredex.ui.codriver.model.CoDriverModelImpl_Factory;
import com.selredex.ui.codriver.select.SelectCoDriverActivity;
import com.selredex.ui.codriver.select.SelectCoDriverPresenter;
import com.selredex.ui.codriver.select.SelectCoDriverPresenter_Factory;
import com.selredex.ui.context.DriverContextActivity_MembersInjector;
import com.selredex.ui.context.model.CycleResetModelImpl;
import com.selredex.ui.context.model.CycleResetModelImpl_Factory;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.context.model.DriverStatusModelImpl;
import com.selredex.ui.context.model.DriverStatusModelImpl_Factory;
import com.selredex.ui.context.model.GridDataModelImpl;
import com.selredex.ui.context.model.GridDataModelImpl_Factory;
import com.selredex.ui.context.model.HOSCalculatorModelImpl;
import com.selredex.ui.context.model.HOSCalculatorModelImpl_Factory;
import com.selredex.ui.dashboard.DashboardContract;
import com.selredex.ui.dashboard.DashboardFragment;
import com.selredex.ui.dashboard.DashboardFragment_MembersInjector;
import com.selredex.ui.dashboard.DashboardPresenter_Factory;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.drawer.DrawerActivity_MembersInjector;
import com.selredex.ui.drawer.DrawerPresenter;
import com.selredex.ui.drawer.DrawerPresenter_Factory;
import com.selredex.ui.driver_activity.DriverActivityContextLoader;
import com.selredex.ui.driver_activity.DriverActivityContextLoaderModel;
import com.selredex.ui.driver_activity.DriverActivityContextLoaderModel_Factory;
import com.selredex.ui.driver_activity.DriverActivityContextLoaderPresenter_Factory;
import com.selredex.ui.driver_activity.DriverActivityContextLoader_MembersInjector;
import com.selredex.ui.driving.DrivingActivity;
import com.selredex.ui.driving.DrivingPresenter;
import com.selredex.ui.driving.DrivingPresenter_Factory;
import com.selredex.ui.dvir.VehicleInspectionActivity;
import com.selredex.ui.dvir.create.CreateDvirContract;
import com.selredex.ui.dvir.create.CreateDvirFragment;
import com.selredex.ui.dvir.create.CreateDvirPresenter_Factory;
import com.selredex.ui.dvir.create.defects.DefectsActivity;
import com.selredex.ui.dvir.create.defects.DefectsPresenter_Factory;
import com.selredex.ui.dvir.list.DvirListFragment;
import com.selredex.ui.dvir.list.DvirListFragment_MembersInjector;
import com.selredex.ui.dvir.list.DvirListPresenter;
import com.selredex.ui.dvir.list.DvirListPresenter_Factory;
import com.selredex.ui.dvir.model.InspectionModel;
import com.selredex.ui.dvir.model.InspectionModel_Factory;
import com.selredex.ui.dvir.repair.RepairFragment;
import com.selredex.ui.dvir.repair.RepairPresenter;
import com.selredex.ui.dvir.repair.RepairPresenter_Factory;
import com.selredex.ui.event.EventActivity;
import com.selredex.ui.event.base.BaseEventFragment_MembersInjector;
import com.selredex.ui.event.edit_status.EditEventFragment;
import com.selredex.ui.event.edit_status.EditEventPresenter;
import com.selredex.ui.event.edit_status.EditEventPresenter_Factory;
import com.selredex.ui.event.insert_status.InsertEventFragment;
import com.selredex.ui.event.insert_status.InsertEventPresenter;
import com.selredex.ui.event.insert_status.InsertEventPresenter_Factory;
import com.selredex.ui.event.unidentified_driver.UnidentifiedEventFragment;
import com.selredex.ui.event.unidentified_driver.UnidentifiedEventPresenter;
import com.selredex.ui.event.unidentified_driver.UnidentifiedEventPresenter_Factory;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.ui.event_handling.EventProcessor;
import com.selredex.ui.event_handling.EventProcessor_Factory;
import com.selredex.ui.general.GeneralFragment;
import com.selredex.ui.general.GeneralFragment_MembersInjector;
import com.selredex.ui.general.model.ConditionOptionsModelImpl;
import com.selredex.ui.general.model.ConditionOptionsModelImpl_Factory;
import com.selredex.ui.log.LogActivity;
import com.selredex.ui.log.daily.DailyLogFragment;
import com.selredex.ui.log.daily.DailyLogFragment_MembersInjector;
import com.selredex.ui.log.daily.DailyLogPresenter;
import com.selredex.ui.log.daily.DailyLogPresenter_Factory;
import com.selredex.ui.log.daily.model.DailyLogModelImpl;
import com.selredex.ui.log.daily.model.DailyLogModelImpl_Factory;
import com.selredex.ui.log.form.LogFormFragment;
import com.selredex.ui.log.form.LogFormFragment_MembersInjector;
import com.selredex.ui.log.form.LogFormPresenter;
import com.selredex.ui.log.form.LogFormPresenter_Factory;
import com.selredex.ui.log.form.model.LogFormModelImpl;
import com.selredex.ui.log.form.model.LogFormModelImpl_Factory;
import com.selredex.ui.log.list.LogsListFragment;
import com.selredex.ui.log.list.LogsListPresenter;
import com.selredex.ui.log.list.LogsListPresenter_Factory;
import com.selredex.ui.log.list.model.LogListModelImpl;
import com.selredex.ui.log.list.model.LogListModelImpl_Factory;
import com.selredex.ui.paired.device.PairedDeviceFragment;
import com.selredex.ui.recap.RecapFragment;
import com.selredex.ui.recap.RecapFragment_MembersInjector;
import com.selredex.ui.recap.RecapPresenter;
import com.selredex.ui.recap.RecapPresenter_Factory;
import com.selredex.ui.recap.model.RecapModelImpl;
import com.selredex.ui.recap.model.RecapModelImpl_Factory;
import com.selredex.ui.roadside.inspection.DriverDailyFragment;
import com.selredex.ui.roadside.inspection.DriverDailyFragment_MembersInjector;
import com.selredex.ui.roadside.inspection.DriverDailyPresenter;
import com.selredex.ui.roadside.inspection.DriverDailyPresenter_Factory;
import com.selredex.ui.roadside.inspection.RoadsideInspectionMainActivity;
import com.selredex.ui.roadside.inspection.RoadsideInspectionMainActivity_MembersInjector;
import com.selredex.ui.roadside.inspection.RoadsideInspectionMainPresenter;
import com.selredex.ui.roadside.inspection.RoadsideInspectionMainPresenter_Factory;
import com.selredex.ui.roadside.instruction.InstructionsActivity;
import com.selredex.ui.roadside.model.RoadReviewModelImpl;
import com.selredex.ui.roadside.model.RoadReviewModelImpl_Factory;
import com.selredex.ui.roadside.selector.RoadsideInspectionSelectorFragment;
import com.selredex.ui.roadside.selector.RoadsideInspectionSelectorPresenter;
import com.selredex.ui.roadside.selector.RoadsideInspectionSelectorPresenter_Factory;
import com.selredex.ui.settings.SettingsFragment;
import com.selredex.ui.settings.SettingsPresenter;
import com.selredex.ui.settings.SettingsPresenter_Factory;
import com.selredex.ui.settings.account.AccountActivity;
import com.selredex.ui.settings.account.AccountPresenter;
import com.selredex.ui.settings.account.AccountPresenter_Factory;
import com.selredex.ui.settings.carrier.CarrierActivity;
import com.selredex.ui.settings.carrier.custom.CustomCarrierFragment;
import com.selredex.ui.settings.carrier.custom.CustomCarrierPresenter;
import com.selredex.ui.settings.carrier.custom.CustomCarrierPresenter_Factory;
import com.selredex.ui.settings.carrier.main.CarrierFragment;
import com.selredex.ui.settings.carrier.main.CarrierPresenter;
import com.selredex.ui.settings.carrier.main.CarrierPresenter_Factory;
import com.selredex.ui.settings.change_password.ChangePasswordActivity;
import com.selredex.ui.settings.change_password.ChangePasswordPresenter;
import com.selredex.ui.settings.change_password.ChangePasswordPresenter_Factory;
import com.selredex.ui.settings.cycle_rules.CycleRulesActivity;
import com.selredex.ui.settings.cycle_rules.CycleRulesPresenter;
import com.selredex.ui.settings.cycle_rules.CycleRulesPresenter_Factory;
import com.selredex.ui.settings.general.GeneralActivity;
import com.selredex.ui.settings.general.GeneralPresenter;
import com.selredex.ui.settings.general.GeneralPresenter_Factory;
import com.selredex.ui.settings.signature.SignatureActivity;
import com.selredex.ui.settings.signature.SignaturePresenter;
import com.selredex.ui.settings.signature.SignaturePresenter_Factory;
import com.selredex.ui.settings.system_info.SystemInformationActivity;
import com.selredex.ui.settings.system_info.SystemInformationPresenter;
import com.selredex.ui.settings.system_info.SystemInformationPresenter_Factory;
import com.selredex.ui.sign_log.SignLogActivity;
import com.selredex.ui.sign_log.SignLogPresenter;
import com.selredex.ui.sign_log.SignLogPresenter_Factory;
import com.selredex.ui.sign_log.model.SignLogModel;
import com.selredex.ui.sign_log.model.SignLogModel_Factory;
import com.selredex.ui.status.ChangeStatusFragmentDialog;
import com.selredex.ui.status.ChangeStatusFragmentDialog_MembersInjector;
import com.selredex.ui.status.ChangeStatusPresenter;
import com.selredex.ui.status.ChangeStatusPresenter_Factory;
import com.selredex.ui.status.VehicleContextModel;
import com.selredex.ui.status.VehicleContextModel_Factory;
import com.selredex.ui.support.SupportFragment;
import com.selredex.ui.transfer.TransferFileActivity;
import com.selredex.ui.transfer.comment.FileCommentFragment;
import com.selredex.ui.transfer.comment.FileCommentPresenter;
import com.selredex.ui.transfer.comment.FileCommentPresenter_Factory;
import com.selredex.ui.transfer.download_local.DownloadLocalFragment;
import com.selredex.ui.transfer.download_local.DownloadLocalPresenter;
import com.selredex.ui.transfer.download_local.DownloadLocalPresenter_Factory;
import com.selredex.ui.vehicle.SelectVehicleActivity;
import com.selredex.ui.vehicle.SelectVehiclePresenter;
import com.selredex.ui.vehicle.SelectVehiclePresenter_Factory;
import com.selredex.ui.vehicle.VehicleListFragment;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.CommonPreferencesImpl_Factory;
import com.selredex.utils.TimeFormat;
import com.selredex.utils.TimeFormat_Factory;
import com.selredex.utils.android_location.AndroidLocationProvider;
import com.selredex.utils.compability.ApkCompatibility;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

/**
 * Scope of every DoubleCheck-wrapped object is this instance: two components built from two
 * Builder calls each get their own repositories, presenters and protocol stack, while objects
 * fetched from appComponent come from the same parent in both.
 */
public final class DaggerDriverContextComponent implements DriverContextComponent {
  /**
   * Parent component used for direct lookups in the component methods, the get helpers and the
   * inject helpers. It is set first in initialize, and Builder.build refuses to construct the
   * component without it, so it is never null after construction.
   */
  private AppComponent appComponent;

  /**
   * Like every field typed as one of the nested *Provider classes, this does not cache: each get
   * asks appComponent again, so the DAO's lifetime is whatever the parent gives it.
   */
  private EldDaoProvider eldDaoProvider;

  /**
   * DoubleCheck-wrapped, so the first get builds one AlertRepositoryImpl and later gets return it;
   * it is passed to provideTestHelperProvider and to the settings GeneralPresenter.
   */
  private Provider<AlertRepositoryImpl> alertRepositoryImplProvider;

  /**
   * Read by many repositories and by the carrier presenters; each get goes back to
   * appComponent.commonApiService() and fails with NullPointerException if that returns null.
   */
  private CommonApiServiceProvider commonApiServiceProvider;

  private AuthPreferencesProvider authPreferencesProvider;

  private AuthRepositoryProvider authRepositoryProvider;

  /**
   * Passed to DriverRepositoryImpl, EventRepositoryImpl and FmscaReportRepositoryImpl, so all
   * three see whatever driverDao() the parent returns at the moment each asks.
   */
  private DriverDaoProvider driverDaoProvider;

  private SignatureDaoProvider signatureDaoProvider;

  private TinyDriverDaoProvider tinyDriverDaoProvider;

  private RecentDriverDaoProvider recentDriverDaoProvider;

  private TinyDriverActivityDaoProvider tinyDriverActivityDaoProvider;

  private DriverActivityContextDaoProvider driverActivityContextDaoProvider;

  /**
   * Supplies the Android Context to the firmware data provider, the alert repository, the
   * permission helper and the FMCSA report repository.
   */
  private ContextProvider contextProvider;

  /**
   * One IBluetoothCompat, built from the firmware updater and the protocol connection, shared by
   * DrawerActivity, SelectVehiclePresenter, GeneralFragment and ChangeStatusFragmentDialog, so all
   * four hold the same object.
   */
  private Provider<IBluetoothCompat> provideBluetoothCompatProvider;

  /**
   * Firmware data source shared by both repositories, the auth and firmware services, and the
   * system information screen.
   */
  private Provider<FirmwareProvider> provideBtFirmwareDataProvider;

  /**
   * ProtocolDataUtils depends on nothing but the module, and a large part of the protocol stack
   * reads it, so it is among the first cached providers assigned.
   */
  private Provider<ProtocolDataUtils> provideBtDataUtilsProvider;

  private RecentVehicleDaoProvider recentVehicleDaoProvider;

  /**
   * Cached driver repository; because later factories receive this provider rather than an
   * instance, nothing is built until the first get anywhere in the graph.
   */
  private Provider<DriverRepositoryImpl> driverRepositoryImplProvider;

  private Provider<VehicleRepositoryImpl> vehicleRepositoryImplProvider;

  /**
   * Update-context model that timeFormatProvider and provideTestHelperProvider both depend on,
   * which forces it to be assigned early in initialize.
   */
  private Provider<UpdateContextModelImpl> updateContextModelImplProvider;

  /**
   * Status repository read by the event, cycle and alert repositories and by many models; it must
   * exist before any of them is wired.
   */
  private Provider<StatusRepositoryImpl> statusRepositoryImplProvider;

  private SyncPointEntityDaoProvider syncPointEntityDaoProvider;

  private DriverLocationEntityDaoProvider driverLocationEntityDaoProvider;

  private ApproximateLocationProvider approximateLocationProvider;

  /**
   * Cycle repository shared by the loader model, grid data model, recap, daily log, road review
   * and event presenters.
   */
  private Provider<CycleRepositoryImpl> cycleRepositoryImplProvider;

  /**
   * One ProtocolLogger over the log file service, shared by every protocol layer that takes a
   * logger.
   */
  private Provider<ProtocolLogger> provideBtLoggerProvider;

  /**
   * Shared EventRepositoryImpl; eventRepository() returns it, and the event fetching service
   * receives this same provider, so any get through either path returns one instance.
   */
  private Provider<EventRepositoryImpl> eventRepositoryImplProvider;

  private UserDaoProvider userDaoProvider;

  private Provider<UserRepositoryImpl> userRepositoryImplProvider;

  /**
   * Loader model shared by DrawerPresenter and the loader presenter; caching means both hold the
   * same model object.
   */
  private Provider<DriverActivityContextLoaderModel> driverActivityContextLoaderModelProvider;

  private Provider<InspectionRepositoryImpl> inspectionRepositoryImplProvider;

  private Provider<DriverStatusModelImpl> driverStatusModelImplProvider;

  /**
   * EventProcessor shared by DrawerPresenter and DrivingPresenter.
   */
  private Provider<EventProcessor> eventProcessorProvider;

  private AndroidLocationProviderProvider androidLocationProvider;

  private Provider<DrawerPresenter> drawerPresenterProvider;

  private Provider<SelectCarrierModel> selectCarrierModelProvider;

  private Provider<DriverActivityListTransformer> driverActivityListTransformerProvider;

  private Provider<SelectCarrierPresenter> selectCarrierPresenterProvider;

  /**
   * I/O helper used only by the protocol transport.
   */
  private Provider<ProtocolIoHelper> provideBtIoHelperProvider;

  /**
   * Declared as a raw Provider with no type argument, so its value must be cast to
   * DriverActivityContextLoaderContract.Presenter where it is injected.
   */
  private Provider driverActivityContextLoaderPresenterProvider;

  /**
   * CoDriverModelImpl is cached even though the co-driver presenter built from it is not.
   */
  private Provider<CoDriverModelImpl> coDriverModelImplProvider;

  private Provider<SelectVehiclePresenter> selectVehiclePresenterProvider;

  private Provider<SignLogModel> signLogModelProvider;

  private Provider<SignLogPresenter> signLogPresenterProvider;

  private Provider<AccountPresenter> accountPresenterProvider;

  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  private Provider<GeneralPresenter> generalPresenterProvider;

  /**
   * HOS calculator model read by the driving presenter, grid data model, daily log model and the
   * ui.general presenter.
   */
  private Provider<HOSCalculatorModelImpl> hOSCalculatorModelImplProvider;

  private Provider<SystemInformationPresenter> systemInformationPresenterProvider;

  private Provider<CycleRulesPresenter> cycleRulesPresenterProvider;

  /**
   * Wraps appComponent.boxStore(); it is used only by the signature presenter, while boxStore() on
   * the component asks appComponent directly.
   */
  private BoxStoreProvider boxStoreProvider;

  private Provider<SignaturePresenter> signaturePresenterProvider;

  /**
   * Kept as the bare factory and never cached itself; injection goes only through the DoubleCheck
   * wrapper in providePresenterProvider.
   */
  private DashboardPresenter_Factory dashboardPresenterProvider;

  /**
   * Caches the dashboard presenter behind its contract type, so every DashboardFragment injected
   * by this component receives the same presenter.
   */
  private Provider<DashboardContract.Presenter> providePresenterProvider;

  /**
   * Firmware status provider, built from data utils, shared by the validator, command helper,
   * dispatcher, firmware service, event repository and system information presenter.
   */
  private Provider<EldFirmwareStatusProvider> provideEldFirmwareStatusProvider;

  private Provider<DrivingPresenter> drivingPresenterProvider;

  private VehicleDaoProvider vehicleDaoProvider;

  private LogFileServiceProvider logFileServiceProvider;

  private DriveEventDaoProvider driveEventDaoProvider;

  /**
   * Presenter for the ui.general package, a different class from the settings.general one in
   * generalPresenterProvider; the suffix keeps the two field names apart.
   */
  private Provider<com.selredex.ui.general.GeneralPresenter> generalPresenterProvider2;

  private Provider<LogsListPresenter> logsListPresenterProvider;

  private Provider<LogFormModelImpl> logFormModelImplProvider;

  private Provider<LogFormPresenter> logFormPresenterProvider;

  private InspectionDaoProvider inspectionDaoProvider;

  private TrailersDaoProvider trailersDaoProvider;

  private Provider<InspectionModel> inspectionModelProvider;

  private Provider<DvirListPresenter> dvirListPresenterProvider;

  /**
   * Bare CreateDvirPresenter factory; only providePresenterProvider2, which caches it, is used for
   * injection.
   */
  private CreateDvirPresenter_Factory createDvirPresenterProvider;

  /**
   * Cached create-DVIR presenter behind its contract type, so repeated CreateDvirFragment
   * injections share one presenter.
   */
  private Provider<CreateDvirContract.Presenter> providePresenterProvider2;

  private Provider<RoadReviewModelImpl> roadReviewModelImplProvider;

  private Provider<CustomCarrierPresenter> customCarrierPresenterProvider;

  private EmailUploadApiServiceProvider emailUploadApiServiceProvider;

  private Provider<FmscaReportRepositoryImpl> fmscaReportRepositoryImplProvider;

  private Provider<FileCommentPresenter> fileCommentPresenterProvider;

  private Provider<DownloadLocalPresenter> downloadLocalPresenterProvider;

  private Provider<UnidentifiedEventPresenter> unidentifiedEventPresenterProvider;

  private Provider<EditEventPresenter> editEventPresenterProvider;

  private Provider<InsertEventPresenter> insertEventPresenterProvider;

  /**
   * Sender built on the shared ProtocolHex; every service that sends takes this one instance.
   */
  private Provider<ProtocolSender> provideProtocolSenderProvider;

  /**
   * Disconnector built on the shared transport, given to most services and also injected straight
   * into BluetoothActivity.
   */
  private Provider<DeviceDisconnector> provideDeviceDisconnectorProvider;

  private Provider<ValidatorFactory> provideValidatorFactoryProvider;

  private Provider<CommandHelper> provideBtCommandHelperProvider;

  /**
   * Holds the InputMessageFactory, built from the command helper, that is passed to the input data
   * processor.
   */
  private Provider<InputMessageFactory> provideBtActionFactoryProvider;

  private Provider<InputDataProcessor> provideInputDataProcessorProvider;

  private Provider<OutputDataProcessor> provideOutputDataProcessorProvider;

  /**
   * Single ProtocolHex built over the transport and both data processors; the receiver and the
   * sender are each made from it, so they share it.
   */
  private Provider<ProtocolHex> provideProtocolHexProvider;

  private Provider<ProtocolReceiver> provideProtocolReceiverProvider;

  /**
   * Dispatcher combining the connection and receiver; it is passed to the auth service and to the
   * orchestrator.
   */
  private Provider<ProtocolDispatcher> provideProtocolDispatcherProvider;

  private Provider<ProtocolDiscovery> provideProtocolDiscoveryProvider;

  /**
   * Transport shared by the connection, the disconnector and ProtocolHex, so all three work
   * against one transport object.
   */
  private Provider<ProtocolTransport> provideProtocolTransportProvider;

  private Provider<ProtocolConnection> provideProtocolConnectionProvider;

  private Provider<ProtocolServicePingApplication> provideProtocolServicePingApplicationProvider;

  private Provider<ProtocolServicePingDevice> provideProtocolServicePingDeviceProvider;

  private Provider<ProtocolServiceAuth> provideProtocolServiceAuthProvider;

  private Provider<ProtocolServiceDeviceState> provideProtocolServiceDeviceStateProvider;

  /**
   * Offset storage that only the firmware update service receives.
   */
  private Provider<DataOffsetStorage> provideDataOffsetStorageProvider;

  private Provider<ProtocolServiceFirmwareUpdate> provideProtocolServiceFirmwareProvider;

  /**
   * Shared by the event fetching service and the orchestrator, and returned by
   * driverContextToEldProvider().
   */
  private Provider<DriverContextToEldProvider> provideDriverContextToEldProvider;

  private Provider<EventMapper> provideEventMapperProvider;

  private Provider<ProtocolServiceEventFetching> provideProtocolServiceEventFetchingProvider;

  private Provider<DateTimeProvider> provideDateTimeProvider;

  private Provider<ProtocolServiceTimeValidation> provideProtocolServiceTimeValidationProvider;

  /**
   * Orchestrator that ties the dispatcher to every protocol service; protocolOrchestrator() and
   * BluetoothActivity receive the same instance.
   */
  private Provider<ProtocolOrchestrator> provideProtocolOrchestratorProvider;

  /**
   * DeviceState returned by deviceState() and injected into BluetoothActivity.
   */
  private Provider<DeviceState> provideDeviceStateProvider;

  private Provider<EventFetcher> provideEventFetcherProvider;

  private Provider<CycleResetModelImpl> cycleResetModelImplProvider;

  private Provider<RecapModelImpl> recapModelImplProvider;

  private Provider<RecapPresenter> recapPresenterProvider;

  private Provider<DailyLogModelImpl> dailyLogModelImplProvider;

  private Provider<DailyLogPresenter> dailyLogPresenterProvider;

  private Provider<RepairPresenter> repairPresenterProvider;

  private Provider<CarrierPresenter> carrierPresenterProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private Provider<LogListModelImpl> logListModelImplProvider;

  private Provider<RoadsideInspectionMainPresenter> roadsideInspectionMainPresenterProvider;

  /**
   * Read only by the driver activity context loader model.
   */
  private TokenRepositoryProvider tokenRepositoryProvider;

  private Provider<VehicleContextModel> vehicleContextModelProvider;

  private Provider<IPermissionHelper> providePermissionHelperProvider;

  /**
   * Passed to a large share of the repositories, models, presenters and protocol pieces; every get
   * re-reads appComponent.driverContextModel().
   */
  private DriverContextModelProvider driverContextModelProvider;

  private Provider<RoadsideInspectionSelectorPresenter> roadsideInspectionSelectorPresenterProvider;

  private VehicleContextDaoProvider vehicleContextDaoProvider;

  private Provider<ConditionOptionsModelImpl> conditionOptionsModelImplProvider;

  /**
   * Passed to the update-context model, time format, event processor, several presenters and the
   * co-driver model.
   */
  private ActionHandlerProvider actionHandlerProvider;

  /**
   * Time deviation checker built on the time validation service, created in initialize2 for the
   * ui.general presenter.
   */
  private Provider<EldTimeDeviationChecker> provideEldTimeDeviationCheckerProvider;

  private ApkCompatibilityProvider apkCompatibilityProvider;

  /**
   * Grid data model assigned at the end of initialize and read several times in initialize2 and in
   * getDriverDailyPresenter.
   */
  private Provider<GridDataModelImpl> gridDataModelImplProvider;

  private DriverViolationDaoProvider driverViolationDaoProvider;

  private Provider<TimeEstimation> timeEstimationProvider;

  /**
   * TimeFormat shared by most models and presenters and injected into several fragments and one
   * activity; timeFormat() returns the same instance.
   */
  private Provider<TimeFormat> timeFormatProvider;

  /**
   * Firmware updater used by Bluetooth compat, the dashboard presenter and BluetoothActivity.
   */
  private Provider<FirmwareUpdater> provideFirmwareUpdaterProvider;

  /**
   * AppHelper built from the alert repository and the update-context model, then passed to several
   * presenters, models and the event processor.
   */
  private Provider<AppHelper> provideTestHelperProvider;

  private CommonPreferencesProvider commonPreferencesProvider;

  /**
   * Private so instances come only from Builder.build. initialize must run before initialize2,
   * because the second half reads fields set by the first, such as statusRepositoryImplProvider
   * and gridDataModelImplProvider.
   */
  private DaggerDriverContextComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Entry point for callers; the returned Builder still needs appComponent before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a presenter on every call instead of caching one, so each SelectCoDriverActivity
   * injection calls the factory again. All of those presenters are still built on the one
   * CoDriverModelImpl cached in coDriverModelImplProvider.
   */
  private SelectCoDriverPresenter getSelectCoDriverPresenter() {
    return SelectCoDriverPresenter_Factory.newSelectCoDriverPresenter(
        coDriverModelImplProvider.get());
  }

  /**
   * Not cached: two DriverDailyFragment injections make two factory calls. Both receive the same
   * cached InspectionRepositoryImpl, repositories and models, because those come from DoubleCheck
   * providers. The approximate location is asked of appComponent at call time, and a null result
   * throws NullPointerException before the presenter is built.
   */
  private DriverDailyPresenter getDriverDailyPresenter() {
    return DriverDailyPresenter_Factory.newDriverDailyPresenter(
        inspectionRepositoryImplProvider.get(),
        Preconditions.checkNotNull(
            appComponent.approximateLocation(),
            "Cannot return null from a non-@Nullable component method"),
        vehicleRepositoryImplProvider.get(),
        driverRepositoryImplProvider.get(),
        roadReviewModelImplProvider.get(),
        inspectionModelProvider.get(),
        gridDataModelImplProvider.get(),
        timeFormatProvider.get());
  }

  /**
   * Built fresh per injection, like the other get helpers. The log file service, action handler,
   * driver context model and approximate location are fetched directly from appComponent and
   * checked for null. The remaining arguments come from cached providers, so three dialog
   * injections make three presenters over a single EventRepositoryImpl and a single
   * VehicleContextModel.
   */
  private ChangeStatusPresenter getChangeStatusPresenter() {
    return ChangeStatusPresenter_Factory.newChangeStatusPresenter(
        provideTestHelperProvider.get(),
        Preconditions.checkNotNull(
            appComponent.logFileService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.actionHandler(), "Cannot return null from a non-@Nullable component method"),
        eventRepositoryImplProvider.get(),
        driverStatusModelImplProvider.get(),
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.approximateLocation(),
            "Cannot return null from a non-@Nullable component method"),
        vehicleContextModelProvider.get(),
        timeFormatProvider.get());
  }

  /**
   * Wires the first half of the graph. Each create call receives the value its argument fields
   * hold at that moment, so a field must be assigned above every line that passes it. For example,
   * moving provideBtFirmwareDataProvider above provideBtDataUtilsProvider would hand it null. The
   * raw (Provider) casts drop type arguments, and the unchecked conversions this causes are what
   * the annotation silences.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Stored first because later component methods and inject helpers call into it directly,
    // outside any provider.
    this.appComponent = builder.appComponent;
    // These wrappers need only appComponent, so they are created up front and can be passed to any
    // factory below in any order.
    this.eldDaoProvider = new EldDaoProvider(builder.appComponent);
    this.driverDaoProvider = new DriverDaoProvider(builder.appComponent);
    this.vehicleDaoProvider = new VehicleDaoProvider(builder.appComponent);
    this.logFileServiceProvider = new LogFileServiceProvider(builder.appComponent);
    this.driveEventDaoProvider = new DriveEventDaoProvider(builder.appComponent);
    this.authPreferencesProvider = new AuthPreferencesProvider(builder.appComponent);
    this.authRepositoryProvider = new AuthRepositoryProvider(builder.appComponent);
    this.commonApiServiceProvider = new CommonApiServiceProvider(builder.appComponent);
    this.vehicleContextDaoProvider = new VehicleContextDaoProvider(builder.appComponent);
    this.driverContextModelProvider = new DriverContextModelProvider(builder.appComponent);
    this.actionHandlerProvider = new ActionHandlerProvider(builder.appComponent);
    this.commonPreferencesProvider = new CommonPreferencesProvider(builder.appComponent);
    this.apkCompatibilityProvider = new ApkCompatibilityProvider(builder.appComponent);
    this.signatureDaoProvider = new SignatureDaoProvider(builder.appComponent);
    this.tinyDriverDaoProvider = new TinyDriverDaoProvider(builder.appComponent);
    this.recentDriverDaoProvider = new RecentDriverDaoProvider(builder.appComponent);
    this.tinyDriverActivityDaoProvider = new TinyDriverActivityDaoProvider(builder.appComponent);
    this.driverActivityContextDaoProvider =
        new DriverActivityContextDaoProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // DoubleCheck makes the first get build the object and every later get return it, which is
    // what gives each cached field a single shared instance per component.
    this.provideBtDataUtilsProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideBtDataUtilsFactory.create(builder.diBtReworkModule));
    // Needs contextProvider and provideBtDataUtilsProvider, both assigned above.
    this.provideBtFirmwareDataProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideBtFirmwareDataProviderFactory.create(
                builder.diBtReworkModule, contextProvider, provideBtDataUtilsProvider));
    // Assigned here because the driver repository on the next statement is the first factory that
    // takes it.
    this.recentVehicleDaoProvider = new RecentVehicleDaoProvider(builder.appComponent);
    // Fourteen dependencies, including the cached firmware data provider; it must precede the
    // update-context model, time format and every repository that takes it.
    this.driverRepositoryImplProvider =
        DoubleCheck.provider(
            DriverRepositoryImpl_Factory.create(
                driverContextModelProvider,
                commonPreferencesProvider,
                commonApiServiceProvider,
                authPreferencesProvider,
                driverDaoProvider,
                signatureDaoProvider,
                tinyDriverDaoProvider,
                recentDriverDaoProvider,
                tinyDriverActivityDaoProvider,
                driverActivityContextDaoProvider,
                provideBtFirmwareDataProvider,
                eldDaoProvider,
                vehicleDaoProvider,
                recentVehicleDaoProvider));
    // Shares the eld, vehicle and recent vehicle DAO wrappers with the driver repository, so both
    // repositories see the same parent DAOs.
    this.vehicleRepositoryImplProvider =
        DoubleCheck.provider(
            VehicleRepositoryImpl_Factory.create(
                eldDaoProvider,
                vehicleDaoProvider,
                recentVehicleDaoProvider,
                vehicleContextDaoProvider,
                commonApiServiceProvider,
                commonPreferencesProvider,
                driverContextModelProvider,
                provideBtFirmwareDataProvider));
    // Depends only on the driver context model and is later passed to the update-context model,
    // event repository, alert repository and HOS calculator model.
    this.timeEstimationProvider =
        DoubleCheck.provider(TimeEstimation_Factory.create(driverContextModelProvider));
    // Needs both repositories just built, which is why they come first; the raw casts let the
    // cached implementation providers pass through.
    this.updateContextModelImplProvider =
        DoubleCheck.provider(
            UpdateContextModelImpl_Factory.create(
                actionHandlerProvider,
                apkCompatibilityProvider,
                commonApiServiceProvider,
                (Provider) driverRepositoryImplProvider,
                commonPreferencesProvider,
                (Provider) vehicleRepositoryImplProvider,
                driverContextModelProvider,
                timeEstimationProvider));
    // Assigned before timeFormatProvider, which takes it, although it sits among the protocol
    // module providers.
    this.provideDateTimeProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideDateTimeProviderFactory.create(builder.diBtReworkModule));
    // Depends on updateContextModelImplProvider, so it cannot move above it. In turn, many
    // repositories and presenters below take timeFormatProvider, so it must stay near the top.
    this.timeFormatProvider =
        DoubleCheck.provider(
            TimeFormat_Factory.create(
                actionHandlerProvider,
                commonPreferencesProvider,
                driverContextModelProvider,
                (Provider) updateContextModelImplProvider,
                provideDateTimeProvider));
    // Built from time format and DAO wrappers; the event, cycle and alert repositories all need it
    // and come after.
    this.statusRepositoryImplProvider =
        DoubleCheck.provider(
            StatusRepositoryImpl_Factory.create(
                driveEventDaoProvider,
                vehicleContextDaoProvider,
                driverContextModelProvider,
                timeFormatProvider));
    // These three wrappers are assigned just before the event repository, the first factory that
    // takes them.
    this.syncPointEntityDaoProvider = new SyncPointEntityDaoProvider(builder.appComponent);
    this.driverLocationEntityDaoProvider =
        new DriverLocationEntityDaoProvider(builder.appComponent);
    this.approximateLocationProvider = new ApproximateLocationProvider(builder.appComponent);
    // Needs only data utils; it must precede the event repository and the protocol validator,
    // command helper and dispatcher.
    this.provideEldFirmwareStatusProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideEldFirmwareStatusProviderFactory.create(
                builder.diBtReworkModule, provideBtDataUtilsProvider));
    // Sixteen dependencies: twelve plain appComponent wrappers plus the cached status repository,
    // firmware status provider, time estimation and time format, all assigned above.
    this.eventRepositoryImplProvider =
        DoubleCheck.provider(
            EventRepositoryImpl_Factory.create(
                eldDaoProvider,
                driverDaoProvider,
                vehicleDaoProvider,
                logFileServiceProvider,
                driveEventDaoProvider,
                authPreferencesProvider,
                commonApiServiceProvider,
                (Provider) statusRepositoryImplProvider,
                vehicleContextDaoProvider,
                syncPointEntityDaoProvider,
                driverLocationEntityDaoProvider,
                driverContextModelProvider,
                approximateLocationProvider,
                provideEldFirmwareStatusProvider,
                timeEstimationProvider,
                timeFormatProvider));
    // Start of the protocol stack; the logger wraps the log file service and is the most shared
    // protocol dependency.
    this.provideBtLoggerProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideBtLoggerFactory.create(
                builder.diBtReworkModule, logFileServiceProvider));
    // No dependencies beyond the module; only the transport takes it.
    this.provideBtIoHelperProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideBtIoHelperFactory.create(builder.diBtReworkModule));
    // Discovery needs only the logger and must exist before the transport.
    this.provideProtocolDiscoveryProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolDiscoveryFactory.create(
                builder.diBtReworkModule, provideBtLoggerProvider));
    // Transport combines logger, I/O helper and discovery. Being cached, the connection,
    // disconnector and ProtocolHex below all share this one transport.
    this.provideProtocolTransportProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolTransportFactory.create(
                builder.diBtReworkModule,
                provideBtLoggerProvider,
                provideBtIoHelperProvider,
                provideProtocolDiscoveryProvider));
    // Connection is a thin layer over the transport, and protocolConnection() returns this same
    // instance.
    this.provideProtocolConnectionProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolConnectionFactory.create(
                builder.diBtReworkModule, provideProtocolTransportProvider));
    // Validator factory takes the firmware status provider as well as data utils, both set earlier
    // in this method.
    this.provideValidatorFactoryProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideValidatorFactoryFactory.create(
                builder.diBtReworkModule,
                provideBtLoggerProvider,
                provideBtDataUtilsProvider,
                provideEldFirmwareStatusProvider));
    // Command helper is shared by the action factory, the input processor and the output
    // processor.
    this.provideBtCommandHelperProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideBtCommandHelperFactory.create(
                builder.diBtReworkModule, provideBtDataUtilsProvider, provideEldFirmwareStatusProvider));
    // Despite its name, this field holds the InputMessageFactory, built from the command helper.
    this.provideBtActionFactoryProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideBtActionFactoryFactory.create(
                builder.diBtReworkModule, provideBtCommandHelperProvider));
    // Input side of the codec: it takes the validator factory, message factory and command helper,
    // so all three must be assigned above.
    this.provideInputDataProcessorProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideInputDataProcessorFactory.create(
                builder.diBtReworkModule,
                provideBtLoggerProvider,
                provideBtDataUtilsProvider,
                provideValidatorFactoryProvider,
                provideBtActionFactoryProvider,
                provideBtCommandHelperProvider));
    // Output side, needing logger, command helper and data utils.
    this.provideOutputDataProcessorProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideOutputDataProcessorFactory.create(
                builder.diBtReworkModule,
                provideBtLoggerProvider,
                provideBtCommandHelperProvider,
                provideBtDataUtilsProvider));
    // ProtocolHex joins the transport with both processors and is the single object that the
    // receiver and sender below are built on.
    this.provideProtocolHexProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolHexFactory.create(
                builder.diBtReworkModule,
                provideBtLoggerProvider,
                provideProtocolTransportProvider,
                provideInputDataProcessorProvider,
                provideOutputDataProcessorProvider));
    // Receiver over the shared ProtocolHex, later passed to the dispatcher and the event fetching
    // service.
    this.provideProtocolReceiverProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolReceiverFactory.create(
                builder.diBtReworkModule, provideProtocolHexProvider));
    // Dispatcher needs the connection and receiver; it is passed to the auth service and the
    // orchestrator.
    this.provideProtocolDispatcherProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolDispatcherFactory.create(
                builder.diBtReworkModule,
                provideBtLoggerProvider,
                provideProtocolConnectionProvider,
                provideProtocolReceiverProvider,
                provideBtDataUtilsProvider,
                provideEldFirmwareStatusProvider));
    // Sender over the same ProtocolHex as the receiver; every service that sends uses this one
    // instance.
    this.provideProtocolSenderProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolSenderFactory.create(
                builder.diBtReworkModule, provideProtocolHexProvider));
    // Disconnector built on the shared transport, used by most services below and injected into
    // BluetoothActivity.
    this.provideDeviceDisconnectorProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideDeviceDisconnectorFactory.create(
                builder.diBtReworkModule, provideProtocolTransportProvider));
    // Auth service needs the sender, disconnector, dispatcher, data utils and firmware data, so it
    // is wired after all of them.
    this.provideProtocolServiceAuthProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolServiceAuthFactory.create(
                builder.diBtReworkModule,
                provideBtLoggerProvider,
                provideProtocolSenderProvider,
                provideDeviceDisconnectorProvider,
                provideProtocolDispatcherProvider,
                provideBtDataUtilsProvider,
                provideBtFirmwareDataProvider));
    // Smallest service: only the logger and sender.
    this.provideProtocolServicePingDeviceProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolServicePingDeviceFactory.create(
                builder.diBtReworkModule, provideBtLoggerProvider, provideProtocolSenderProvider));
    // Unlike the device ping, this service also gets the disconnector.
    this.provideProtocolServicePingApplicationProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolServicePingApplicationFactory.create(
                builder.diBtReworkModule,
                provideBtLoggerProvider,
                provideProtocolSenderProvider,
                provideDeviceDisconnectorProvider));
    // Device state service needs only the logger; the DeviceState object built later wraps it.
    this.provideProtocolServiceDeviceStateProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolServiceDeviceStateFactory.create(
                builder.diBtReworkModule, provideBtLoggerProvider));
    // Offset storage is created just before the firmware service, its only consumer.
    this.provideDataOffsetStorageProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideDataOffsetStorageFactory.create(builder.diBtReworkModule));
    // Firmware service takes seven providers, including the offset storage and firmware data; the
    // firmware updater is built later from it.
    this.provideProtocolServiceFirmwareProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolServiceFirmwareFactory.create(
                builder.diBtReworkModule,
                provideBtLoggerProvider,
                provideProtocolSenderProvider,
                provideDeviceDisconnectorProvider,
                provideBtFirmwareDataProvider,
                provideBtDataUtilsProvider,
                provideEldFirmwareStatusProvider,
                provideDataOffsetStorageProvider));
    // Bridges the protocol stack to the driver context model from appComponent; it is shared by
    // the event fetching service and the orchestrator.
    this.provideDriverContextToEldProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideDriverContextToEldProviderFactory.create(
                builder.diBtReworkModule,
                provideProtocolSenderProvider,
                provideDeviceDisconnectorProvider,
                provideBtLoggerProvider,
                driverContextModelProvider));
    // Event mapper draws on the driver context model and the approximate location from
    // appComponent.
    this.provideEventMapperProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideEventMapperFactory.create(
                builder.diBtReworkModule, driverContextModelProvider, approximateLocationProvider));
    // Eleven dependencies, joining the protocol receiver and sender with the cached event
    // repository and the drive event DAO wrapper. Since eventRepositoryImplProvider is cached,
    // this service and eventRepository() hand out the same repository.
    this.provideProtocolServiceEventFetchingProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolServiceEventFetchingFactory.create(
                builder.diBtReworkModule,
                provideBtLoggerProvider,
                provideProtocolReceiverProvider,
                provideProtocolSenderProvider,
                provideDeviceDisconnectorProvider,
                provideBtDataUtilsProvider,
                provideDateTimeProvider,
                driverContextModelProvider,
                provideDriverContextToEldProvider,
                driveEventDaoProvider,
                (Provider) eventRepositoryImplProvider,
                provideEventMapperProvider));
    // Time validation service; the time deviation checker in initialize2 is built from it.
    this.provideProtocolServiceTimeValidationProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolServiceTimeValidationFactory.create(
                builder.diBtReworkModule,
                provideProtocolSenderProvider,
                provideDeviceDisconnectorProvider,
                provideBtLoggerProvider,
                provideDateTimeProvider,
                provideProtocolConnectionProvider,
                provideBtDataUtilsProvider,
                driverContextModelProvider));
    // Built after every ProtocolService provider because it takes the dispatcher, all seven of
    // them and the driver-context bridge. Its first get therefore builds the whole chain down to
    // the transport.
    this.provideProtocolOrchestratorProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideProtocolOrchestratorFactory.create(
                builder.diBtReworkModule,
                provideProtocolDispatcherProvider,
                provideProtocolServiceAuthProvider,
                provideProtocolServicePingDeviceProvider,
                provideProtocolServicePingApplicationProvider,
                provideProtocolServiceDeviceStateProvider,
                provideProtocolServiceFirmwareProvider,
                provideProtocolServiceEventFetchingProvider,
                provideDriverContextToEldProvider,
                provideProtocolServiceTimeValidationProvider));
    // Assigned here because DeviceState on the next statement is its first user; DrawerPresenter
    // also takes it later.
    this.androidLocationProvider = new AndroidLocationProviderProvider(builder.appComponent);
    // DeviceState combines the connection, device state service and both location sources.
    this.provideDeviceStateProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideDeviceStateFactory.create(
                builder.diBtReworkModule,
                provideBtLoggerProvider,
                provideProtocolConnectionProvider,
                provideProtocolServiceDeviceStateProvider,
                approximateLocationProvider,
                androidLocationProvider));
    // Event fetcher wraps the same event fetching service that the orchestrator receives.
    this.provideEventFetcherProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideEventFetcherFactory.create(
                builder.diBtReworkModule, provideProtocolServiceEventFetchingProvider));
    // Cycle repository shares the status repository and time format with the other repositories.
    this.cycleRepositoryImplProvider =
        DoubleCheck.provider(
            CycleRepositoryImpl_Factory.create(
                driveEventDaoProvider,
                (Provider) statusRepositoryImplProvider,
                driverContextModelProvider,
                timeFormatProvider));
    // The token and user DAO wrappers are assigned just before their first consumers below.
    this.tokenRepositoryProvider = new TokenRepositoryProvider(builder.appComponent);
    this.userDaoProvider = new UserDaoProvider(builder.appComponent);
    this.userRepositoryImplProvider =
        DoubleCheck.provider(
            UserRepositoryImpl_Factory.create(
                userDaoProvider, commonApiServiceProvider, commonPreferencesProvider));
    // Alert repository is needed by the test helper and the settings GeneralPresenter, so it comes
    // before both.
    this.alertRepositoryImplProvider =
        DoubleCheck.provider(
            AlertRepositoryImpl_Factory.create(
                contextProvider,
                (Provider) statusRepositoryImplProvider,
                commonPreferencesProvider,
                timeEstimationProvider,
                timeFormatProvider));
    // AppHelper is made from the cached alert repository and update-context model; many models and
    // presenters below take this provider.
    this.provideTestHelperProvider =
        DoubleCheck.provider(
            DriverContextModule_ProvideTestHelperFactory.create(
                (Provider) alertRepositoryImplProvider, (Provider) updateContextModelImplProvider));
    // Loader model takes eleven dependencies, including the cached driver, cycle, user and event
    // repositories; the drawer and loader presenters share it.
    this.driverActivityContextLoaderModelProvider =
        DoubleCheck.provider(
            DriverActivityContextLoaderModel_Factory.create(
                driverContextModelProvider,
                (Provider) driverRepositoryImplProvider,
                (Provider) cycleRepositoryImplProvider,
                tokenRepositoryProvider,
                (Provider) userRepositoryImplProvider,
                (Provider) eventRepositoryImplProvider,
                apkCompatibilityProvider,
                commonPreferencesProvider,
                logFileServiceProvider,
                provideTestHelperProvider,
                timeFormatProvider));
    // Inspection DAO wrapper placed right before the inspection repository that first takes it.
    this.inspectionDaoProvider = new InspectionDaoProvider(builder.appComponent);
    // Preferences here come from CommonPreferencesImpl_Factory.create() rather than
    // commonPreferencesProvider, so this dependency is not fetched through appComponent.
    this.inspectionRepositoryImplProvider =
        DoubleCheck.provider(
            InspectionRepositoryImpl_Factory.create(
                commonApiServiceProvider,
                (Provider) driverRepositoryImplProvider,
                CommonPreferencesImpl_Factory.create(),
                inspectionDaoProvider,
                signatureDaoProvider,
                vehicleDaoProvider,
                driverContextModelProvider,
                logFileServiceProvider,
                timeFormatProvider));
    // Driver status model, shared by the event processor, driving, recap, ui.general and
    // unidentified-event presenters and by getChangeStatusPresenter.
    this.driverStatusModelImplProvider =
        DoubleCheck.provider(
            DriverStatusModelImpl_Factory.create(
                driveEventDaoProvider,
                vehicleContextDaoProvider,
                driverContextModelProvider,
                approximateLocationProvider,
                logFileServiceProvider,
                timeFormatProvider));
    // EventProcessor depends on the driver status model and test helper just above, and is shared
    // by the drawer and driving presenters.
    this.eventProcessorProvider =
        DoubleCheck.provider(
            EventProcessor_Factory.create(
                actionHandlerProvider,
                driveEventDaoProvider,
                (Provider) driverStatusModelImplProvider,
                driverContextModelProvider,
                logFileServiceProvider,
                (Provider) eventRepositoryImplProvider,
                provideTestHelperProvider,
                provideDateTimeProvider,
                timeFormatProvider));
    // Firmware updater over the firmware service; it must precede Bluetooth compat and the
    // dashboard presenter, which take it.
    this.provideFirmwareUpdaterProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideFirmwareUpdaterFactory.create(
                builder.diBtReworkModule, provideProtocolServiceFirmwareProvider));
    // Bluetooth compat pairs the firmware updater with the shared connection.
    this.provideBluetoothCompatProvider =
        DoubleCheck.provider(
            DriverContextModule_ProvideBluetoothCompatFactory.create(
                provideFirmwareUpdaterProvider, provideProtocolConnectionProvider));
    // Drawer presenter takes ten providers, including the loader model, event processor and
    // Bluetooth compat, all of which are assigned above.
    this.drawerPresenterProvider =
        DoubleCheck.provider(
            DrawerPresenter_Factory.create(
                driverActivityContextLoaderModelProvider,
                provideTestHelperProvider,
                actionHandlerProvider,
                (Provider) eventRepositoryImplProvider,
                (Provider) inspectionRepositoryImplProvider,
                driverContextModelProvider,
                eventProcessorProvider,
                logFileServiceProvider,
                provideBluetoothCompatProvider,
                androidLocationProvider));
    // Needs only the driver context model.
    this.roadsideInspectionSelectorPresenterProvider =
        DoubleCheck.provider(
            RoadsideInspectionSelectorPresenter_Factory.create(driverContextModelProvider));
    // Select-carrier model wraps the driver repository and preferences.
    this.selectCarrierModelProvider =
        DoubleCheck.provider(
            SelectCarrierModel_Factory.create(
                (Provider) driverRepositoryImplProvider,
                commonPreferencesProvider,
                driverContextModelProvider));
    // The transformer factory takes no arguments, but caching still gives one transformer per
    // component.
    this.driverActivityListTransformerProvider =
        DoubleCheck.provider(DriverActivityListTransformer_Factory.create());
    // Both arguments are cast to raw Provider because the fields hold concrete-typed providers.
    this.selectCarrierPresenterProvider =
        DoubleCheck.provider(
            SelectCarrierPresenter_Factory.create(
                (Provider) selectCarrierModelProvider, (Provider) driverActivityListTransformerProvider));
    // Stored into a raw field, so the loader injection must cast the result of get.
    this.driverActivityContextLoaderPresenterProvider =
        DoubleCheck.provider(
            DriverActivityContextLoaderPresenter_Factory.create(
                driverActivityContextLoaderModelProvider,
                provideTestHelperProvider,
                (Provider) eventRepositoryImplProvider,
                (Provider) inspectionRepositoryImplProvider));
    // Co-driver model wired here but consumed only through getSelectCoDriverPresenter at injection
    // time.
    this.coDriverModelImplProvider =
        DoubleCheck.provider(
            CoDriverModelImpl_Factory.create(
                driverContextModelProvider,
                (Provider) driverRepositoryImplProvider,
                actionHandlerProvider));
    // Select-vehicle presenter shares the Bluetooth compat instance with the drawer.
    this.selectVehiclePresenterProvider =
        DoubleCheck.provider(
            SelectVehiclePresenter_Factory.create(
                (Provider) vehicleRepositoryImplProvider,
                driverContextModelProvider,
                provideBluetoothCompatProvider));
    // Sign-log model built from the driver repository, preferences and the signature DAO wrapper.
    this.signLogModelProvider =
        DoubleCheck.provider(
            SignLogModel_Factory.create(
                (Provider) driverRepositoryImplProvider, commonPreferencesProvider, signatureDaoProvider));
    // Sign-log presenter uses the model just above.
    this.signLogPresenterProvider =
        DoubleCheck.provider(
            SignLogPresenter_Factory.create(driverContextModelProvider, signLogModelProvider));
    // Account presenter uses user and driver repositories plus auth preferences.
    this.accountPresenterProvider =
        DoubleCheck.provider(
            AccountPresenter_Factory.create(
                (Provider) userRepositoryImplProvider,
                authPreferencesProvider,
                (Provider) driverRepositoryImplProvider,
                driverContextModelProvider));
    // Only this presenter takes authRepositoryProvider.
    this.changePasswordPresenterProvider =
        DoubleCheck.provider(
            ChangePasswordPresenter_Factory.create((Provider) userRepositoryImplProvider,
                authRepositoryProvider, authPreferencesProvider));
    // Settings-side GeneralPresenter, injected into GeneralActivity; not the ui.general one in
    // generalPresenterProvider2.
    this.generalPresenterProvider =
        DoubleCheck.provider(
            GeneralPresenter_Factory.create(
                commonPreferencesProvider,
                (Provider) driverRepositoryImplProvider,
                (Provider) alertRepositoryImplProvider));
    // System information presenter reads both firmware providers.
    this.systemInformationPresenterProvider =
        DoubleCheck.provider(
            SystemInformationPresenter_Factory.create(
                provideBtFirmwareDataProvider, provideEldFirmwareStatusProvider));
    // Cycle rules presenter needs only the driver context model.
    this.cycleRulesPresenterProvider =
        DoubleCheck.provider(CycleRulesPresenter_Factory.create(driverContextModelProvider));
    // Violation DAO wrapper placed just before the HOS calculator, its first user.
    this.driverViolationDaoProvider = new DriverViolationDaoProvider(builder.appComponent);
    // HOS calculator model must precede the driving presenter and the grid data model, which both
    // take it.
    this.hOSCalculatorModelImplProvider =
        DoubleCheck.provider(
            HOSCalculatorModelImpl_Factory.create(
                (Provider) statusRepositoryImplProvider,
                driverViolationDaoProvider,
                timeEstimationProvider,
                timeFormatProvider));
    // Driving presenter shares the cached EventProcessor with the drawer presenter.
    this.drivingPresenterProvider =
        DoubleCheck.provider(
            DrivingPresenter_Factory.create(
                (Provider) vehicleRepositoryImplProvider,
                actionHandlerProvider,
                (Provider) driverStatusModelImplProvider,
                driverContextModelProvider,
                (Provider) hOSCalculatorModelImplProvider,
                eventProcessorProvider,
                timeFormatProvider));
    // BoxStore wrapper created only for the signature presenter on the next statement.
    this.boxStoreProvider = new BoxStoreProvider(builder.appComponent);
    this.signaturePresenterProvider =
        DoubleCheck.provider(
            SignaturePresenter_Factory.create((Provider) driverRepositoryImplProvider, boxStoreProvider));
    // Permission helper needs only Context; it is injected into BluetoothActivity.
    this.providePermissionHelperProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvidePermissionHelperFactory.create(
                builder.diBtReworkModule, contextProvider));
    // Left uncached on purpose of wiring order: only the DoubleCheck wrapper assigned next is
    // handed out.
    this.dashboardPresenterProvider =
        DashboardPresenter_Factory.create(
            provideFirmwareUpdaterProvider, provideProtocolConnectionProvider);
    // Wrapping the bare factory makes every dashboard injection reuse one presenter; the raw cast
    // lets the concrete-typed factory stand behind the contract type.
    this.providePresenterProvider =
        DoubleCheck.provider((Provider) dashboardPresenterProvider);
    // Last assignment in initialize; initialize2 reads this field for the ui.general, daily log
    // and event presenters, so it must be set before initialize2 runs.
    this.gridDataModelImplProvider =
        DoubleCheck.provider(
            GridDataModelImpl_Factory.create(
                (Provider) statusRepositoryImplProvider,
                (Provider) cycleRepositoryImplProvider,
                driverViolationDaoProvider,
                driveEventDaoProvider,
                driverContextModelProvider,
                (Provider) hOSCalculatorModelImplProvider,
                timeFormatProvider));
  }

  /**
   * Second half of the wiring, relying on fields that initialize has already set; the same rule
   * applies that a field must be assigned above every line passing it.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // Condition options model, needed by the ui.general presenter below.
    this.conditionOptionsModelImplProvider =
        DoubleCheck.provider(
            ConditionOptionsModelImpl_Factory.create(
                driverContextModelProvider,
                (Provider) statusRepositoryImplProvider,
                (Provider) eventRepositoryImplProvider,
                timeFormatProvider));
    // Built on the time validation service from initialize; only the ui.general presenter takes
    // it.
    this.provideEldTimeDeviationCheckerProvider =
        DoubleCheck.provider(
            DiBtReworkModule_ProvideEldTimeDeviationCheckerFactory.create(
                builder.diBtReworkModule, provideProtocolServiceTimeValidationProvider));
    // Eleven dependencies, the widest fan-in in this method, spanning the test helper, grid data,
    // HOS calculator and time deviation checker.
    this.generalPresenterProvider2 =
        DoubleCheck.provider(
            com.selredex.ui.general.GeneralPresenter_Factory.create(
                provideTestHelperProvider,
                logFileServiceProvider,
                actionHandlerProvider,
                (Provider) gridDataModelImplProvider,
                (Provider) eventRepositoryImplProvider,
                (Provider) driverStatusModelImplProvider,
                driverContextModelProvider,
                (Provider) hOSCalculatorModelImplProvider,
                (Provider) conditionOptionsModelImplProvider,
                provideEldTimeDeviationCheckerProvider,
                timeFormatProvider));
    // Cycle reset model is shared by the recap presenter and the log list model.
    this.cycleResetModelImplProvider =
        DoubleCheck.provider(
            CycleResetModelImpl_Factory.create(
                driveEventDaoProvider, (Provider) cycleRepositoryImplProvider));
    // Recap model is also passed to the road review model later in this method.
    this.recapModelImplProvider =
        DoubleCheck.provider(
            RecapModelImpl_Factory.create(
                (Provider) statusRepositoryImplProvider,
                (Provider) cycleRepositoryImplProvider,
                (Provider) driverRepositoryImplProvider));
    // Recap presenter needs both the cycle reset model and the recap model, assigned just above.
    this.recapPresenterProvider =
        DoubleCheck.provider(
            RecapPresenter_Factory.create(
                (Provider) driverStatusModelImplProvider,
                driverContextModelProvider,
                (Provider) cycleResetModelImplProvider,
                (Provider) recapModelImplProvider,
                timeFormatProvider));
    // Daily log model must precede the daily log presenter, which takes it.
    this.dailyLogModelImplProvider =
        DoubleCheck.provider(
            DailyLogModelImpl_Factory.create(
                (Provider) eventRepositoryImplProvider,
                (Provider) statusRepositoryImplProvider,
                (Provider) cycleRepositoryImplProvider,
                (Provider) hOSCalculatorModelImplProvider,
                timeFormatProvider));
    // Daily log presenter takes eleven providers spanning every repository kind in this component
    // plus the grid and daily log models.
    this.dailyLogPresenterProvider =
        DoubleCheck.provider(
            DailyLogPresenter_Factory.create(
                (Provider) statusRepositoryImplProvider,
                (Provider) cycleRepositoryImplProvider,
                (Provider) driverRepositoryImplProvider,
                (Provider) eventRepositoryImplProvider,
                (Provider) gridDataModelImplProvider,
                (Provider) dailyLogModelImplProvider,
                driverContextModelProvider,
                logFileServiceProvider,
                driveEventDaoProvider,
                provideTestHelperProvider,
                timeFormatProvider));
    // Trailers DAO wrapper placed just before the inspection model, its only user.
    this.trailersDaoProvider = new TrailersDaoProvider(builder.appComponent);
    // Inspection model is shared by the repair, DVIR list and create-DVIR presenters and by
    // getDriverDailyPresenter.
    this.inspectionModelProvider =
        DoubleCheck.provider(
            InspectionModel_Factory.create(
                (Provider) inspectionRepositoryImplProvider,
                (Provider) vehicleRepositoryImplProvider,
                approximateLocationProvider,
                inspectionDaoProvider,
                vehicleDaoProvider,
                trailersDaoProvider));
    // Repair presenter uses the shared inspection model and time format.
    this.repairPresenterProvider =
        DoubleCheck.provider(
            RepairPresenter_Factory.create(inspectionModelProvider, timeFormatProvider));
    // Carrier presenter calls on the API service and driver context model only.
    this.carrierPresenterProvider =
        DoubleCheck.provider(
            CarrierPresenter_Factory.create(commonApiServiceProvider, driverContextModelProvider));
    // Settings presenter has no dependencies; caching still yields one instance per component.
    this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenter_Factory.create());
    // Log list model takes the cycle reset model assigned earlier in this method.
    this.logListModelImplProvider =
        DoubleCheck.provider(
            LogListModelImpl_Factory.create(
                (Provider) eventRepositoryImplProvider,
                (Provider) cycleResetModelImplProvider,
                timeFormatProvider));
    // Log list presenter is built over the model just above.
    this.logsListPresenterProvider =
        DoubleCheck.provider(
            LogsListPresenter_Factory.create((Provider) logListModelImplProvider, timeFormatProvider));
    // Log form model is reused by the road review model below, so it is assigned first.
    this.logFormModelImplProvider =
        DoubleCheck.provider(
            LogFormModelImpl_Factory.create(
                (Provider) statusRepositoryImplProvider,
                (Provider) driverRepositoryImplProvider,
                (Provider) eventRepositoryImplProvider,
                driveEventDaoProvider,
                vehicleDaoProvider,
                tinyDriverDaoProvider));
    // Log form presenter uses the test helper and the log form model.
    this.logFormPresenterProvider =
        DoubleCheck.provider(
            LogFormPresenter_Factory.create(
                provideTestHelperProvider,
                (Provider) eventRepositoryImplProvider,
                (Provider) logFormModelImplProvider,
                driverContextModelProvider,
                timeFormatProvider));
    // DVIR list presenter is built over the shared inspection model.
    this.dvirListPresenterProvider =
        DoubleCheck.provider(DvirListPresenter_Factory.create(inspectionModelProvider));
    // Bare factory; only providePresenterProvider2 caches it for injection.
    this.createDvirPresenterProvider =
        CreateDvirPresenter_Factory.create(
            driverContextModelProvider,
            inspectionModelProvider,
            logFileServiceProvider,
            timeFormatProvider);
    // Caching through the contract type means repeated CreateDvirFragment injections share one
    // presenter.
    this.providePresenterProvider2 =
        DoubleCheck.provider((Provider) createDvirPresenterProvider);
    // Road review model combines the log form and recap models with three repositories; the file
    // comment and local download presenters both need it.
    this.roadReviewModelImplProvider =
        DoubleCheck.provider(
            RoadReviewModelImpl_Factory.create(
                (Provider) logFormModelImplProvider,
                (Provider) recapModelImplProvider,
                (Provider) cycleRepositoryImplProvider,
                (Provider) statusRepositoryImplProvider,
                (Provider) eventRepositoryImplProvider));
    // Same inputs as the carrier presenter, but a separate cached object.
    this.customCarrierPresenterProvider =
        DoubleCheck.provider(
            CustomCarrierPresenter_Factory.create(commonApiServiceProvider, driverContextModelProvider));
    // Roadside main presenter needs only the driver context model.
    this.roadsideInspectionMainPresenterProvider =
        DoubleCheck.provider(
            RoadsideInspectionMainPresenter_Factory.create(driverContextModelProvider));
    // Only getChangeStatusPresenter reads this, at injection time, so assigning it late in
    // initialize2 is enough.
    this.vehicleContextModelProvider =
        DoubleCheck.provider(VehicleContextModel_Factory.create(vehicleContextDaoProvider));
    // The email upload service wrapper is used only by the FMCSA report repository.
    this.emailUploadApiServiceProvider = new EmailUploadApiServiceProvider(builder.appComponent);
    // Report repository takes eleven providers, including Context, both repositories and the email
    // upload service.
    this.fmscaReportRepositoryImplProvider =
        DoubleCheck.provider(
            FmscaReportRepositoryImpl_Factory.create(
                contextProvider,
                driverDaoProvider,
                vehicleDaoProvider,
                tinyDriverDaoProvider,
                authPreferencesProvider,
                (Provider) driverRepositoryImplProvider,
                commonApiServiceProvider,
                (Provider) vehicleRepositoryImplProvider,
                driverContextModelProvider,
                emailUploadApiServiceProvider,
                timeFormatProvider));
    // The file comment and local download presenters take identical arguments but are cached
    // separately, so each is its own object.
    this.fileCommentPresenterProvider =
        DoubleCheck.provider(
            FileCommentPresenter_Factory.create(
                (Provider) roadReviewModelImplProvider, (Provider) fmscaReportRepositoryImplProvider));
    this.downloadLocalPresenterProvider =
        DoubleCheck.provider(
            DownloadLocalPresenter_Factory.create(
                (Provider) roadReviewModelImplProvider, (Provider) fmscaReportRepositoryImplProvider));
    // Unidentified-event presenter takes eleven providers, covering all three event-screen needs:
    // grid data, repositories and the action handler.
    this.unidentifiedEventPresenterProvider =
        DoubleCheck.provider(
            UnidentifiedEventPresenter_Factory.create(
                (Provider) gridDataModelImplProvider,
                (Provider) statusRepositoryImplProvider,
                (Provider) driverRepositoryImplProvider,
                (Provider) vehicleRepositoryImplProvider,
                actionHandlerProvider,
                (Provider) eventRepositoryImplProvider,
                (Provider) cycleRepositoryImplProvider,
                driveEventDaoProvider,
                driverContextModelProvider,
                logFileServiceProvider,
                timeFormatProvider));
    // Edit-event presenter shares the grid data model and repositories with the insert and
    // unidentified presenters.
    this.editEventPresenterProvider =
        DoubleCheck.provider(
            EditEventPresenter_Factory.create(
                (Provider) vehicleRepositoryImplProvider,
                actionHandlerProvider,
                (Provider) statusRepositoryImplProvider,
                (Provider) eventRepositoryImplProvider,
                (Provider) driverRepositoryImplProvider,
                (Provider) gridDataModelImplProvider,
                driveEventDaoProvider,
                driverContextModelProvider,
                logFileServiceProvider,
                timeFormatProvider));
    // Insert-event presenter differs from the edit one by taking the cycle repository instead of
    // the status repository.
    this.insertEventPresenterProvider =
        DoubleCheck.provider(
            InsertEventPresenter_Factory.create(
                (Provider) vehicleRepositoryImplProvider,
                actionHandlerProvider,
                (Provider) driverRepositoryImplProvider,
                (Provider) eventRepositoryImplProvider,
                (Provider) cycleRepositoryImplProvider,
                (Provider) gridDataModelImplProvider,
                driverContextModelProvider,
                logFileServiceProvider,
                timeFormatProvider));
  }

  /**
   * Delegates to the parent on each call; a null from the parent becomes a NullPointerException
   * carrying the given message instead of reaching the caller.
   */
  @Override
  public ApproximateLocation approximateLocation() {
    return Preconditions.checkNotNull(
        appComponent.approximateLocation(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each call goes straight to appComponent; nothing here caches the DAO.
   */
  @Override
  public VehicleContextDao vehicleContextDao() {
    return Preconditions.checkNotNull(
        appComponent.vehicleContextDao(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DriveEventDao driveEventDao() {
    return Preconditions.checkNotNull(
        appComponent.driveEventDao(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same object source as driverContextModelProvider, but read directly rather than through the
   * wrapper.
   */
  @Override
  public DriverContextModel driverContextModel() {
    return Preconditions.checkNotNull(
        appComponent.driverContextModel(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ILogFileService logFileService() {
    return Preconditions.checkNotNull(
        appComponent.logFileService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ActionHandler actionHandler() {
    return Preconditions.checkNotNull(
        appComponent.actionHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CommonPreferences commonPreferences() {
    return Preconditions.checkNotNull(
        appComponent.commonPreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Asks appComponent directly, not through boxStoreProvider; both paths end at
   * appComponent.boxStore().
   */
  @Override
  public BoxStore boxStore() {
    return Preconditions.checkNotNull(
        appComponent.boxStore(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the cached EventRepositoryImpl through its interface; repeated calls on one component
   * give one object, the same one the event fetching service receives.
   */
  @Override
  public EventRepository eventRepository() {
    return eventRepositoryImplProvider.get();
  }

  /**
   * The first call builds the whole protocol chain behind the orchestrator; BluetoothActivity
   * later receives this same instance.
   */
  @Override
  public ProtocolOrchestrator protocolOrchestrator() {
    return provideProtocolOrchestratorProvider.get();
  }

  /**
   * Same connection object held by the dispatcher, DeviceState, Bluetooth compat and
   * BluetoothActivity.
   */
  @Override
  public ProtocolConnection protocolConnection() {
    return provideProtocolConnectionProvider.get();
  }

  /**
   * Cached DeviceState, also injected into BluetoothActivity.
   */
  @Override
  public DeviceState deviceState() {
    return provideDeviceStateProvider.get();
  }

  /**
   * Cached fetcher over the same event fetching service that the orchestrator uses.
   */
  @Override
  public EventFetcher eventFetcher() {
    return provideEventFetcherProvider.get();
  }

  /**
   * Shared TimeFormat; fragments injected by this component hold the same instance.
   */
  @Override
  public TimeFormat timeFormat() {
    return timeFormatProvider.get();
  }

  /**
   * Same bridge object that the orchestrator and event fetching service receive.
   */
  @Override
  public DriverContextToEldProvider driverContextToEldProvider() {
    return provideDriverContextToEldProvider.get();
  }

  /**
   * Each public inject overload below forwards to a private helper for its type. Overloads are
   * chosen by the argument's static type, so a subclass passed as its base type gets only the base
   * type's injection.
   */
  @Override
  public void inject(DrawerActivity activity) {
    injectDrawerActivity(activity);
  }

  @Override
  public void inject(InstructionsActivity activity) {
    injectInstructionsActivity(activity);
  }

  @Override
  public void inject(RoadsideInspectionSelectorFragment fragment) {
    injectRoadsideInspectionSelectorFragment(fragment);
  }

  @Override
  public void inject(SelectCarrierActivity activity) {
    injectSelectCarrierActivity(activity);
  }

  @Override
  public void inject(DriverActivityContextLoader loader) {
    injectDriverActivityContextLoader(loader);
  }

  @Override
  public void inject(SelectCoDriverActivity activity) {
    injectSelectCoDriverActivity(activity);
  }

  @Override
  public void inject(LogActivity activity) {
    injectLogActivity(activity);
  }

  @Override
  public void inject(EventActivity activity) {
    injectEventActivity(activity);
  }

  @Override
  public void inject(SelectVehicleActivity activity) {
    injectSelectVehicleActivity(activity);
  }

  @Override
  public void inject(VehicleInspectionActivity activity) {
    injectVehicleInspectionActivity(activity);
  }

  @Override
  public void inject(DefectsActivity activity) {
    injectDefectsActivity(activity);
  }

  @Override
  public void inject(SignLogActivity activity) {
    injectSignLogActivity(activity);
  }

  @Override
  public void inject(AccountActivity activity) {
    injectAccountActivity(activity);
  }

  @Override
  public void inject(ChangePasswordActivity activity) {
    injectChangePasswordActivity(activity);
  }

  @Override
  public void inject(GeneralActivity activity) {
    injectGeneralActivity(activity);
  }

  @Override
  public void inject(CarrierActivity activity) {
    injectCarrierActivity(activity);
  }

  @Override
  public void inject(SystemInformationActivity activity) {
    injectSystemInformationActivity(activity);
  }

  @Override
  public void inject(CycleRulesActivity activity) {
    injectCycleRulesActivity(activity);
  }

  @Override
  public void inject(DrivingActivity activity) {
    injectDrivingActivity(activity);
  }

  @Override
  public void inject(TransferFileActivity activity) {
    injectTransferFileActivity(activity);
  }

  @Override
  public void inject(SignatureActivity activity) {
    injectSignatureActivity(activity);
  }

  @Override
  public void inject(BluetoothActivity activity) {
    injectBluetoothActivity(activity);
  }

  @Override
  public void inject(DashboardFragment fragment) {
    injectDashboardFragment(fragment);
  }

  @Override
  public void inject(GeneralFragment fragment) {
    injectGeneralFragment(fragment);
  }

  @Override
  public void inject(RecapFragment fragment) {
    injectRecapFragment(fragment);
  }

  @Override
  public void inject(DailyLogFragment fragment) {
    injectDailyLogFragment(fragment);
  }

  @Override
  public void inject(RepairFragment fragment) {
    injectRepairFragment(fragment);
  }

  @Override
  public void inject(CarrierFragment fragment) {
    injectCarrierFragment(fragment);
  }

  @Override
  public void inject(PairedDeviceFragment fragment) {
    injectPairedDeviceFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(SupportFragment fragment) {
    injectSupportFragment(fragment);
  }

  @Override
  public void inject(LogsListFragment fragment) {
    injectLogsListFragment(fragment);
  }

  @Override
  public void inject(LogFormFragment fragment) {
    injectLogFormFragment(fragment);
  }

  @Override
  public void inject(DvirListFragment fragment) {
    injectDvirListFragment(fragment);
  }

  @Override
  public void inject(CreateDvirFragment fragment) {
    injectCreateDvirFragment(fragment);
  }

  @Override
  public void inject(VehicleListFragment fragment) {
    injectVehicleListFragment(fragment);
  }

  @Override
  public void inject(CoDriverListFragment fragment) {
    injectCoDriverListFragment(fragment);
  }

  @Override
  public void inject(DriverDailyFragment fragment) {
    injectDriverDailyFragment(fragment);
  }

  @Override
  public void inject(CustomCarrierFragment fragment) {
    injectCustomCarrierFragment(fragment);
  }

  @Override
  public void inject(RoadsideInspectionMainActivity activity) {
    injectRoadsideInspectionMainActivity(activity);
  }

  @Override
  public void inject(ChangeStatusFragmentDialog dialog) {
    injectChangeStatusFragmentDialog(dialog);
  }

  @Override
  public void inject(FileCommentFragment fragment) {
    injectFileCommentFragment(fragment);
  }

  @Override
  public void inject(DownloadLocalFragment fragment) {
    injectDownloadLocalFragment(fragment);
  }

  @Override
  public void inject(UnidentifiedEventFragment fragment) {
    injectUnidentifiedEventFragment(fragment);
  }

  @Override
  public void inject(EditEventFragment fragment) {
    injectEditEventFragment(fragment);
  }

  @Override
  public void inject(InsertEventFragment fragment) {
    injectInsertEventFragment(fragment);
  }

  /**
   * Sets the presenter, then the two DriverContextActivity fields from appComponent, then the
   * shared Bluetooth compat. The returned instance is the argument itself, and inject ignores it.
   */
  private DrawerActivity injectDrawerActivity(DrawerActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, drawerPresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    // Same IBluetoothCompat instance that GeneralFragment, ChangeStatusFragmentDialog and
    // SelectVehiclePresenter receive.
    DrawerActivity_MembersInjector.injectBluetoothCompat(
        instance, provideBluetoothCompatProvider.get());
    return instance;
  }

  /**
   * Gets a new EmptyPresenter on every injection: two injections produce two distinct presenter
   * objects, unlike the cached presenters elsewhere.
   */
  private InstructionsActivity injectInstructionsActivity(InstructionsActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(instance, new EmptyPresenter());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment helpers set only the presenter and sometimes a time format; none of them receives the
   * action handler or driver context model here.
   */
  private RoadsideInspectionSelectorFragment injectRoadsideInspectionSelectorFragment(
      RoadsideInspectionSelectorFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance,
        roadsideInspectionSelectorPresenterProvider.get());
    return instance;
  }

  /**
   * Presenter is the cached one, so recreated activities reuse it within this component.
   */
  private SelectCarrierActivity injectSelectCarrierActivity(SelectCarrierActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, selectCarrierPresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Besides the usual fields, this activity also receives ApkCompatibility, fetched directly from
   * appComponent and null-checked.
   */
  private DriverActivityContextLoader injectDriverActivityContextLoader(
      DriverActivityContextLoader instance) {
    // The cast is needed because driverActivityContextLoaderPresenterProvider is a raw Provider
    // whose get returns Object.
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance,
        (com.selredex.ui.driver_activity.DriverActivityContextLoaderContract.Presenter)
            driverActivityContextLoaderPresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    DriverActivityContextLoader_MembersInjector.injectApkCompatibility(
        instance,
        Preconditions.checkNotNull(
            appComponent.apkCompatibility(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Uses the uncached helper, so each injection builds a new co-driver presenter on the shared
   * model.
   */
  private SelectCoDriverActivity injectSelectCoDriverActivity(SelectCoDriverActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(instance, getSelectCoDriverPresenter());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The log, event, vehicle inspection, carrier, transfer file and Bluetooth activities all
   * receive a fresh EmptyPresenter rather than a cached one.
   */
  private LogActivity injectLogActivity(LogActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(instance, new EmptyPresenter());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EventActivity injectEventActivity(EventActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, new EmptyPresenter());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shares the presenter instance from selectVehiclePresenterProvider across injections.
   */
  private SelectVehicleActivity injectSelectVehicleActivity(SelectVehicleActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, selectVehiclePresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VehicleInspectionActivity injectVehicleInspectionActivity(
      VehicleInspectionActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(instance, new EmptyPresenter());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Calls the defects factory method on every injection; nothing here caches its result.
   */
  private DefectsActivity injectDefectsActivity(DefectsActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, DefectsPresenter_Factory.newDefectsPresenter());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sign-log presenter is cached, so it and its model persist across injections for this
   * component.
   */
  private SignLogActivity injectSignLogActivity(SignLogActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, signLogPresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AccountActivity injectAccountActivity(AccountActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, accountPresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, changePasswordPresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives the settings-side GeneralPresenter from generalPresenterProvider, not the ui.general
   * one.
   */
  private GeneralActivity injectGeneralActivity(GeneralActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, generalPresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CarrierActivity injectCarrierActivity(CarrierActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(instance, new EmptyPresenter());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SystemInformationActivity injectSystemInformationActivity(
      SystemInformationActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, systemInformationPresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CycleRulesActivity injectCycleRulesActivity(CycleRulesActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, cycleRulesPresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Driving presenter is cached and shares its EventProcessor with the drawer presenter.
   */
  private DrivingActivity injectDrivingActivity(DrivingActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, drivingPresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TransferFileActivity injectTransferFileActivity(TransferFileActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(instance, new EmptyPresenter());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Signature presenter is cached and built over the BoxStore wrapper.
   */
  private SignatureActivity injectSignatureActivity(SignatureActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, signaturePresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Takes a fresh EmptyPresenter but also six protocol objects. Apart from the permission helper,
   * they are the same cached instances that protocolOrchestrator(), protocolConnection() and
   * deviceState() return.
   */
  private BluetoothActivity injectBluetoothActivity(BluetoothActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, new EmptyPresenter());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    BluetoothActivity_MembersInjector.injectMPermissionHelper(
        instance, providePermissionHelperProvider.get());
    BluetoothActivity_MembersInjector.injectMProtocolOrchestrator(
        instance, provideProtocolOrchestratorProvider.get());
    BluetoothActivity_MembersInjector.injectMProtocolConnection(
        instance, provideProtocolConnectionProvider.get());
    BluetoothActivity_MembersInjector.injectMDeviceDisconnector(
        instance, provideDeviceDisconnectorProvider.get());
    BluetoothActivity_MembersInjector.injectMDeviceState(
        instance, provideDeviceStateProvider.get());
    BluetoothActivity_MembersInjector.injectMFirmwareUpdater(
        instance, provideFirmwareUpdaterProvider.get());
    return instance;
  }

  /**
   * Receives the one cached dashboard presenter from providePresenterProvider, not the bare
   * factory.
   */
  private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    DashboardFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
    return instance;
  }

  /**
   * Uses generalPresenterProvider2, the ui.general presenter, and the shared Bluetooth compat.
   */
  private GeneralFragment injectGeneralFragment(GeneralFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(instance, generalPresenterProvider2.get());
    GeneralFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
    GeneralFragment_MembersInjector.injectBluetoothCompat(
        instance, provideBluetoothCompatProvider.get());
    return instance;
  }

  /**
   * Cached recap presenter plus the shared time format.
   */
  private RecapFragment injectRecapFragment(RecapFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(instance, recapPresenterProvider.get());
    RecapFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
    return instance;
  }

  /**
   * Cached daily log presenter plus the shared time format.
   */
  private DailyLogFragment injectDailyLogFragment(DailyLogFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(instance, dailyLogPresenterProvider.get());
    DailyLogFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
    return instance;
  }

  /**
   * Only the presenter is set; this fragment gets no time format here.
   */
  private RepairFragment injectRepairFragment(RepairFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(instance, repairPresenterProvider.get());
    return instance;
  }

  private CarrierFragment injectCarrierFragment(CarrierFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, carrierPresenterProvider.get());
    return instance;
  }

  /**
   * Gets a new EmptyPresenter on every injection.
   */
  private PairedDeviceFragment injectPairedDeviceFragment(PairedDeviceFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(instance, new EmptyPresenter());
    return instance;
  }

  /**
   * Settings presenter is cached even though it has no dependencies.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, settingsPresenterProvider.get());
    return instance;
  }

  /**
   * Gets a new EmptyPresenter on every injection.
   */
  private SupportFragment injectSupportFragment(SupportFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private LogsListFragment injectLogsListFragment(LogsListFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, logsListPresenterProvider.get());
    return instance;
  }

  /**
   * Cached log form presenter and shared time format.
   */
  private LogFormFragment injectLogFormFragment(LogFormFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, logFormPresenterProvider.get());
    LogFormFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
    return instance;
  }

  /**
   * DVIR list fragment gets its presenter and the shared time format.
   */
  private DvirListFragment injectDvirListFragment(DvirListFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, dvirListPresenterProvider.get());
    DvirListFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
    return instance;
  }

  /**
   * Reads the caching wrapper, so all create-DVIR fragments share one presenter.
   */
  private CreateDvirFragment injectCreateDvirFragment(CreateDvirFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, providePresenterProvider2.get());
    return instance;
  }

  /**
   * The vehicle and co-driver list fragments each get a fresh EmptyPresenter.
   */
  private VehicleListFragment injectVehicleListFragment(VehicleListFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private CoDriverListFragment injectCoDriverListFragment(CoDriverListFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(instance, new EmptyPresenter());
    return instance;
  }

  /**
   * Uses the uncached helper, so every injection builds a new DriverDailyPresenter.
   */
  private DriverDailyFragment injectDriverDailyFragment(DriverDailyFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(instance, getDriverDailyPresenter());
    DriverDailyFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
    return instance;
  }

  private CustomCarrierFragment injectCustomCarrierFragment(CustomCarrierFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, customCarrierPresenterProvider.get());
    return instance;
  }

  /**
   * Only activity here that also gets the time format besides the two DriverContextActivity
   * fields.
   */
  private RoadsideInspectionMainActivity injectRoadsideInspectionMainActivity(
      RoadsideInspectionMainActivity instance) {
    com.selredex.ui.base.BaseActivity_MembersInjector.injectPresenter(
        instance, roadsideInspectionMainPresenterProvider.get());
    DriverContextActivity_MembersInjector.injectActionHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.actionHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DriverContextActivity_MembersInjector.injectDriverContextModel(
        instance,
        Preconditions.checkNotNull(
            appComponent.driverContextModel(),
            "Cannot return null from a non-@Nullable component method"));
    RoadsideInspectionMainActivity_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
    return instance;
  }

  /**
   * Dialog base type is BaseDialogFragment. It gets a new presenter per injection, a GPS tracker
   * fetched from appComponent and null-checked, and the shared Bluetooth compat.
   */
  private ChangeStatusFragmentDialog injectChangeStatusFragmentDialog(
      ChangeStatusFragmentDialog instance) {
    com.selredex.ui.base.BaseDialogFragment_MembersInjector.injectPresenter(
        instance, getChangeStatusPresenter());
    ChangeStatusFragmentDialog_MembersInjector.injectGpsLocationTracker(
        instance,
        Preconditions.checkNotNull(
            appComponent.gpsLocationTracker(),
            "Cannot return null from a non-@Nullable component method"));
    ChangeStatusFragmentDialog_MembersInjector.injectBluetoothCompat(
        instance, provideBluetoothCompatProvider.get());
    return instance;
  }

  /**
   * File comment and local download fragments each get their own cached presenter.
   */
  private FileCommentFragment injectFileCommentFragment(FileCommentFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, fileCommentPresenterProvider.get());
    return instance;
  }

  private DownloadLocalFragment injectDownloadLocalFragment(DownloadLocalFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, downloadLocalPresenterProvider.get());
    return instance;
  }

  /**
   * The three event fragments set the time format through BaseEventFragment's injector, since that
   * field belongs to their common base.
   */
  private UnidentifiedEventFragment injectUnidentifiedEventFragment(
      UnidentifiedEventFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, unidentifiedEventPresenterProvider.get());
    BaseEventFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
    return instance;
  }

  private EditEventFragment injectEditEventFragment(EditEventFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, editEventPresenterProvider.get());
    BaseEventFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
    return instance;
  }

  private InsertEventFragment injectInsertEventFragment(InsertEventFragment instance) {
    com.selredex.ui.base.BaseFragment_MembersInjector.injectPresenter(
        instance, insertEventPresenterProvider.get());
    BaseEventFragment_MembersInjector.injectTimeFormat(instance, timeFormatProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs for the component; its constructor is private, so it is reached only
   * through builder().
   */
  public static final class Builder {
    /**
     * Optional: build supplies a new DiBtReworkModule when none was set.
     */
    private DiBtReworkModule diBtReworkModule;

    /**
     * Required: build throws if this was never set.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Validates and constructs. A default module created here is stored in the Builder, so a
     * second build on the same Builder reuses that module instance while building a separate
     * graph.
     */
    public DriverContextComponent build() {
      if (diBtReworkModule == null) {
        this.diBtReworkModule = new DiBtReworkModule();
      }
      if (appComponent == null) {
        // The message names the missing type, for example the canonical name of AppComponent
        // followed by " must be set".
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverContextComponent(this);
    }

    /**
     * Rejects null with NullPointerException at set time rather than at build time; returns the
     * Builder for chaining.
     */
    public Builder diBtReworkModule(DiBtReworkModule diBtReworkModule) {
      this.diBtReworkModule = Preconditions.checkNotNull(diBtReworkModule);
      return this;
    }

    /**
     * A null argument fails here with NullPointerException, so build can only see null if this was
     * never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider class below holds the parent component and asks it on every get, with no
   * caching. A null result throws NullPointerException with the message shown.
   */
  private static class CommonApiServiceProvider implements Provider<CommonApiService> {
    private final AppComponent appComponent;

    CommonApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommonApiService get() {
      return Preconditions.checkNotNull(
          appComponent.commonApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by the driver, event and FMCSA repositories and the account and change-password
   * presenters.
   */
  private static class AuthPreferencesProvider implements Provider<AuthPreferences> {
    private final AppComponent appComponent;

    AuthPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.authPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only ChangePasswordPresenter takes this wrapper.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppComponent appComponent;

    AuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNull(
          appComponent.authRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wrapper for the driver DAO; each get is a fresh parent call.
   */
  private static class DriverDaoProvider implements Provider<DriverDao> {
    private final AppComponent appComponent;

    DriverDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverDao get() {
      return Preconditions.checkNotNull(
          appComponent.driverDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the driver and inspection repositories and the sign-log model.
   */
  private static class SignatureDaoProvider implements Provider<SignatureDao> {
    private final AppComponent appComponent;

    SignatureDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SignatureDao get() {
      return Preconditions.checkNotNull(
          appComponent.signatureDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the driver repository, log form model and FMCSA report repository.
   */
  private static class TinyDriverDaoProvider implements Provider<TinyDriverDao> {
    private final AppComponent appComponent;

    TinyDriverDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TinyDriverDao get() {
      return Preconditions.checkNotNull(
          appComponent.tinyDriverDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the driver repository.
   */
  private static class RecentDriverDaoProvider implements Provider<RecentDriverDao> {
    private final AppComponent appComponent;

    RecentDriverDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecentDriverDao get() {
      return Preconditions.checkNotNull(
          appComponent.recentDriverDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the driver repository.
   */
  private static class TinyDriverActivityDaoProvider implements Provider<TinyDriverActivityDao> {
    private final AppComponent appComponent;

    TinyDriverActivityDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TinyDriverActivityDao get() {
      return Preconditions.checkNotNull(
          appComponent.tinyDriverActivityDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the driver repository.
   */
  private static class DriverActivityContextDaoProvider
      implements Provider<DriverActivityContextDao> {
    private final AppComponent appComponent;

    DriverActivityContextDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverActivityContextDao get() {
      return Preconditions.checkNotNull(
          appComponent.driverActivityContextDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gives Context to the firmware data provider, alert repository, permission helper and report
   * repository; null from the parent fails on get.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the driver and vehicle repositories.
   */
  private static class RecentVehicleDaoProvider implements Provider<RecentVehicleDao> {
    private final AppComponent appComponent;

    RecentVehicleDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecentVehicleDao get() {
      return Preconditions.checkNotNull(
          appComponent.recentVehicleDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the event repository takes it.
   */
  private static class SyncPointEntityDaoProvider implements Provider<SyncPointEntityDao> {
    private final AppComponent appComponent;

    SyncPointEntityDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SyncPointEntityDao get() {
      return Preconditions.checkNotNull(
          appComponent.syncPointEntityDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the event repository takes it.
   */
  private static class DriverLocationEntityDaoProvider
      implements Provider<DriverLocationEntityDao> {
    private final AppComponent appComponent;

    DriverLocationEntityDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverLocationEntityDao get() {
      return Preconditions.checkNotNull(
          appComponent.driverLocationEntityDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by providers here; the component method and the get helpers call
   * appComponent.approximateLocation() directly instead.
   */
  private static class ApproximateLocationProvider implements Provider<ApproximateLocation> {
    private final AppComponent appComponent;

    ApproximateLocationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApproximateLocation get() {
      return Preconditions.checkNotNull(
          appComponent.approximateLocation(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the update-context model and loader model; the loader activity's injection calls
   * appComponent directly instead.
   */
  private static class ApkCompatibilityProvider implements Provider<ApkCompatibility> {
    private final AppComponent appComponent;

    ApkCompatibilityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApkCompatibility get() {
      return Preconditions.checkNotNull(
          appComponent.apkCompatibility(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the loader model takes it.
   */
  private static class TokenRepositoryProvider implements Provider<TokenRepository> {
    private final AppComponent appComponent;

    TokenRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TokenRepository get() {
      return Preconditions.checkNotNull(
          appComponent.tokenRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Most widely passed wrapper in this component; because it does not cache, any change in what
   * the parent returns is seen on the next get.
   */
  private static class DriverContextModelProvider implements Provider<DriverContextModel> {
    private final AppComponent appComponent;

    DriverContextModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverContextModel get() {
      return Preconditions.checkNotNull(
          appComponent.driverContextModel(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wrapper used by factories; activity injections call appComponent.actionHandler() directly.
   */
  private static class ActionHandlerProvider implements Provider<ActionHandler> {
    private final AppComponent appComponent;

    ActionHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActionHandler get() {
      return Preconditions.checkNotNull(
          appComponent.actionHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by repositories and models; the commonPreferences() component method bypasses it and
   * calls the parent directly.
   */
  private static class CommonPreferencesProvider implements Provider<CommonPreferences> {
    private final AppComponent appComponent;

    CommonPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommonPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.commonPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the protocol logger and several repositories, models and presenters.
   */
  private static class LogFileServiceProvider implements Provider<ILogFileService> {
    private final AppComponent appComponent;

    LogFileServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ILogFileService get() {
      return Preconditions.checkNotNull(
          appComponent.logFileService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by DeviceState and DrawerPresenter.
   */
  private static class AndroidLocationProviderProvider
      implements Provider<AndroidLocationProvider> {
    private final AppComponent appComponent;

    AndroidLocationProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidLocationProvider get() {
      return Preconditions.checkNotNull(
          appComponent.androidLocationProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the user repository takes it.
   */
  private static class UserDaoProvider implements Provider<UserDao> {
    private final AppComponent appComponent;

    UserDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserDao get() {
      return Preconditions.checkNotNull(
          appComponent.userDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the signature presenter takes it.
   */
  private static class BoxStoreProvider implements Provider<BoxStore> {
    private final AppComponent appComponent;

    BoxStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BoxStore get() {
      return Preconditions.checkNotNull(
          appComponent.boxStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the FMCSA report repository takes it.
   */
  private static class EmailUploadApiServiceProvider implements Provider<EmailUploadApiService> {
    private final AppComponent appComponent;

    EmailUploadApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EmailUploadApiService get() {
      return Preconditions.checkNotNull(
          appComponent.emailUploadApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the inspection repository and inspection model.
   */
  private static class InspectionDaoProvider implements Provider<InspectionDao> {
    private final AppComponent appComponent;

    InspectionDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InspectionDao get() {
      return Preconditions.checkNotNull(
          appComponent.inspectionDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the inspection model takes it.
   */
  private static class TrailersDaoProvider implements Provider<TrailersDao> {
    private final AppComponent appComponent;

    TrailersDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrailersDao get() {
      return Preconditions.checkNotNull(
          appComponent.trailersDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the HOS calculator and grid data models.
   */
  private static class DriverViolationDaoProvider implements Provider<DriverViolationDao> {
    private final AppComponent appComponent;

    DriverViolationDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriverViolationDao get() {
      return Preconditions.checkNotNull(
          appComponent.driverViolationDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by repositories, models and the vehicle context model; vehicleContextDao() calls the
   * parent directly.
   */
  private static class VehicleContextDaoProvider implements Provider<VehicleContextDao> {
    private final AppComponent appComponent;

    VehicleContextDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VehicleContextDao get() {
      return Preconditions.checkNotNull(
          appComponent.vehicleContextDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by many repositories, models and presenters and by the event fetching service.
   */
  private static class DriveEventDaoProvider implements Provider<DriveEventDao> {
    private final AppComponent appComponent;

    DriveEventDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriveEventDao get() {
      return Preconditions.checkNotNull(
          appComponent.driveEventDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by repositories, the inspection model and the log form model.
   */
  private static class VehicleDaoProvider implements Provider<VehicleDao> {
    private final AppComponent appComponent;

    VehicleDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VehicleDao get() {
      return Preconditions.checkNotNull(
          appComponent.vehicleDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the driver, vehicle and event repositories; it is the first field initialize assigns
   * after appComponent.
   */
  private static class EldDaoProvider implements Provider<EldDao> {
    private final AppComponent appComponent;

    EldDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EldDao get() {
      return Preconditions.checkNotNull(
          appComponent.eldDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
