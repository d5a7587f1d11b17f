/*
 * Accepts one or two values, each of which must pass the inherited validateHexLong check, and
 * rejects every other count.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators.event;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public final class EcUcValidator extends AbstractParamsValidator {

    @DebugLog @Override
    public final boolean validate(String paramName, List<String> params) {
        switch (params.size()) {
            case 1:
                return validateHexLong(paramName, params.get(0));
            case 2:
                return validateHexLong(paramName, params.get(0))
                    && validateHexLong(paramName, params.get(1));
            // An empty list, or one with three or more values, lands here and yields false without
            // any value being checked.
            default:
                break;
        }
        return false;
    }
}
