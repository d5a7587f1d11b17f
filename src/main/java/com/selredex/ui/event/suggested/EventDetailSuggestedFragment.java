/*
 * An empty, deprecated final class with no members or behavior.
 */
package com.selredex.ui.event.suggested;

@Deprecated
public final class EventDetailSuggestedFragment {
}
