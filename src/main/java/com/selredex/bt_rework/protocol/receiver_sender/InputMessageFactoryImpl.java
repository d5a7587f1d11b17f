/*
 * Builds inbound messages by asking CommandHelper for the converter tied to the command token and
 * passing it the parameter list; it keeps no per-message state.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import com.selredex.bt_rework.protocol.message.Message;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

public final class InputMessageFactoryImpl implements InputMessageFactory {
    private final CommandHelper mCommandHelper;

    @Inject
    public InputMessageFactoryImpl(CommandHelper commandHelper) {
        mCommandHelper = commandHelper;
    }

    @DebugLog
    @Override
    public final Message createMessage(String commandToken, List<String> commandParams) {
        return mCommandHelper.createMessageConverter(commandToken).convert(commandParams);
    }
}
