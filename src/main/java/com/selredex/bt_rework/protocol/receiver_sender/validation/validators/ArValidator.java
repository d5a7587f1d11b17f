/*
 * Accepts exactly one 40-character token that parses as bytes. A wrong count or length returns
 * false without a log line; only a failed bytes parse is logged.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public final class ArValidator extends AbstractParamsValidator {

    @Override
    @DebugLog
    public final boolean validate(String command, List<String> params) {
        // a single hex token of 40 characters
        return params.size() == 1 && params.get(0).length() == 40 && validateBytes(command, params.get(0));

    }
}
