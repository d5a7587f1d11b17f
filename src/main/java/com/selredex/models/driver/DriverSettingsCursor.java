/*
 * Writes DriverSettings objects into ObjectBox. put reads each property through the entity's
 * getters and converts enum values with the converters the entity declares. It then hands
 * everything to a single native collect call and stores the returned id on the entity. A null
 * property is passed with id 0 so collect leaves it out, which keeps null fields absent in the
 * store rather than turning them into 0 or a string. The nested Factory creates this cursor for a
 * transaction and native handle.
 */
package com.selredex.models.driver;

import com.selredex.models.event.cloud.dictionary.Restart;
import com.selredex.utils.converters.RestartConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DriverSettingsCursor extends Cursor<DriverSettings> {
    private static final DriverSettings_.DriverSettingsIdGetter ID_GETTER = DriverSettings_.__ID_GETTER;
    private static final int __ID_cycleRestart = DriverSettings_.cycleRestart.id;
    private static final int __ID_cargoType = DriverSettings_.cargoType.id;
    private static final int __ID_dutyCycle = DriverSettings_.dutyCycle.id;
    private static final int __ID_restBreak = DriverSettings_.restBreak.id;
    private static final int __ID_restart = DriverSettings_.restart.id;
    /**
     * One converter of each kind per cursor, reused on every put.
     */
    private final DriverSettings.CargoTypeConverter cargoTypeConverter = new DriverSettings.CargoTypeConverter();
    private final DriverSettings.DutyCycleConverter dutyCycleConverter = new DriverSettings.DutyCycleConverter();
    private final RestartConverter restartConverter = new RestartConverter();
    private final DriverSettings.RestBreakConverter restBreakConverter = new DriverSettings.RestBreakConverter();

    public DriverSettingsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DriverSettings_.__INSTANCE, boxStore);
    }

    public final long getId(DriverSettings entity) {
        return ID_GETTER.getId(entity);
    }

    public final long put(DriverSettings entity) {
        int __id1;
        DriverSettings.CargoType cargoType = entity.getCargoType();
        // Id 0 marks the property as absent. The converter runs only for a present value, so
        // convertToDatabaseValue never receives null.
        __id1 = cargoType != null ? __ID_cargoType : 0;
        String cargoType1 = __id1 != 0 ? this.cargoTypeConverter.convertToDatabaseValue(cargoType) : null;
        DriverSettings.DutyCycle dutyCycle = entity.getDutyCycle();
        int __id2 = dutyCycle != null ? __ID_dutyCycle : 0;
        String dutyCycle1 = __id2 != 0 ? this.dutyCycleConverter.convertToDatabaseValue(dutyCycle) : null;
        Integer cycleRestart = entity.getCycleRestart();
        int __id3 = cycleRestart != null ? __ID_cycleRestart : 0;
        // Unboxes only when cycleRestart is non-null; a null would otherwise throw here.
        long cycleRestart1 = __id3 != 0 ? cycleRestart : 0;
        DriverSettings.RestBreak restBreak = entity.getRestBreak();
        int __id4 = restBreak != null ? __ID_restBreak : 0;
        long restBreak1 = __id4 != 0 ? this.restBreakConverter.convertToDatabaseValue(restBreak) : 0;
        Restart restart = entity.getRestart();
        int __id5 = restart != null ? __ID_restart : 0;

        long restart1 = __id5 != 0 ? this.restartConverter.convertToDatabaseValue(restart) : 0;

        // Flag 3 joins the first and complete put flags, because every property fits in this one
        // call; slots the entity does not use are passed as id 0 with null or zero values.
        long id = collect313311(this.cursor, entity.id, 3, __id1, cargoType1, __id2, dutyCycle1, 0, null, 0, null, __id3, cycleRestart1, __id4, restBreak1, __id5, restart1, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // A new entity arrives with id 0; writing the assigned id back makes a later put update
        // the same record.
        entity.id = id;
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<DriverSettings> {
        public Factory() {
        }

        /**
         * Builds a cursor bound to the given transaction, native handle and store.
         */
        public Cursor<DriverSettings> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DriverSettingsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
