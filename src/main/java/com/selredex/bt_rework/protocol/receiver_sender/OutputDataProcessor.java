/*
 * Declares the steps that encode an outgoing Message into protocol bytes, each step using state
 * left by the one before.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import com.selredex.bt_rework.protocol.message.Message;

public interface OutputDataProcessor {
    void setMessage(Message msg);
    void convertToParams();
    void encodeChars();
    boolean convertToMessage();
    boolean hasChecksum();
    void calculateChecksum();
    boolean createBytes();
    byte[] getBytes();
}
