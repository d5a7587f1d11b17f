/*
 * Maps event types to display labels: a readable long name and a short code. Each method switches
 * on the enum and falls back to the constant's own name for any value without a case. A new enum
 * value therefore shows its raw name instead of failing.
 */
package com.selredex.utils;

import com.selredex.models.event.cloud.dictionary.EventType;

public class EventTypeNameFormat {

    /**
     * Power-up and shut-down share one label with or without RLP. Certification1 reads as
     * certification, while Certification2 through Certification9 all read as re-certification. A
     * null event throws NullPointerException from the switch.
     */
    public static String toHumanFormat(EventType event) {
        switch (event) {
            case StatusOff:
                return "Off Duty";
            case StatusDriving:
                return "Driving";
            case StatusSleeperBerth:
                return "Sleeper Berth";
            case StatusOnDutyNotDriving:
                return "On Duty";
            case ExStatusOffPersonalConveyance:
                return "Personal Conveyance";
            case ExStatusOnYardMoves:
                return "Yard Moves";
            case ExStatusOffWaitingTime:
                return "Waiting";
            case AuthenticationLogin:
                return "Login";
            case AuthenticationLogout:
                return "Logout";
            case EnginePowerUp:
            case EnginePowerUpWithRLP:
                return "Power Up";
            case EngineShutDown:
            case EngineShutDownWithRLP:
                return "Power Down";
            case Certification1:
                return "Certification of Records";
            case Certification2:
            case Certification3:
            case Certification4:
            case Certification5:
            case Certification6:
            case Certification7:
            case Certification8:
            case Certification9:
                return "Re-Certification of Records";
        }
        // Reached for values with no case, for example ExtensionConditionAdverseDriving, which
        // returns its enum name here.
        return event.name();
    }

    /**
     * Duty statuses map to short codes. Unlike toHumanFormat, this method covers AdverseDriving,
     * 16HoursExemption and CycleReset, while the certification events fall back to their enum
     * names.
     */
    public static String toShort(EventType event) {
        switch (event) {
            case StatusOff:
                return "OF";
            case StatusDriving:
                return "Dr";
            case StatusSleeperBerth:
                return "SB";
            case StatusOnDutyNotDriving:
                return "ON";
            case ExStatusOffPersonalConveyance:
                return "PU";
            case ExStatusOnYardMoves:
                return "YM";
            case ExStatusOffWaitingTime:
                return "WT";
            case AuthenticationLogin:
                return "AUTH IN";
            case AuthenticationLogout:
                return "AUTH OUT";
            case ExtensionConditionAdverseDriving:
                return "AdverseDriving";
            case EnginePowerUpWithRLP:
            case EnginePowerUp:
                return "Power Up";
            case EngineShutDownWithRLP:
            case EngineShutDown:
                return "Power Down";
            case ExtensionCondition16HoursExemption:
                return "16HoursExemption";
            case ExCycleReset:
                return "CycleReset";
        }
        return event.name();
    }
}
