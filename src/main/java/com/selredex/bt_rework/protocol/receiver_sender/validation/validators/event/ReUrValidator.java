/*
 * Validates a parameter list in one of two shapes: a lone value passing validateHexLong, or a
 * record whose first value is a decimal code 1, 2 or 3. That code fixes the required list length
 * and which positions are checked. Any other code, an empty list or a failed check returns false.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation.validators.event;

import com.selredex.bt_rework.protocol.receiver_sender.validation.AbstractParamsValidator;

import hugo.weaving.DebugLog;

import java.util.List;

public final class ReUrValidator extends AbstractParamsValidator {

    @DebugLog @Override
    public final boolean validate(String paramName, List<String> params) {
        if (params.isEmpty()) {
            return false;
        }
        // A single hex value is accepted here. A single value that fails the hex check continues
        // below, where every case needs at least nine values, so it ends false.
        if (params.size() == 1 && validateHexLong(paramName, params.get(0))) {
            return true;
        }
        if (!validateDecInt(paramName, params.get(0))) {
            return false;
        }
        switch (mDataUtils.decStringToInt(params.get(0))) {
            case 1:
                // Code 1 needs ten values, but only index 1 is checked.
                return params.size() == 10
                    && validateHexLong(paramName, params.get(1));
            case 2:
                // Code 2 checks only the count, and none of the eight values after the code is
                // inspected.
                return params.size() == 9;
            case 3:
                // For code 3, a list of 20 values passes once indexes 1 to 16 pass their checks.
                // Indexes 17 to 19 are never inspected and only count toward the size.
                return params.size() == 20
                    && validateHexLong(paramName, params.get(1))
                    && validateDecInt(paramName, params.get(2))
                    && validateDecInt(paramName, params.get(3))
                    && validateDecInt(paramName, params.get(4))
                    && validateDecInt(paramName, params.get(5))
                    && validateHexLong(paramName, params.get(6))
                    && validateHexLong(paramName, params.get(7))
                    && validateHexLong(paramName, params.get(8))
                    && validateHexLong(paramName, params.get(9))
                    && validateHexLong(paramName, params.get(10))
                    && validateFloat(paramName, params.get(11))
                    && validateFloat(paramName, params.get(12))
                    && validateHexLong(paramName, params.get(13))
                    && validateDecInt(paramName, params.get(14))
                    && validateDecInt(paramName, params.get(15))
                    && validateDecInt(paramName, params.get(16));
        }

        return false;
    }
}
