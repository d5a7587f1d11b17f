/*
 * Three-way acceptance result, with UNKNOWN meaning neither accepted nor declined.
 */
package com.selredex.models;

public enum AcceptanceStatus {

    UNKNOWN,
    ACCEPTED,
    DECLINED

}
