/*
 * Data diagnostic event model for the diagnostic and diagnostic-cleared types, holding the code.
 */
package com.selredex.models.event.cloud.eld;

import com.selredex.models.event.cloud.dictionary.DiagnosticCode;

public class DiagnosticEldEvent extends CommonEldEvent {
    public DiagnosticCode code;
}
