/*
 * Accepts exactly four tokens: two hex longs, then two hex floats. The checks run left to right
 * and stop at the first failure, so at most one error is logged, and a wrong count logs nothing.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public final class StValidator extends AbstractParamsValidator {
    @DebugLog
    @Override
    public final boolean validate(String command, List<String> params) {
        return params.size() == 4
                && validateHexLong(command, params.get(0))
                && validateHexLong(command, params.get(1))
                && validateFloat(command, params.get(2))
                && validateFloat(command, params.get(3));
    }
}
