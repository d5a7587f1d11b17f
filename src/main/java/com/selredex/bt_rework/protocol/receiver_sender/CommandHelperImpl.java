/*
 * Translates between protocol command strings and the code that handles them.
 * createMessageConverter picks a converter for an incoming command name and always hands it the
 * shared ProtocolDataUtils before returning it. getCommandForOutputMessage goes the other way,
 * from an outgoing message object to its command string. The two checksum queries reject names
 * outside ProtocolConstants.ALL_COMMANDS and then consult direction-specific exclusion sets. The
 * class keeps no mutable state, only its two injected collaborators, so one instance can serve
 * repeated calls.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import android.support.annotation.NonNull;

import com.selredex.bt_rework.protocol.ProtocolConstants;
import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.AuthenticationOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.ContextOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.InformationOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.MotionStateChangeOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.PingOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.PongOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.TimeInformationOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.AddDriverOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.CoDriverIndicationOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.DriverLoginOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.EventCountOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.EventOccurredOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.GetEventOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.ReadEventOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareApplyOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareContinueOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareDataOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareTransferBeginOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareTransferFinishedOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.firmware.FirmwareVersionOutputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AbstractMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.AuthenticationMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.ContextMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.DeviceStateMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.InformationMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.MotionStateChangeMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.PingMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.PongMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.TimeInformationMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.UnknownMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.driver.AddDriverMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.driver.CoDriverIndicationMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.driver.DriverLoginMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.event.EventCountMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.event.EventMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.event.EventOccurredMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.event.GetEventMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.event.ReadEventMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.firmware.FirmwareApplyMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.firmware.FirmwareContinueMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.firmware.FirmwareDataMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.firmware.FirmwareTransferBeginConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.firmware.FirmwareTransferFinishedMessageConverter;
import com.selredex.bt_rework.protocol.receiver_sender.converters.firmware.FirmwareVersionConverter;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProvider;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtils;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public final class CommandHelperImpl implements CommandHelper {

    /**
     * Passed to every converter built by createMessageConverter, so all converters share this one
     * instance.
     */
    private final ProtocolDataUtils mDataUtils;
    /**
     * Used only by the two event-count converters, ATEC and ATUC; no other branch receives it.
     */
    private final EldFirmwareStatusProvider mEldFirmwareStatusProvider;

    /**
     * Injected through javax.inject. CommandHelperImpl_Factory calls this constructor with values
     * taken from its providers.
     */
    @Inject
    public CommandHelperImpl(ProtocolDataUtils dataUtils, EldFirmwareStatusProvider eldFirmwareStatusProvider) {
        mDataUtils = dataUtils;
        mEldFirmwareStatusProvider = eldFirmwareStatusProvider;
    }

    /**
     * Returns a new converter on every call, chosen by exact, case-sensitive match on the command.
     * A null command makes the String switch throw NullPointerException before any converter is
     * built. Names with no dedicated converter, whether listed below or not, get an
     * UnknownMessageConverter that is given the command name.
     */
    @DebugLog
    @Override
    public final AbstractMessageConverter createMessageConverter(final String command) {
        final AbstractMessageConverter converter;
        // Each branch assigns converter exactly once. Because the local is final, the compiler
        // confirms that every path, including default, sets it before use.
        switch (command) {

            case "ATAR":
                converter = new AuthenticationMessageConverter();
                break;

            case "ATI":
                converter = new InformationMessageConverter();
                break;

            case "ATAD":
                converter = new AddDriverMessageConverter();
                break;

            case "ATDR":
                converter = new DriverLoginMessageConverter();
                break;

            case "ATCD":
                converter = new CoDriverIndicationMessageConverter();
                break;

            case "ATCV":
                converter = new ContextMessageConverter();
                break;

            // ATDS, ATYM and ATPC, like several other names further down, have no handler of their
            // own. They fall back to UnknownMessageConverter with the command passed in, which is
            // the same result as the default branch.
            case "ATDS":
                converter = new UnknownMessageConverter(command);
                break;

            case "ATYM":
                converter = new UnknownMessageConverter(command);
                break;

            case "ATPC":
                converter = new UnknownMessageConverter(command);
                break;

            // ATEC passes true and ATUC below passes false to the same converter class. This
            // mirrors getCommandForOutputMessage, which emits ATEC when isIdentified() is true and
            // ATUC otherwise.
            case "ATEC":
                converter = new EventCountMessageConverter(true, mEldFirmwareStatusProvider);
                break;

            // Same pairing here for ATGE (true) and ATUG (false), and below for ATRE (true) and
            // ATUR (false).
            case "ATGE":
                converter = new GetEventMessageConverter(true);
                break;

            case "ATUC":
                converter = new EventCountMessageConverter(false, mEldFirmwareStatusProvider);
                break;

            case "ATUG":
                converter = new GetEventMessageConverter(false);
                break;

            case "ATEO":
                converter = new EventOccurredMessageConverter();
                break;

            case "ATRE":
                converter = new ReadEventMessageConverter(true);
                break;

            case "ATUR":
                converter = new ReadEventMessageConverter(false);
                break;

            case "ATTI":
                converter = new TimeInformationMessageConverter();
                break;

            // Three command names share one converter class; EVENT is the only case label here
            // without the AT prefix.
            case "EVENT":
            case "ATEV":
            case "ATEU":
                converter = new EventMessageConverter();
                break;

            // Another group of listed names, ATVI through ATLO and then ATES and ATMI, that
            // resolve to UnknownMessageConverter.
            case "ATVI":
                converter = new UnknownMessageConverter(command);
                break;

            case "ATMR":
                converter = new UnknownMessageConverter(command);
                break;

            case "ATER":
                converter = new UnknownMessageConverter(command);
                break;

            case "ATEH":
                converter = new UnknownMessageConverter(command);
                break;

            case "ATRV":
                converter = new UnknownMessageConverter(command);
                break;

            case "ATRT":
                converter = new UnknownMessageConverter(command);
                break;

            case "ATRB":
                converter = new UnknownMessageConverter(command);
                break;

            case "ATLO":
                converter = new UnknownMessageConverter(command);
                break;

            case "ATMC":
                converter = new MotionStateChangeMessageConverter();
                break;

            case "ATES":
                converter = new UnknownMessageConverter(command);
                break;

            case "ATMI":
                converter = new UnknownMessageConverter(command);
                break;

            // ATST gets a converter here, while getCommandForOutputMessage has no branch that
            // returns ATST.
            case "ATST":
                converter = new DeviceStateMessageConverter();
                break;

            case "ATPI":
                converter = new PingMessageConverter();
                break;

            case "ATPO":
                converter = new PongMessageConverter();
                break;

            // The six firmware commands map one-to-one to converters here and to the six firmware
            // output message types in getCommandForOutputMessage.
            case "ATFV":
                converter = new FirmwareVersionConverter();
                break;

            case "ATFB":
                converter = new FirmwareTransferBeginConverter();
                break;

            case "ATFC":
                converter = new FirmwareContinueMessageConverter();
                break;

            case "ATFD":
                converter = new FirmwareDataMessageConverter();
                break;

            case "ATFE":
                converter = new FirmwareTransferFinishedMessageConverter();
                break;

            case "ATFA":
                converter = new FirmwareApplyMessageConverter();
                break;

            // Any unlisted name ends here rather than throwing. The checksum queries differ: they
            // reject names outside ALL_COMMANDS.
            default:
                converter = new UnknownMessageConverter(command);
                break;

        }

        // Done once after the switch so that every branch, including the fallbacks, receives the
        // data utils. A new case therefore needs no extra wiring for it.
        converter.setDataUtils(mDataUtils);
        return converter;
    }

    /**
     * Checks the message type against a fixed list in order and returns the first match. A null
     * message fails every instanceof test and reaches the exception, as does any type without a
     * branch here.
     */
    @Override
    public final String getCommandForOutputMessage(final Message message) {
        // The firmware message classes are final, so their checks cannot overlap with each other.
        // Order only matters if other listed types are related by inheritance.
        if (message instanceof AuthenticationOutputMessage) {
            return "ATAR";
        }
        if (message instanceof InformationOutputMessage) {
            return "ATI";
        }
        if (message instanceof PingOutputMessage) {
            return "ATPI";
        }
        if (message instanceof PongOutputMessage) {
            return "ATPO";
        }
        if (message instanceof MotionStateChangeOutputMessage) {
            return "ATMC";
        }
        if (message instanceof FirmwareVersionOutputMessage) {
            return "ATFV";
        }
        if (message instanceof FirmwareTransferBeginOutputMessage) {
            return "ATFB";
        }
        if (message instanceof FirmwareContinueOutputMessage) {
            return "ATFC";
        }
        if (message instanceof FirmwareDataOutputMessage) {
            return "ATFD";
        }
        if (message instanceof FirmwareTransferFinishedOutputMessage) {
            return "ATFE";
        }
        if (message instanceof FirmwareApplyOutputMessage) {
            return "ATFA";
        }
        if (message instanceof AddDriverOutputMessage) {
            return "ATAD";
        }
        if (message instanceof DriverLoginOutputMessage) {
            return "ATDR";
        }
        // Three event types each use one class for a pair of commands and choose the name from
        // isIdentified(). For example, an EventCountOutputMessage reporting true yields ATEC, and
        // one reporting false yields ATUC.
        if (message instanceof EventCountOutputMessage) {
            final EventCountOutputMessage m = (EventCountOutputMessage) message;
            return m.isIdentified() ? "ATEC" : "ATUC";
        }
        if (message instanceof EventOccurredOutputMessage) {
            return "ATEO";
        }
        if (message instanceof GetEventOutputMessage) {
            final GetEventOutputMessage m = (GetEventOutputMessage) message;
            return m.isIdentified() ? "ATGE" : "ATUG";
        }
        if (message instanceof ReadEventOutputMessage) {
            final ReadEventOutputMessage m = (ReadEventOutputMessage) message;
            return m.isIdentified() ? "ATRE" : "ATUR";
        }
        if (message instanceof ContextOutputMessage) {
            return "ATCV";
        }
        if (message instanceof CoDriverIndicationOutputMessage) {
            return "ATCD";
        }
        if (message instanceof TimeInformationOutputMessage) {
            return "ATTI";
        }
        // Reached for any message type not listed above, so a new output message type throws here
        // until it gets its own branch.
        throw new IllegalStateException("Implement message: " + message);
    }

    /**
     * Returns true when input of this command carries a checksum. Validation comes first, so an
     * unknown name throws IllegalArgumentException instead of silently reporting true.
     */
    @DebugLog
    @Override
    public final boolean hasChecksumInputCommand(@NonNull final String command) {
        if (!ProtocolConstants.ALL_COMMANDS.contains(command)) {
            throw new IllegalArgumentException("Invalid command: " + command);
        }
        // A command counts as checksummed unless it appears in the input exclusion set, so names
        // default to having a checksum.
        return !ProtocolConstants.NO_CHECKSUM_INPUT_COMMANDS.contains(command);
    }

    @DebugLog
    @Override
    public final boolean hasChecksumOutputCommand(@NonNull final String command) {
        // Validation is repeated here rather than shared, so both queries throw
        // IllegalArgumentException for any name outside ALL_COMMANDS.
        if (!ProtocolConstants.ALL_COMMANDS.contains(command)) {
            throw new IllegalArgumentException("Invalid command: " + command);
        }
        // Same default-to-true rule for the output direction, but checked against
        // NO_CHECKSUM_OUTPUT_COMMANDS, so each direction is decided by its own set.
        return !ProtocolConstants.NO_CHECKSUM_OUTPUT_COMMANDS.contains(command);
    }
}
