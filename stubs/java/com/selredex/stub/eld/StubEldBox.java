/*
 * Stand-in for the ELD box in the truck, the device the app reaches over Bluetooth (a BLE
 * advertisement for its MAC, then a classic RFCOMM/SPP serial link). This is a plain Java device:
 * it speaks the bt_rework line protocol over an InputStream/OutputStream
 * pair, one pair per link. It sends its ATAR challenge and checks the answer against the key the
 * app holds (FirmwareProviderImpl), then reports ATI (model, serial number, its clock, firmware
 * version, features), answers pings, acknowledges the driver, co-driver and context the app
 * pushes, reports device state (ATST) every few seconds, serves the events it recorded (ATEC,
 * ATGE, ATRE and their unidentified twins, ATEO on a new event) and receives a firmware image
 * (ATFV, ATFB, ATFC, ATFD, ATFE, ATFA). The test glue joins it to Robolectric's Bluetooth shadows.
 */
package com.selredex.stub.eld;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

public final class StubEldBox {
    /** The auth key the app holds (FirmwareProviderImpl.FIRMWARE_AUTH_KEY). */
    public static final String APP_AUTH_KEY = "699D1978D4B46ABEF6443082916D2075";
    /** Features: device ping, app ping, event count in date, synchronous add-driver. */
    public static final long FEATURES_NO_FWUP = 0x18CL;
    public static final long FEATURE_FWUP = 0x10L;

    /** Lines the app sends without a CRC token. */
    private static final List<String> NO_CRC_FROM_APP = Arrays.asList(
            "ATAR", "ATPI", "ATPO", "ATI", "ATFV", "ATFC", "ATFA", "ATEO", "ATTI");
    private static final long FW_TWO_FIELD_COUNTS = 0x5AE1E106L;

    private final String mac;
    private final String serialNumber;
    private volatile String authKey = APP_AUTH_KEY;
    private volatile long firmwareVersion = 0x5B229ABAL;
    private volatile long features = FEATURES_NO_FWUP;
    private volatile long clockOffsetSeconds;
    private volatile long stateIntervalMillis = 5000L;
    private volatile long engineHours = 1200L;
    private volatile long odometer = 123456L;
    private volatile float latitude = 35.0f;
    private volatile float longitude = -101.0f;

    // What the app pushed: drivers by licence, the logged-in licence, co-driver and context.
    private final Map<String, List<String>> drivers = new HashMap<>();
    private volatile String licence = "";
    private volatile List<String> coDriver = Arrays.asList("", "", "");
    private volatile List<String> context = Arrays.asList("", "", "", "", "", "", "", "UTC");

    private final List<Event> events = new CopyOnWriteArrayList<>();
    private Event currentEvent;

    // Firmware being received.
    private long imageSize;
    private long imageVersion;
    private long imageReceived;
    private boolean imageComplete;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();

    private final List<String> received = new CopyOnWriteArrayList<>();
    private final Random random = new Random(1);
    private volatile Link link;

    public StubEldBox(String mac, String serialNumber) {
        this.mac = mac;
        this.serialNumber = serialNumber;
    }

    public String getMac() {
        return mac;
    }

    /** A box with another key never accepts the app's answer to its challenge. */
    public StubEldBox setAuthKey(String key) {
        authKey = key;
        return this;
    }

    public StubEldBox setFirmwareVersion(long version) {
        firmwareVersion = version;
        return this;
    }

    public StubEldBox setFeatures(long featureBits) {
        features = featureBits;
        return this;
    }

    /** Seconds the box's clock is ahead of the phone's (negative: behind). */
    public StubEldBox setClockOffsetSeconds(long seconds) {
        clockOffsetSeconds = seconds;
        return this;
    }

    public StubEldBox setStateIntervalMillis(long millis) {
        stateIntervalMillis = millis;
        return this;
    }

    public StubEldBox setVehicleState(long engineHours, long odometer, float latitude, float longitude) {
        this.engineHours = engineHours;
        this.odometer = odometer;
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    /**
     * An image of the given version and size of which the box already got the first bytes over an
     * earlier link; the app's ATFC (continue) resumes after them.
     */
    public synchronized StubEldBox setPartialImage(long version, long size, byte[] received) {
        imageVersion = version;
        imageSize = size;
        image.reset();
        image.write(received, 0, received.length);
        imageReceived = received.length;
        return this;
    }

    public long getFirmwareVersion() {
        return firmwareVersion;
    }

    public synchronized long getImageReceived() {
        return imageReceived;
    }

    public synchronized byte[] getImage() {
        return image.toByteArray();
    }

    /** Every line the box got from the app, without its CR. */
    public List<String> getReceived() {
        return Collections.unmodifiableList(received);
    }

    public List<String> getCoDriver() {
        return coDriver;
    }

    public boolean isLinked() {
        return link != null;
    }

    /**
     * Records an event (type and code as in the ELD rule, time in seconds UTC) at the current
     * state, driver, co-driver and context; a linked app is told with ATEO.
     */
    public synchronized void recordEvent(int type, int code, long timeUtcSeconds) {
        final Event e = new Event();
        e.sequence = events.size() + 1;
        e.type = type;
        e.code = code;
        e.time = timeUtcSeconds;
        e.odometer = odometer;
        e.engineHours = engineHours;
        e.latitude = latitude;
        e.longitude = longitude;
        final List<String> d = drivers.get(licence);
        e.driver = d != null ? d : Arrays.asList(licence, "", "", "", "");
        e.coDriver = coDriver;
        e.context = context;
        events.add(e);
        final Link l = link;
        if (l != null) {
            l.send("ATEO", hex(e.sequence));
        }
    }

    /**
     * Takes a new link (the app connected): the previous one is dropped. The box sends its
     * challenge at once and runs until the app closes its side.
     */
    public synchronized void connect(InputStream fromApp, OutputStream toApp) {
        if (link != null) {
            link.close();
        }
        link = new Link(fromApp, toApp);
        link.start();
    }

    // ---------------------------------------------------------------------------------------

    private long now() {
        return System.currentTimeMillis() / 1000L + clockOffsetSeconds;
    }

    private synchronized void handle(Link l, String line) {
        received.add(line);
        final List<String> tokens = new ArrayList<>(Arrays.asList(line.split(" ", -1)));
        final String cmd = tokens.remove(0);
        if (!cmd.isEmpty() && !NO_CRC_FROM_APP.contains(cmd)) {
            final int lastSpace = line.lastIndexOf(' ');
            if (lastSpace < 0 || !crc(line.substring(0, lastSpace + 1)).equalsIgnoreCase(tokens.remove(tokens.size() - 1))) {
                return; // a line with a bad CRC is dropped
            }
        }
        final List<String> p = new ArrayList<>();
        for (String t : tokens) {
            p.add(decode(t));
        }
        switch (cmd) {
            case "":
                l.sendChallenge();
                break;
            case "ATAR":
                if (!p.isEmpty() && p.get(0).equalsIgnoreCase(l.expectedAnswer)) {
                    l.authenticated = true;
                    l.sendInformation();
                }
                break;
            case "ATI":
                if (l.authenticated) {
                    l.sendInformation();
                }
                break;
            case "ATPI":
                l.sendRaw("ATPO");
                break;
            case "ATDR":
                licence = p.get(0);
                l.send("ATDR", drivers.containsKey(licence) ? "1" : "0");
                break;
            case "ATAD":
                drivers.put(p.get(0), new ArrayList<>(p));
                l.send("ATAD", "1");
                break;
            case "ATCD":
                coDriver = new ArrayList<>(p);
                l.send("ATCD", "1");
                break;
            case "ATCV":
                context = new ArrayList<>(p);
                l.send("ATCV", "1");
                break;
            case "ATEC":
            case "ATUC": {
                final long day = parseHex(p.get(0));
                final int count = eventsOfDay(day, "ATEC".equals(cmd)).size();
                if (firmwareVersion >= FW_TWO_FIELD_COUNTS) {
                    l.send(cmd, hex(day), hex(count));
                } else {
                    l.send(cmd, hex(count));
                }
                break;
            }
            case "ATGE":
            case "ATUG": {
                final List<Event> day = eventsOfDay(parseHex(p.get(0)), "ATGE".equals(cmd));
                final int index = (int) parseHex(p.get(1));
                if (index >= day.size()) {
                    l.send(cmd, "0");
                } else {
                    currentEvent = day.get(index);
                    l.send("ATGE".equals(cmd) ? "ATEV" : "ATEU",
                            hex(currentEvent.time), hex(1), hex(currentEvent.sequence));
                }
                break;
            }
            case "ATRE":
            case "ATUR":
                if (currentEvent == null) {
                    l.send(cmd, hex(1));
                } else {
                    l.send(cmd, currentEvent.section(Integer.parseInt(p.get(0)), serialNumber));
                }
                break;
            case "ATTI":
                l.send("ATTI", hex(now()));
                break;
            case "ATFV":
                l.send("ATFV", hex(firmwareVersion));
                break;
            case "ATFB":
                imageSize = parseHex(p.get(0));
                imageVersion = p.size() > 1 ? parseHex(p.get(1)) : 0L;
                imageReceived = 0L;
                imageComplete = false;
                image.reset();
                l.send("ATFB", "1");
                break;
            case "ATFC":
                l.send("ATFC", hex(imageVersion), hex(imageReceived));
                break;
            case "ATFD": {
                final long offset = parseHex(p.get(0));
                final byte[] data = unhex(p.get(1));
                if (offset == imageReceived && data.length > 0) {
                    image.write(data, 0, data.length);
                    imageReceived += data.length;
                    l.send("ATFD", "1", hex(offset));
                } else if (offset < imageReceived) {
                    l.send("ATFD", "1", hex(offset)); // a chunk sent again
                } else {
                    l.send("ATFD", "0", hex(2));
                }
                break;
            }
            case "ATFE":
                imageComplete = imageSize > 0 && imageReceived >= imageSize;
                l.send("ATFE", imageComplete ? "1" : "0");
                break;
            case "ATFA":
                if (imageComplete) {
                    if (imageVersion != 0L) {
                        firmwareVersion = imageVersion;
                    }
                    imageComplete = false;
                    l.send("ATFA", "1");
                } else {
                    l.send("ATFA", "0", hex(3));
                }
                break;
            default:
                break; // ATEO OK, ATPO and anything else need no answer
        }
    }

    private List<Event> eventsOfDay(long dayStart, boolean identified) {
        final List<Event> day = new ArrayList<>();
        for (Event e : events) {
            if (identified && e.time >= dayStart && e.time < dayStart + 86400L) {
                day.add(e);
            }
        }
        return day;
    }

    private void sendState(Link l) {
        l.send("ATST", hex(engineHours), hex(odometer), fhex(latitude), fhex(longitude));
    }

    // ---------------------------------------------------------------------------------------

    /** One RFCOMM link: a reader thread for the app's lines and a timer for device state. */
    private final class Link {
        private final InputStream in;
        private final OutputStream out;
        private volatile boolean open = true;
        volatile boolean authenticated;
        volatile String expectedAnswer = "";

        Link(InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
        }

        void start() {
            final Thread reader = new Thread(this::readLoop, "eld-box-" + mac);
            reader.setDaemon(true);
            reader.start();
            final Thread state = new Thread(this::stateLoop, "eld-box-state-" + mac);
            state.setDaemon(true);
            state.start();
        }

        private void readLoop() {
            sendChallenge();
            final ByteArrayOutputStream line = new ByteArrayOutputStream();
            try {
                int b;
                while (open && (b = in.read()) != -1) {
                    if (b == '\r') {
                        handle(this, new String(line.toByteArray(), StandardCharsets.US_ASCII));
                        line.reset();
                    } else {
                        line.write(b);
                    }
                }
            } catch (IOException ignored) {
                // the app closed the link
            }
            close();
        }

        private void stateLoop() {
            while (open) {
                if (authenticated) {
                    sendState(this);
                }
                try {
                    Thread.sleep(authenticated ? stateIntervalMillis : 50L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        void sendChallenge() {
            final byte[] challenge = new byte[16];
            random.nextBytes(challenge);
            final byte[] key = unhex(authKey);
            final byte[] answer = new byte[16];
            for (int i = 0; i < 16; i++) {
                answer[i] = (byte) (challenge[i] ^ key[i]);
            }
            expectedAnswer = hexBytes(answer);
            authenticated = false;
            sendRaw("ATAR " + hex(firmwareVersion) + hexBytes(challenge));
        }

        void sendInformation() {
            send("ATI", "SDX-1", serialNumber, hex(now()), hex(firmwareVersion), hex(features));
            sendState(this);
        }

        void send(String cmd, String... params) {
            final StringBuilder s = new StringBuilder(cmd);
            for (String param : params) {
                s.append(' ').append(encode(param));
            }
            s.append(' ');
            sendRaw(s + crc(s.toString()));
        }

        synchronized void sendRaw(String line) {
            if (!open) {
                return;
            }
            try {
                out.write((line + "\r").getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            open = false;
            try {
                out.close();
            } catch (IOException ignored) {
                // already closed
            }
            if (link == this) {
                link = null;
            }
        }
    }

    private static final class Event {
        long sequence;
        int type;
        int code;
        long time;
        long odometer;
        long engineHours;
        float latitude;
        float longitude;
        List<String> driver;   // licence, state, login, first, last (ATAD order)
        List<String> coDriver; // login, first, last
        List<String> context;  // order, carrier, USDOT, shipping doc, trailers, power unit, VIN, home TZ

        String[] section(int n, String deviceSerial) {
            switch (n) {
                case 1:
                    return new String[]{"1", hex(sequence), driver.get(2), driver.get(3), driver.get(4),
                            driver.get(0), driver.get(1), coDriver.get(0), coDriver.get(1), coDriver.get(2)};
                case 2:
                    final int hours = TimeZone.getTimeZone(context.get(7)).getOffset(time * 1000L) / 3600000;
                    return new String[]{"2", context.get(1), context.get(2), context.get(5), context.get(6),
                            context.get(4), String.format(Locale.US, "%+03d", hours), context.get(0), context.get(3)};
                default:
                    return new String[]{"3", hex(0), "1", "1", String.valueOf(type), String.valueOf(code),
                            hex(time), hex(odometer), hex(0), hex(engineHours), hex(0), fhex(latitude),
                            fhex(longitude), hex(0), "0", "0", "0", "", "", deviceSerial};
            }
        }
    }

    // ---------------------------------------------------------------------------------------

    static String crc(String s) {
        final CRC32 crc = new CRC32();
        crc.update(s.getBytes(StandardCharsets.UTF_8));
        return String.format(Locale.US, "%08X", crc.getValue());
    }

    static String hex(long value) {
        return String.format(Locale.US, "%08X", value & 0xFFFFFFFFL);
    }

    static String fhex(float value) {
        return hex(Float.floatToIntBits(value));
    }

    static long parseHex(String s) {
        return Long.parseLong(s, 16);
    }

    static String hexBytes(byte[] bytes) {
        final StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return s.toString();
    }

    static byte[] unhex(String s) {
        final byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Parameter escaping of the protocol: \HH per UTF-8 byte outside the allowed set. */
    static String encode(String s) {
        final StringBuilder out = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            final char c = (char) (b & 0xFF);
            if (c < 0x80 && (Character.isLetterOrDigit(c) || "-._~:/?#[]@!$&'()*+,;=%".indexOf(c) >= 0)) {
                out.append(c);
            } else {
                out.append(String.format(Locale.US, "\\%02X", b & 0xFF));
            }
        }
        return out.toString();
    }

    static String decode(String s) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == '\\' && i + 2 < bytes.length) {
                out.write(Integer.parseInt(new String(bytes, i + 1, 2, StandardCharsets.US_ASCII), 16));
                i += 2;
            } else {
                out.write(bytes[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
