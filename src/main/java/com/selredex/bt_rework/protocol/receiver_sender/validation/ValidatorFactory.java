/*
 * Maps a command name to the validator that checks its parameters.
 */
package com.selredex.bt_rework.protocol.receiver_sender.validation;

public interface ValidatorFactory {
    AbstractParamsValidator createValidatorForCommand(String command);
}
