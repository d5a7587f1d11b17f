/*
 * Accepts any command and parameter list, returning true without reading params or touching the
 * logger or data utils.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public final class McValidator extends AbstractParamsValidator {
    @DebugLog
    @Override
    public final boolean validate(String command, List<String> params) {
        return true;
    }
}
