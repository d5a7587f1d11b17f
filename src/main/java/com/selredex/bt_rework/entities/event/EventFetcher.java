/*
 * Declares how listeners register and unregister to be told when fetching starts and when it
 * finishes.
 */
package com.selredex.bt_rework.entities.event;

public interface EventFetcher {
    void addEventFetcherListener(EventFetcherListener listener);

    void removeEventFetcherListener(EventFetcherListener listener);

    interface EventFetcherListener {
        void onFetchingStarted();

        void onFetchingFinished();
    }

}
