/*
 * Accepts only an empty parameter list; any token makes it return false, and nothing is logged
 * because no helper is called.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public final class PiValidator extends AbstractParamsValidator {
    @DebugLog
    @Override
    public final boolean validate(String command, List<String> params) {
        return params.isEmpty();
    }
}
