/*
 * Accepts ATTI parameters only as exactly one hex-long token; the && order keeps params.get(0)
 * from running when the list is empty.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public final class ATTIValidator extends AbstractParamsValidator {
    @DebugLog
    @Override
    public final boolean validate(String command, List<String> params) {
        return validateParamCount(command, params, 1) && validateHexLong(command, params.get(0));

    }
}
