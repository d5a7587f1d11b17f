/*
 * Contract for scheduling and cancelling context updates and for scheduling a home terminal
 * change.
 */
package com.selredex.beta.context;

public interface UpdateContextModel {

    void scheduleUpdate();

    void cancelUpdating();

    void scheduleHomeTerminalChange();
}
