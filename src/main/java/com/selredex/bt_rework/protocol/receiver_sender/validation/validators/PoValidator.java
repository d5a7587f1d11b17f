/*
 * Returns true only for an empty parameter list and logs nothing on rejection. The class is not
 * final, but validate is, so subclasses cannot change the rule.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public class PoValidator extends AbstractParamsValidator {
    @DebugLog
    @Override
    public final boolean validate(String command, List<String> params) {
        return params.isEmpty();
    }
}
