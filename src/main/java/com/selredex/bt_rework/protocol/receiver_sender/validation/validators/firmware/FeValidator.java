/*
 * Accepts one or two values: the first must pass validateBool, and a second, when present, must
 * pass validateHexLong. With a single value the size != 2 clause holds, so no hex check runs.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators.firmware;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public final class FeValidator extends AbstractParamsValidator {

    @DebugLog @Override
    public final boolean validate(String paramName, List<String> params) {
        return (params.size() == 1 || params.size() == 2)
            && validateBool(paramName, params.get(0))
            && (params.size() != 2
                || validateHexLong(paramName, params.get(1)));
    }
}
