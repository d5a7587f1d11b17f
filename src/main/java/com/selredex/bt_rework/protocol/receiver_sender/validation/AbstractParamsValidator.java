/*
 * Base for per-command parameter checks: a subclass implements validate by combining the final
 * helpers, and each helper parses one token through the shared ProtocolDataUtils and counts a
 * non-null result as success. A failed helper writes one ERR line to the ProtocolLogger under the
 * DEV owner and returns false. Both setters must run before validate, because the helpers
 * dereference mDataUtils on every call and mLogger on every failure, with no null check.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation;

import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import java.util.List;
import java.util.Locale;

public abstract class AbstractParamsValidator {

    private ProtocolLogger mLogger;
    protected ProtocolDataUtils mDataUtils;

    public final void setLogger(ProtocolLogger logger) {
        mLogger = logger;
    }

    public final void setDataUtils(ProtocolDataUtils dataUtils) {
        mDataUtils = dataUtils;
    }

    /**
     * Requires the exact list size; with 3 params and count 4 it logs ACTUAL=3 EXPECTED=4 and
     * returns false. Locale.US keeps the numbers in ASCII digits.
     */
    protected final boolean validateParamCount(String command, List<String> params, int count) {
        final boolean res = count == params.size();
        if (!res) log(String.format(Locale.US, "ERR \"INVALID PARAM COUNT\" ACTUAL=%d EXPECTED=%d M=\"%s\"", params.size(), count, command));
        return res;
    }

    /**
     * Each token check here and below returns true only when the matching parse gives non-null,
     * and it logs the token and the command text only on failure.
     */
    protected final boolean validateFloat(String command, String floating) {
        final boolean res = mDataUtils.hexStringToFloat(floating) != null;
        if (!res) log(String.format(Locale.US, "ERR \"INCORRECT FLOAT TOKEN\" T=\"%s\" M=\"%s\"", floating, command));
        return res;
    }

    protected final boolean validateHexLong(String command, String _long) {
        final boolean res = mDataUtils.hexStringToLong(_long) != null;
        if (!res) log(String.format(Locale.US, "ERR \"INCORRECT INT TOKEN\" T=\"%s\" M=\"%s\"", _long, command));
        return res;
    }

    protected final boolean validateDecInt(String command, String _int) {
        final boolean res = mDataUtils.decStringToInt(_int) != null;
        if (!res) log(String.format(Locale.US, "ERR \"INCORRECT INT TOKEN\" T=\"%s\" M=\"%s\"", _int, command));
        return res;
    }

    protected final boolean validateBytes(String command, String bytes) {
        final boolean res = mDataUtils.parseHexStringToBytes(bytes) != null;
        if (!res) log(String.format(Locale.US, "ERR \"INCORRECT BYTES TOKEN\" T=\"%s\" M=\"%s\"", bytes, command));
        return res;
    }

    protected final boolean validateBool(String command, String bool) {
        final boolean res = mDataUtils.stringToBoolean(bool) != null;
        if (!res) log(String.format(Locale.US, "ERR \"INCORRECT BOOL TOKEN\" T=\"%s\" M=\"%s\"", bool, command));
        return res;
    }

    private void log(String msg) {
        mLogger.log(ProtocolLogger.Owner.DEV, msg);
    }

    public abstract boolean validate(String command, List<String> params);
}
