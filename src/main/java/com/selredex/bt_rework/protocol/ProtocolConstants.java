/*
 * Fixed command keyword lists for the protocol: every known command, plus the subsets flagged as
 * carrying no checksum on input or on output.
 */
package com.selredex.bt_rework.protocol;

import java.util.Arrays;
import java.util.List;

public abstract class ProtocolConstants {

    /**
     * EVENT is the only entry without the AT prefix. Arrays.asList returns a fixed-size list, so
     * add or remove throws UnsupportedOperationException.
     */
    public static final List<String> ALL_COMMANDS =
            Arrays.asList("ATAR", "ATI", "ATAD", "ATDR", "ATCD",
                                  "ATCV", "ATDS", "ATYM", "ATPC",
                                  "ATEC", "ATGE", "ATUC", "ATUG",
                                  "ATEO", "ATRE", "ATUR", "EVENT",
                                  "ATVI", "ATMR", "ATER", "ATEH",
                                  "ATRV", "ATRT", "ATRB", "ATTI",
                                  "ATLO", "ATMC", "ATES", "ATMI",
                                  "ATST", "ATPI", "ATPO", "ATFV",
                                  "ATFB", "ATFC", "ATFD", "ATFE",
                                  "ATFA", "ATCV", "ATEV", "ATEU");
    /**
     * Each entry here also appears in ALL_COMMANDS and in the output list below.
     */
    public static final List<String> NO_CHECKSUM_INPUT_COMMANDS = Arrays.asList("ATAR", "ATPI", "ATPO");
    public static final List<String> NO_CHECKSUM_OUTPUT_COMMANDS =
            Arrays.asList("ATAR", "ATPI", "ATPO", "ATI", "ATFV",
                                  "ATFC", "ATFA", "ATFC", "ATEO", "ATTI");
}
