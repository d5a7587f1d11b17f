/*
 * ObjectBox-backed implementation that holds one Box per entity type, all from the same BoxStore.
 * Saves and simple lookups go straight to the matching box. load also follows the context's to-one
 * relations and copies each target into the matching plain field, so the driver with its settings,
 * signature and restrictions, and the home terminal with its carrier, can be read without touching
 * relations.
 */
package com.selredex.data.db;

import com.selredex.beta.context.LogsDto;
import com.selredex.models.ApkCompatibilityDto;
import com.selredex.models.Carrier;
import com.selredex.models.driver.CustomCarrier;
import com.selredex.models.driver.DriverActivityContext;
import com.selredex.models.terminal.FullHomeTerminal;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.val;

@Singleton
public class DriverActivityContextDaoImpl implements DriverActivityContextDao {
    private final Box<DriverActivityContext> driverActivityContextBox;
    private final Box<Carrier> carrierBox;
    private final Box<FullHomeTerminal> fullHomeTerminalBox;
    private final Box<CustomCarrier> customCarrierBox;
    private final Box<ApkCompatibilityDto> apkCompatibilityBox;
    private final Box<LogsDto> logsDtoBox;

    @Inject
    DriverActivityContextDaoImpl(final BoxStore boxStore) {

        driverActivityContextBox = boxStore.boxFor(DriverActivityContext.class);
        carrierBox = boxStore.boxFor(Carrier.class);
        fullHomeTerminalBox = boxStore.boxFor(FullHomeTerminal.class);
        customCarrierBox = boxStore.boxFor(CustomCarrier.class);
        apkCompatibilityBox = boxStore.boxFor(ApkCompatibilityDto.class);
        logsDtoBox = boxStore.boxFor(LogsDto.class);
    }

    @Override
    public Long save(final DriverActivityContext driverActivityContext) {
        // ObjectBox put inserts or updates the entity and returns its id.
        return driverActivityContextBox.put(driverActivityContext);
    }

    @Override
    public DriverActivityContext load(final long driverActivityContextId) {
        // The id must name a stored context, since the result's relation is read directly on the
        // next line.
        val context = driverActivityContextBox.get(driverActivityContextId);
        // getTarget gives null when the relation is unset, so the nested driver fields are filled
        // only when a driver exists.
        val driver = context.driverRelation.getTarget();

        if (driver != null) {
            driver.setSettings(driver.settingsRelation.getTarget());
            driver.setDefaultSignature(driver.defaultSignatureRelation.getTarget());
            driver.setStatusRestrictions(driver.statusRestrictionsRelation.getTarget());
        }

        // Called even when driver is null, so the field mirrors the relation either way.
        context.setDriver(driver);

        val fullHomeTerminal = context.homeTerminalRelation.getTarget();
        if (fullHomeTerminal != null) {
            fullHomeTerminal.setCarrier(fullHomeTerminal.carrierRelation.getTarget());
        }

        context.setHomeTerminal(fullHomeTerminal);
        val customCarrier = context.customCarrierRelation.getTarget();

        // Unlike the driver and home terminal, the custom carrier field is left untouched when the
        // relation has no target.
        if (customCarrier != null) {
            context.setCustomCarrier(customCarrier);
        }

        return context;
    }

    private Function<Long, DriverActivityContext> retrieveDriverActivityContext() {
        return this::load;
    }

    @Override
    public Single<DriverActivityContext> getDriverActivityContext(final long driverActivityContextId) {
        // fromCallable defers the load until subscription and runs it on the subscribing thread;
        // an exception thrown by load arrives through onError.
        return Single.fromCallable(() -> retrieveDriverActivityContext().apply(driverActivityContextId));
    }

    @Override
    public long saveCarrier(Carrier carrier) {
        return carrierBox.put(carrier);
    }

    @Override
    public long saveHomeTerminal(FullHomeTerminal fullHomeTerminal) {
        return fullHomeTerminalBox.put(fullHomeTerminal);
    }

    @Override
    public long saveCustomCarrier(CustomCarrier customCarrier) {
        return customCarrierBox.put(customCarrier);
    }

    @Override
    public long saveApkCompatibility(ApkCompatibilityDto apkCompatibilityDto) {
        return apkCompatibilityBox.put(apkCompatibilityDto);
    }

    @Override
    public ApkCompatibilityDto findApkCompatibility(long compatibilityId) {
        return apkCompatibilityBox.get(compatibilityId);
    }

    @Override
    public long saveLogsFeature(LogsDto logsDto) {
        return logsDtoBox.put(logsDto);
    }

    @Override
    public LogsDto getLogsFeature(long driverActivityContextId) {
        // The given id is used directly as the LogsDto key, so a record is found only if it was
        // stored under that same id.
        return logsDtoBox.get(driverActivityContextId);
    }
}
