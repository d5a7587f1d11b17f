/*
 * Log form event model, final, with no fields beyond the shared ones.
 */
package com.selredex.models.event.cloud.eld;

public final class LogFormEldEvent extends CommonEldEvent {
}
