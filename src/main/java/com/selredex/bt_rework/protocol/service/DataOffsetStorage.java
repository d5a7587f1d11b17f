/*
 * Contract for one stored offset bound to a version: check it, read it, save it or clear it.
 */
package com.selredex.bt_rework.protocol.service;

public interface DataOffsetStorage {

    boolean hasOffset(long version);
    long getOffset();

    void saveOffset(long version, long offset);

    void clear();
}
