/*
 * Malfunction event model for the malfunction and malfunction-cleared types, holding the code.
 */
package com.selredex.models.event.cloud.eld;

import com.selredex.models.event.cloud.dictionary.MalfunctionCode;

public class MalfunctionEldEvent extends CommonEldEvent {
    public MalfunctionCode code;
}
