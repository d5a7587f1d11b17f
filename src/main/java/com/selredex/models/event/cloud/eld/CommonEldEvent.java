/*
 * Abstract base for the ELD event models, holding the odometer, engine time, identification,
 * vehicle and device fields that every subclass inherits. A type string is turned into an
 * EventType by typeFromStr, and that EventType is passed to createFrom, which returns a new, empty
 * instance of the matching subclass. Several types map to one class. Every field of the returned
 * object, including type, is left at its default.
 */
package com.selredex.models.event.cloud.eld;

import com.selredex.models.event.cloud.PersistedEvent;
import com.selredex.models.event.cloud.dictionary.EventType;
import com.selredex.models.event.cloud.info.EldInfo;
import com.selredex.models.event.cloud.info.IdentificationInfo;
import com.selredex.models.event.cloud.info.VehicleInfo;
import com.google.gson.annotations.SerializedName;

public abstract class CommonEldEvent extends PersistedEvent {

    /**
     * Gson maps this field to the JSON key "type", so renaming the field does not change the key.
     */
    @SerializedName("type")
    public EventType type;
    /**
     * Start and end readings are separate boxed fields, so either can be null on its own.
     */
    public Long odometer;
    public Long odometerEnd;
    public Integer engineMinutes;
    public Integer engineMinutesEnd;
    public IdentificationInfo identificationInfo;
    public VehicleInfo vehicleInfo;
    public EldInfo eldInfo;
    public Integer sequenceId;
    public Integer storageOrigin;
    public Boolean leapYearFixed;

    /**
     * Delegates to EventType.parse, so whatever that throws on an unknown or null string reaches
     * the caller unchanged.
     */
    public static EventType typeFromStr(String discriminator) throws RuntimeException {
        return EventType.parse(discriminator);
    }

    /**
     * Picks the subclass by type, e.g. EngineShutDownWithRLP gives EnginePowerEldEvent and
     * Certification7 gives CertificationEldEvent. The class alone does not show which type
     * produced an instance.
     */
    public static CommonEldEvent createFrom(EventType discriminator) throws UnsupportedOperationException {
        CommonEldEvent entity;
        // Switching on a null type throws NullPointerException before any case is checked.
        switch (discriminator) {
            case EnginePowerUp:
            case EnginePowerUpWithRLP:
            case EngineShutDown:
            case EngineShutDownWithRLP:
                entity = new EnginePowerEldEvent();
                break;

            case AuthenticationLogin:
            case AuthenticationLogout:
                entity = new AuthenticationEldEvent();
                break;

            // All duty status, condition, cleared-condition and stop types build StatusEldEvent,
            // which also inherits the intermediate log and location fields.
            case ExStatusOffPersonalConveyance:
            case ConditionPersonalConveyance:
            case StatusOff:
            case StatusSleeperBerth:
            case ConditionYardMoves:
            case ExStatusOnYardMoves:
            case StatusDriving:
            case StatusOnDutyNotDriving:
            case ExtensionConditionAdverseDriving:
            case ExStatusOffWaitingTime:
            case ExtensionConditionWaitingTime:
            case ExtensionConditionWaitingTimeCleared:
            case ConditionCleared:
            case ExtensionConditionAdverseDrivingCleared:
            case ExtensionConditionYardMovesCleared:
            case ExtensionCondition16HoursExemption:
            case ExtensionConditionPersonalConveyanceCleared:
            case ExStopEvent:
            case ExStopEventOnCloud:
                entity = new StatusEldEvent();
                break;

            case ExLocationHalfHourDriveEvent:
            case ExLocationHalfHourNotDriveEvent:
            case IntermediateLog:
            case IntermediateLogWithRLP:
                entity = new IntermediateLogEldEvent();
                break;

            case LogForm:
                entity = new LogFormEldEvent();
                break;

            case Certification1:
            case Certification2:
            case Certification3:
            case Certification4:
            case Certification5:
            case Certification6:
            case Certification7:
            case Certification8:
            case Certification9:
                entity = new CertificationEldEvent();
                break;

            case MaintenanceMalfunction:
            case MaintenanceMalfunctionCleared:
                entity = new MalfunctionEldEvent();
                break;

            case MaintenanceDataDiagnostic:
            case MaintenanceDataDiagnosticCleared:
                entity = new DiagnosticEldEvent();
                break;

            case ExCycleReset:
                entity = new CycleResetEldEvent();
                break;

            // Any EventType constant without a case above ends here and throws, rather than
            // falling back to a generic event.
            default:
                throw new UnsupportedOperationException("Unknown discriminator type: " + discriminator);
        }
        return entity;
    }

}
