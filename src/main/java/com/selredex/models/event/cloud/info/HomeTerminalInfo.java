/*
 * Home terminal, held only as a versioned object reference.
 */
package com.selredex.models.event.cloud.info;

public class HomeTerminalInfo {

    public VersionedObject object;
}
