package com.selredex.bt_rework.protocol.receiver_sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selredex.bt_rework.protocol.message.Message;
import com.selredex.bt_rework.protocol.message.messages.driver.AddDriverOutputMessage;
import com.selredex.bt_rework.protocol.message.messages.driver.DriverLoginInputMessage;
import com.selredex.bt_rework.protocol.message.messages.event.ReadEventInputMessage;
import com.selredex.bt_rework.protocol.receiver_sender.validation.ValidatorFactoryImpl;
import com.selredex.bt_rework.protocol.transport.ProtocolTransport;
import com.selredex.bt_rework.protocol.utils.EldFirmwareStatusProviderImpl;
import com.selredex.bt_rework.protocol.utils.ProtocolDataUtilsImpl;
import com.selredex.bt_rework.protocol.utils.ProtocolLogger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

import org.junit.Before;
import org.junit.Test;

/** ELD line framing: escaping, CRC32 token and CR framing of ProtocolHex with its real processors. */
public class ProtocolHexFramingTest {
    private final List<byte[]> sent = new ArrayList<>();
    private final List<Message> received = new ArrayList<>();
    private ProtocolTransport.TransportListener transportListener;
    private ProtocolHex hex;

    @Before
    public void setUp() {
        ProtocolLogger logger = new ProtocolLogger() {
            @Override public void log(Owner owner, String msg) { }
            @Override public void onConnected(String address) { }
            @Override public void onDisconnected(String address) { }
        };
        ProtocolTransport transport = new ProtocolTransport() {
            @Override public void addTransportListener(TransportListener l) { transportListener = l; }
            @Override public void removeTransportListener(TransportListener l) { }
            @Override public void sendBytes(byte[] data) { sent.add(data); }
            @Override public void addConnectionListener(ConnectionListener l) { }
            @Override public void removeConnectionListener(ConnectionListener l) { }
            @Override public String getMacAddress() { return null; }
            @Override public void setMacAddress(String address) { }
            @Override public boolean isConnected() { return true; }
            @Override public void disconnect() { }
        };
        ProtocolDataUtilsImpl utils = new ProtocolDataUtilsImpl();
        EldFirmwareStatusProviderImpl fw = new EldFirmwareStatusProviderImpl(utils);
        CommandHelperImpl commands = new CommandHelperImpl(utils, fw);
        hex = new ProtocolHex(logger, transport,
                new InputDataProcessorImpl(logger, utils, new ValidatorFactoryImpl(logger, utils, fw),
                        new InputMessageFactoryImpl(commands), commands),
                new OutputDataProcessorImpl(logger, commands, utils));
        hex.addMessageListener(received::add);
    }

    private static String crc(String s) {
        CRC32 crc = new CRC32();
        crc.update(s.getBytes(StandardCharsets.UTF_8));
        return String.format(Locale.US, "%08X", crc.getValue());
    }

    private void feed(String s) {
        transportListener.onBytesReceived(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void outgoingLineEscapesParamsAndEndsWithCrcOverLineAndSpace() {
        hex.send(new AddDriverOutputMessage("D1234567", "TX", "j doe", "J\u00f6hn", "O\\\"Doe"));

        String body = "ATAD D1234567 TX j\\20doe J\\C3\\B6hn O\\5C\\22Doe ";
        assertEquals(body + crc(body) + "\r", new String(sent.get(0), StandardCharsets.UTF_8));
    }

    @Test
    public void incomingLineIsFilteredCheckedAndDecoded() {
        String body = "ATRE 2 Acme\\20Trucking 1234567 TRK01 1FTFW1ET5DFC10312  -06   ";
        // a stray LF and a control byte are dropped before the CRC check; the line arrives in two chunks
        feed("\n" + body.substring(0, 20));
        assertTrue(received.isEmpty());
        feed(body.substring(20) + "\u0001" + crc(body).toLowerCase(Locale.US) + "\r");

        ReadEventInputMessage m = (ReadEventInputMessage) received.get(0);
        assertEquals(2, m.getSectionNumber());
        assertEquals("Acme Trucking", m.getSection2().getCarrierName());
        assertEquals("", m.getSection2().getTrailerNumbers());
        assertEquals("-06", m.getSection2().getTimeZoneOffset());
    }

    @Test
    public void badChecksumUnknownCommandAndMissingCrcAreDropped() {
        feed("ATDR 1 " + crc("ATDR 0 ") + "\r");  // CRC of another line
        feed("ATXX 1 " + crc("ATXX 1 ") + "\r");  // not a protocol command
        feed("ATDR 1\r");                        // ATDR from the device needs a CRC
        assertTrue(received.isEmpty());

        feed("ATDR 1 " + crc("ATDR 1 ") + "\r");
        assertTrue(((DriverLoginInputMessage) received.get(0)).isSuccess());
    }

    @Test
    public void everyLineOfOneChunkIsDelivered() {
        feed("ATDR 1 " + crc("ATDR 1 ") + "\rATDR 0 " + crc("ATDR 0 ") + "\rATDR");
        assertEquals(2, received.size());
        assertFalse(((DriverLoginInputMessage) received.get(1)).isSuccess());
    }
}
