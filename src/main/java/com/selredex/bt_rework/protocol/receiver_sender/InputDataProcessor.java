/*
 * Declares the steps that turn buffered bytes into a Message, one received line at a time. Each
 * step builds on what the earlier steps stored, so callers invoke them in order.
 */
package com.selredex.bt_rework.protocol.receiver_sender;

import com.selredex.bt_rework.protocol.message.Message;

import okio.Buffer;

public interface InputDataProcessor {
    void setBuffer(Buffer buffer);
    boolean canRetrieveMessage();
    void retrieveMessage();
    boolean isValidMessage();
    void filterForUnsupportedSymbols();
    void splitMessage();
    boolean isValidTokenCount();
    void decodeChars();
    boolean validateCommandToken();
    boolean hasChecksum();
    boolean validateChecksumToken();
    boolean validateCommandParams();
    Message createMessage();
}
