/*
 * Tells Dagger which implementation class to supply when code asks for each repository interface,
 * with one @Binds method per repository. Every binding carries @ContextScope, so a component with
 * that scope builds each implementation once and hands the same instance to every injection point
 * that requests the interface. The class is abstract and its methods have no bodies. Dagger reads
 * them at compile time and needs each implementation type to be constructible by the graph itself.
 */
package com.selredex.di.modules;

import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.alert.AlertRepository;
import com.selredex.repositories.alert.AlertRepositoryImpl;
import com.selredex.repositories.cycle.CycleRepository;
import com.selredex.repositories.cycle.CycleRepositoryImpl;
import com.selredex.repositories.driver.DriverRepository;
import com.selredex.repositories.driver.DriverRepositoryImpl;
import com.selredex.repositories.event.EventRepository;
import com.selredex.repositories.event.EventRepositoryImpl;
import com.selredex.repositories.fmsca.report.FmscaReportRepository;
import com.selredex.repositories.fmsca.report.FmscaReportRepositoryImpl;
import com.selredex.repositories.inspection.InspectionRepository;
import com.selredex.repositories.inspection.InspectionRepositoryImpl;
import com.selredex.repositories.status.StatusRepository;
import com.selredex.repositories.status.StatusRepositoryImpl;
import com.selredex.repositories.user.UserRepository;
import com.selredex.repositories.user.UserRepositoryImpl;
import com.selredex.repositories.vehicle.VehicleRepository;
import com.selredex.repositories.vehicle.VehicleRepositoryImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RepositoryModule {

    /**
     * The parameter type is the implementation that Dagger builds, and the return type is the
     * interface that callers inject. Changing either side changes which object consumers receive.
     */
    @Binds
    @ContextScope
    public abstract AlertRepository provideAlertRepository(AlertRepositoryImpl repository);

    @Binds
    @ContextScope
    public abstract CycleRepository provideCycleRepository(CycleRepositoryImpl repository);

    @Binds
    @ContextScope
    public abstract DriverRepository provideDriverRepository(DriverRepositoryImpl repository);

    @Binds
    @ContextScope
    public abstract EventRepository provideEventRepository(EventRepositoryImpl repository);

    @Binds
    @ContextScope
    public abstract FmscaReportRepository provideFmscaReportRepository(FmscaReportRepositoryImpl repository);

    @Binds
    @ContextScope
    public abstract InspectionRepository provideInspectionRepository(InspectionRepositoryImpl repository);

    @Binds
    @ContextScope
    public abstract StatusRepository provideStatusRepository(StatusRepositoryImpl repository);

    @Binds
    @ContextScope
    public abstract UserRepository provideUserRepository(UserRepositoryImpl repository);

    @Binds
    @ContextScope
    public abstract VehicleRepository provideVehicleRepository(VehicleRepositoryImpl repository);

}
