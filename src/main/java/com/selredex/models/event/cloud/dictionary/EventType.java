/*
 * Names each event by a pair of group type and code, where the same code can appear in several
 * groups. Lookups go through one integer key, type * 1000 + code, held in a sparse array. The text
 * form "type;code" is used for JSON. For example, StatusDriving (1, 3) has key 1003 and id "1;3",
 * and ExStopEventOnCloud (63, 51) has key 63051 and id "63;51". parse in both its forms throws for
 * a pair with no constant.
 */
package com.selredex.models.event.cloud.dictionary;

import android.support.v4.util.SparseArrayCompat;

import java.util.Locale;

public enum EventType {
    //@formatter:off
    WrongData(0, 0),

    StatusOff(1, 1),
    StatusSleeperBerth(1, 2),
    StatusDriving(1, 3),
    StatusOnDutyNotDriving(1, 4),

    IntermediateLog(2, 1),
    IntermediateLogWithRLP(2, 2),

    ConditionPersonalConveyance(3, 1),
    ConditionYardMoves(3, 2),
    /**
     * Code 0 is a real value in group 3 here, so ConditionCleared has key 3000.
     */
    ConditionCleared(3, 0),

    Certification1(4, 1),
    Certification2(4, 2),
    Certification3(4, 3),
    Certification4(4, 4),
    Certification5(4, 5),
    Certification6(4, 6),
    Certification7(4, 7),
    Certification8(4, 8),
    Certification9(4, 9),

    AuthenticationLogin(5, 1),
    AuthenticationLogout(5, 2),

    EnginePowerUp(6, 1),
    EnginePowerUpWithRLP(6, 2),
    EngineShutDown(6, 3),
    EngineShutDownWithRLP(6, 4),

    MaintenanceMalfunction(7, 1),
    MaintenanceMalfunctionCleared(7, 2),
    MaintenanceDataDiagnostic(7, 3),
    MaintenanceDataDiagnosticCleared(7, 4),

    ExtensionConditionPersonalConveyanceCleared(63, 1),
    ExtensionConditionYardMovesCleared(63, 2),
    ExtensionConditionWaitingTime(63, 3),
    ExtensionConditionWaitingTimeCleared(63, 4),
    ExtensionConditionAdverseDriving(63, 5),
    ExtensionConditionAdverseDrivingCleared(63, 6),
    ExtensionCondition16HoursExemption(63, 7),
    ExCycleReset(63, 8),
    LogForm(63, 9),
    //copied status ---------------------------------------------------------------
    ExStatusOffPersonalConveyance(1, 101),
    ExStatusOffWaitingTime(1, 102),
    ExStatusOnYardMoves(1, 103),
    //stops -----------------------------------------------------------------------
    ExStopEvent(1, 51),
    ExStopEventOnCloud(63, 51),
    //Location --------------------------------------------------------------------
    ExLocationHalfHourDriveEvent(2, 130),
    ExLocationHalfHourNotDriveEvent(2, 131);

    //@formatter:on

    private static final String DELIMITER = ";";
    /**
     * type and code must both be non-negative and code must stay under 1000 for keys to stay
     * distinct; (1, 1000) would give the same key, 2000, as (2, 0).
     */
    private final int type;
    private final int code;

    EventType(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public final int getType() {
        return type;
    }

    public final int getCode() {
        return code;
    }

    public final String getId() {
        return type + DELIMITER + code;
    }

    public static EventType parse(String id) {
        // Expects "type;code". Input without a semicolon throws ArrayIndexOutOfBoundsException, a
        // non-number throws NumberFormatException, and parts after the second are ignored, so
        // "1;3;9" parses as StatusDriving.
        String[] split = id.split(DELIMITER);
        int type = Integer.parseInt(split[0]);
        int code = Integer.parseInt(split[1]);
        return parse(type, code);
    }

    public static EventType parse(int type, int code) {
        EventType value = ALL.get(buildKey(type, code));
        if (value != null) {
            return value;
        } else {
            throw new IllegalArgumentException(String.format(Locale.US,
                    "Unknown EventType for: type (%d), code (%d)", type, code));
        }
    }

    private final static SparseArrayCompat<EventType> ALL = mapAll();

    private static SparseArrayCompat<EventType> mapAll() {
        EventType[] values = values();
        SparseArrayCompat<EventType> all = new SparseArrayCompat<>(values.length);

        for (EventType value : values) {
            // A duplicate pair would silently replace the earlier constant here, leaving it
            // unreachable through parse.
            all.put(buildKey(value.type, value.code), value);
        }

        return all;
    }

    /**
     * Exposes the same key the lookup table uses, so callers can build their own tables keyed the
     * same way.
     */
    public static int makeKeyFor(EventType eventType) {
        return buildKey(eventType.getType(), eventType.getCode());
    }

    private static int buildKey(int type, int code) {
        return type * 1000 + code;
    }


}
