/*
 * Declares the Dagger graph for the driver-context screens. The listed modules, plus the objects
 * AppComponent exposes, supply every binding, and bindings marked @ContextScope exist once per
 * component instance. Provision methods make chosen bindings reachable from outside, while each
 * inject overload fills the @Inject fields of one screen, loader or dialog type. Bluetooth
 * protocol objects, event and storage objects are exposed alongside the UI models, so code outside
 * these screens can obtain them from this graph.
 */
package com.selredex.ui.context.di;

import com.selredex.beta.db.DriveEventDao;
import com.selredex.bt_rework.DiBtReworkModule;
import com.selredex.bt_rework.entities.device_state.DeviceState;
import com.selredex.bt_rework.entities.driver_context_to_eld_provider.DriverContextToEldProvider;
import com.selredex.bt_rework.entities.event.EventFetcher;
import com.selredex.bt_rework.presentation.BluetoothActivity;
import com.selredex.bt_rework.protocol.ProtocolOrchestrator;
import com.selredex.bt_rework.protocol.transport.ProtocolConnection;
import com.selredex.data.db.VehicleContextDao;
import com.selredex.di.component.AppComponent;
import com.selredex.di.modules.RepositoryModule;
import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.ApproximateLocation;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.logfile.ILogFileService;
import com.selredex.ui.carrier.select.SelectCarrierActivity;
import com.selredex.ui.carrier.select.SelectCarrierModule;
import com.selredex.ui.codriver.SelectCoDriverModule;
import com.selredex.ui.codriver.list.CoDriverListFragment;
import com.selredex.ui.codriver.select.SelectCoDriverActivity;
import com.selredex.ui.context.model.DriverContextModel;
import com.selredex.ui.dashboard.DashboardFragment;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.driver_activity.DriverActivityContextLoader;
import com.selredex.ui.driver_activity.DriverActivityContextLoaderModule;
import com.selredex.ui.driving.DrivingActivity;
import com.selredex.ui.driving.di.DrivingModule;
import com.selredex.ui.dvir.VehicleInspectionActivity;
import com.selredex.ui.dvir.create.CreateDvirFragment;
import com.selredex.ui.dvir.create.CreateDvirModule;
import com.selredex.ui.dvir.create.defects.DefectsActivity;
import com.selredex.ui.dvir.list.DvirListFragment;
import com.selredex.ui.dvir.repair.RepairFragment;
import com.selredex.ui.dvir.repair.RepairModule;
import com.selredex.ui.event.EventActivity;
import com.selredex.ui.event.edit_status.EditEventFragment;
import com.selredex.ui.event.edit_status.di.EditEventModule;
import com.selredex.ui.event.insert_status.InsertEventFragment;
import com.selredex.ui.event.insert_status.di.InsertEventModule;
import com.selredex.ui.event.unidentified_driver.UnidentifiedEventFragment;
import com.selredex.ui.event.unidentified_driver.di.UnidentifiedEventModule;
import com.selredex.ui.event_handling.ActionHandler;
import com.selredex.ui.general.GeneralFragment;
import com.selredex.ui.general.di.GeneralModule;
import com.selredex.ui.log.LogActivity;
import com.selredex.ui.log.daily.DailyLogFragment;
import com.selredex.ui.log.daily.di.DailyLogModule;
import com.selredex.ui.log.form.LogFormFragment;
import com.selredex.ui.log.form.di.LogFormModule;
import com.selredex.ui.log.list.LogsListFragment;
import com.selredex.ui.log.list.di.LogsListModule;
import com.selredex.ui.paired.device.PairedDeviceFragment;
import com.selredex.ui.recap.RecapFragment;
import com.selredex.ui.recap.di.RecapModule;
import com.selredex.ui.roadside.di.RoadReviewModule;
import com.selredex.ui.roadside.inspection.DriverDailyFragment;
import com.selredex.ui.roadside.inspection.DriverDailyModule;
import com.selredex.ui.roadside.inspection.RoadsideInspectionContract;
import com.selredex.ui.roadside.inspection.RoadsideInspectionMainActivity;
import com.selredex.ui.roadside.instruction.InstructionsActivity;
import com.selredex.ui.roadside.selector.RoadsideInspectionSelectorContract;
import com.selredex.ui.roadside.selector.RoadsideInspectionSelectorFragment;
import com.selredex.ui.settings.SettingsFragment;
import com.selredex.ui.settings.account.AccountActivity;
import com.selredex.ui.settings.carrier.CarrierActivity;
import com.selredex.ui.settings.carrier.custom.CustomCarrierFragment;
import com.selredex.ui.settings.carrier.main.CarrierFragment;
import com.selredex.ui.settings.change_password.ChangePasswordActivity;
import com.selredex.ui.settings.cycle_rules.CycleRulesActivity;
import com.selredex.ui.settings.general.GeneralActivity;
import com.selredex.ui.settings.signature.SignatureActivity;
import com.selredex.ui.settings.system_info.SystemInformationActivity;
import com.selredex.ui.sign_log.SignLogActivity;
import com.selredex.ui.status.ChangeStatusFragmentDialog;
import com.selredex.ui.status.VehicleContextModule;
import com.selredex.ui.support.SupportFragment;
import com.selredex.ui.transfer.TransferFileActivity;
import com.selredex.ui.transfer.comment.FileCommentFragment;
import com.selredex.ui.transfer.download_local.DownloadLocalFragment;
import com.selredex.ui.vehicle.SelectVehicleActivity;
import com.selredex.ui.vehicle.VehicleListFragment;
import com.selredex.utils.CommonPreferences;
import com.selredex.utils.TimeFormat;

import dagger.Component;

import io.objectbox.BoxStore;

/**
 * Graph of the screens that work inside a loaded driver context: one instance per login, released
 * with the context. App-wide objects come from the AppComponent dependency; the provision methods
 * below feed the dependent ServiceComponent.
 */
@ContextScope
@Component(dependencies = AppComponent.class, modules = {
        DriverContextModule.class,
        DiBtReworkModule.class,
        RepositoryModule.class,
        DriverActivityContextLoaderModule.class,
        SelectCarrierModule.class,
        SelectCoDriverModule.class,
        GeneralModule.class,
        RecapModule.class,
        DrivingModule.class,
        LogsListModule.class,
        DailyLogModule.class,
        LogFormModule.class,
        CreateDvirModule.class,
        RepairModule.class,
        EditEventModule.class,
        InsertEventModule.class,
        UnidentifiedEventModule.class,
        DriverDailyModule.class,
        RoadReviewModule.class,
        RoadsideInspectionContract.RoadsideInspectionModule.class,
        RoadsideInspectionSelectorContract.RoadsideInspectionSelectorModule.class,
        VehicleContextModule.class
})
public interface DriverContextComponent {

    // Every provision method must be satisfiable from a listed module, an @Inject constructor or a
    // method exposed by AppComponent; if one is not, the component fails to compile rather than
    // failing at run time.
    ApproximateLocation approximateLocation();
    // The two DAOs are exposed so that a dependent graph can use them without access to the
    // modules that build them.
    VehicleContextDao vehicleContextDao();
    DriveEventDao driveEventDao();
    // Callers receive whatever the binding yields: the same object on each call for a
    // @ContextScope binding of this component, otherwise possibly a new one.
    DriverContextModel driverContextModel();
    ILogFileService logFileService();
    // ActionHandler supplies the driving-screen action stream that DriverContextActivity follows
    // while resumed; exposing it lets code outside the screens reach that type from this graph.
    ActionHandler actionHandler();
    CommonPreferences commonPreferences();
    // Re-exposed because a dependent component sees only these methods, not the modules, so this
    // is its only path to the database.
    BoxStore boxStore();
    EventRepository eventRepository();
    ProtocolOrchestrator protocolOrchestrator();
    // Removing any of these methods hides that binding from dependent components, even though the
    // modules here still provide it to the screens.
    ProtocolConnection protocolConnection();
    DeviceState deviceState();
    EventFetcher eventFetcher();
    TimeFormat timeFormat();
    DriverContextToEldProvider driverContextToEldProvider();

    // Each screen needs its own inject overload, since injection targets the concrete type.
    void inject(DrawerActivity activity);
    // Dagger injects by the declared parameter type. Passing a subclass instance fills only the
    // fields of the type named here and of its superclasses, not fields added by the subclass.
    void inject(InstructionsActivity activity);
    void inject(RoadsideInspectionSelectorFragment fragment);
    void inject(SelectCarrierActivity activity);
    // DriverActivityContextLoader is not a screen; injecting it here gives it the same
    // context-scoped objects the screens receive.
    void inject(DriverActivityContextLoader loader);
    void inject(SelectCoDriverActivity activity);
    void inject(LogActivity activity);
    void inject(EventActivity activity);
    void inject(SelectVehicleActivity activity);
    void inject(VehicleInspectionActivity activity);
    void inject(DefectsActivity activity);
    void inject(SignLogActivity activity);
    void inject(AccountActivity activity);
    void inject(ChangePasswordActivity activity);
    void inject(GeneralActivity activity);
    void inject(CarrierActivity activity);
    void inject(SystemInformationActivity activity);
    void inject(CycleRulesActivity activity);
    // A screen's injectSelf must call the overload for its own class; calling one for a superclass
    // leaves the screen's own @Inject fields null.
    void inject(DrivingActivity activity);
    void inject(TransferFileActivity activity);
    void inject(SignatureActivity activity);
    void inject(BluetoothActivity activity);
    // Fragments get overloads of their own, because injecting the hosting activity does not reach
    // the fields of the fragments it shows.
    void inject(DashboardFragment fragment);
    void inject(GeneralFragment fragment);
    void inject(RecapFragment fragment);
    void inject(DailyLogFragment fragment);
    void inject(RepairFragment fragment);
    void inject(CarrierFragment fragment);
    void inject(PairedDeviceFragment fragment);
    void inject(SettingsFragment fragment);
    void inject(SupportFragment fragment);
    void inject(LogsListFragment fragment);
    void inject(LogFormFragment fragment);
    void inject(DvirListFragment fragment);
    void inject(CreateDvirFragment fragment);
    void inject(VehicleListFragment fragment);
    void inject(CoDriverListFragment fragment);
    void inject(DriverDailyFragment fragment);
    void inject(CustomCarrierFragment fragment);
    void inject(RoadsideInspectionMainActivity activity);
    // Dialogs are injected on their own as well, and each call sets only the fields of the object
    // passed in.
    void inject(ChangeStatusFragmentDialog dialog);
    void inject(FileCommentFragment fragment);
    void inject(DownloadLocalFragment fragment);
    void inject(UnidentifiedEventFragment fragment);
    void inject(EditEventFragment fragment);
    // A new screen also needs its module, if it has one, added to the modules list above; a
    // binding with no source stops compilation.
    void inject(InsertEventFragment fragment);
}
