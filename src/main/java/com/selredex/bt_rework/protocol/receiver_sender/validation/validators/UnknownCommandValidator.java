/*
 * Accepts every command and parameter list, so for each name the factory maps here, validation
 * always passes and never logs.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public final class UnknownCommandValidator extends AbstractParamsValidator {
    @DebugLog
    @Override
    public final boolean validate(String command, List<String> params) {
        return true;
    }
}
