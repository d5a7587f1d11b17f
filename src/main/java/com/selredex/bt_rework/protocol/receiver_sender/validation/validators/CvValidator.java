/*
 * Accepts a single token that ProtocolDataUtils reads as a boolean; a wrong count returns false
 * with no log, while a bad token logs INCORRECT BOOL TOKEN.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public final class CvValidator extends AbstractParamsValidator {

    @DebugLog
    @Override
    public final boolean validate(String command, List<String> params) {
        return params.size() == 1 && validateBool(command, params.get(0));
    }
}
