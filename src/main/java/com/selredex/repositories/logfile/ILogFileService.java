/*
 * Contract for starting a logging service, writing tagged messages to it, and stopping it.
 */
package com.selredex.repositories.logfile;

public interface ILogFileService {
    void startLogService();

    void logMessage(final String tag, final String message);

    void stopLogService();
}
