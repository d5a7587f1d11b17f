/*
 * Accepts a parameter list only when it holds exactly one value that passes validateBool. A list
 * of any other size fails the size test before get(0) is read.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators.driver;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public final class CdValidator extends AbstractParamsValidator {

    @DebugLog @Override
    public final boolean validate(String paramName, List<String> params) {
        return params.size() == 1
            && validateBool(paramName, params.get(0));
    }
}
