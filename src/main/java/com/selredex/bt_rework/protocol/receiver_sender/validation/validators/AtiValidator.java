/*
 * Checks the ATI reply by counting spaces and commas in the raw command. Five spaces and one comma
 * need four params. Six spaces and one comma need five params, the last a hex long. Anything else
 * needs five params, the last three hex longs.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class AtiValidator extends AbstractParamsValidator {

    @DebugLog
    @Override
    public final boolean validate(String command, List<String> params) {
        // the response layout is told apart by its number of spaces and commas
        if (match(command, 5, 1)) {
            return validateParamCount(command, params, 4);

        } else if (match(command, 6, 1)) {
            return validateParamCount(command, params, 5)
                    && validateHexLong(command, params.get(4));

        } else {
            return validateParamCount(command, params, 5)
                    && validateHexLong(command, params.get(2))
                    && validateHexLong(command, params.get(3))
                    && validateHexLong(command, params.get(4));
        }
    }

    @DebugLog
    private boolean match(String command, int spaceCount, int commaCount) {
        return StringUtils.countMatches(command, " ") == spaceCount
                && StringUtils.countMatches(command, ",") == commaCount;
    }
}
