/*
 * Chooses a parameter validator by exact, case-sensitive match on the command name, and builds a
 * new instance on every call. Before returning the validator, it injects the shared logger and
 * data utils into it. Callers therefore get no validator state carried over between commands, and
 * they can call validate on the result at once. Names grouped in one case, such as ATEC and ATUC,
 * share one validator type. Names without a dedicated checker, and any name not listed, get
 * UnknownCommandValidator, which accepts every parameter list.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation;

import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.ATTIValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.ArValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.AtiValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.CvValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.PiValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.PoValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.StValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.UnknownCommandValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.driver.AdValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.driver.CdValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.driver.DrValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.event.EcUcValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.event.EoValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.event.EventValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.event.GeUgValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.event.ReUrValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.firmware.FaValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.firmware.FbValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.firmware.FcValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.firmware.FdValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.firmware.FeValidator;
import com.selredex.bt_rework.protocol.receiver_sender.validation.validators.firmware.FvValidator;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public final class ValidatorFactoryImpl implements ValidatorFactory {
    /**
     * The logger and data utils are handed by reference to every validator this factory returns,
     * so all validators log through the same logger and parse with the same utils.
     */
    private final ProtocolLogger mLogger;
    private final ProtocolDataUtils mDataUtils;
    private final EldFirmwareStatusProvider mEldFirmwareStatusProvider;

    /**
     * Constructor injection: the dependency graph supplies all three arguments, and
     * ValidatorFactoryImpl_Factory calls this constructor to do so.
     */
    @Inject
    public ValidatorFactoryImpl(ProtocolLogger logger, ProtocolDataUtils dataUtils, EldFirmwareStatusProvider eldFirmwareStatusProvider) {
        mLogger = logger;
        mDataUtils = dataUtils;
        mEldFirmwareStatusProvider = eldFirmwareStatusProvider;
    }

    @Override
    @DebugLog
    public final AbstractParamsValidator createValidatorForCommand(String commandName) {
        AbstractParamsValidator validator;
        // A switch on a String compares with equals, so a null commandName throws
        // NullPointerException before any case is tried, and a lowercase name such as ati falls to
        // default.
        switch (commandName) {
            // For ATI, the expected parameter count depends on the spaces and commas in the raw
            // command text, not on the name alone.
            case "ATI":
                validator = new AtiValidator();
                break;
            case "ATAR":
                validator = new ArValidator();
                break;

            /* ELD */
            case "ATAD":
                validator = new AdValidator();
                break;
            case "ATDR":
                validator = new DrValidator();
                break;
            case "ATCD":
                validator = new CdValidator();
                break;
            case "ATCV":
                validator = new CvValidator();
                break;
            // ATDS, ATYM and ATPC get the accept-all validator, so any parameter list passes for
            // them.
            case "ATDS":
                validator = new UnknownCommandValidator();
                break;
            case "ATYM":
                validator = new UnknownCommandValidator();
                break;
            case "ATPC":
                validator = new UnknownCommandValidator();
                break;

            /* EVENTS */
            case "ATEC":
            case "ATUC":
                validator = new EcUcValidator();
                break;
            case "ATGE":
            case "ATUG":
                validator = new GeUgValidator();
                break;
            case "ATEO":
                validator = new EoValidator();
                break;
            case "ATRE":
            case "ATUR":
                validator = new ReUrValidator();
                break;
            // EVENT, ATEV and ATEU all map to EventValidator; EVENT is the only name here without
            // the AT prefix.
            case "EVENT":
            case "ATEV":
            case "ATEU":
                validator = new EventValidator();
                break;

            /* STATE */
            case "ATTI":
                // ATTI requires exactly one token that parses as a hex integer.
                validator = new ATTIValidator();
                break;
            // Every STATE name after ATTI gets the accept-all validator, the same result the
            // default branch gives.
            case "ATVI":
                validator = new UnknownCommandValidator();
                break;
            case "ATMR":
                validator = new UnknownCommandValidator();
                break;
            case "ATER":
                validator = new UnknownCommandValidator();
                break;
            case "ATEH":
                validator = new UnknownCommandValidator();
                break;
            case "ATRV":
                validator = new UnknownCommandValidator();
                break;
            case "ATRT":
                validator = new UnknownCommandValidator();
                break;
            case "ATRB":
                validator = new UnknownCommandValidator();
                break;
            case "ATLO":
                validator = new UnknownCommandValidator();
                break;
            case "ATMC":
                validator = new UnknownCommandValidator();
                break;
            case "ATES":
                validator = new UnknownCommandValidator();
                break;
            case "ATMI":
                validator = new UnknownCommandValidator();
                break;

            /* OTHER */
            case "ATST":
                // ATST requires four tokens: two hex integers, then two hex floats.
                validator = new StValidator();
                break;
            case "ATPI":
                validator = new PiValidator();
                break;
            case "ATPO":
                validator = new PoValidator();
                break;
            case "ATFV":
                validator = new FvValidator();
                break;
            case "ATFB":
                validator = new FbValidator();
                break;
            case "ATFC":
                validator = new FcValidator();
                break;
            case "ATFD":
                validator = new FdValidator();
                break;
            case "ATFE":
                validator = new FeValidator();
                break;
            case "ATFA":
                validator = new FaValidator();
                break;

            /* Unknown command */
            default:
                validator = new UnknownCommandValidator();
        }
        // These setters must run before the validator is returned; without them, any helper check
        // would dereference a null mDataUtils and any failed check a null mLogger.
        validator.setLogger(mLogger);
        validator.setDataUtils(mDataUtils);
        return validator;
    }
}
