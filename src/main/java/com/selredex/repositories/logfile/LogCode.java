package com.selredex.repositories.logfile;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the code column of a log file line: a short upper-case tag such as "EVNT", "SYNC", "DVIR",
 * "LOGS", "TIME", "APK", "APIC", "APPI", or "PROT" followed by the ELD's MAC and owner.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface LogCode {
}
