/*
 * Relays each presented input message to current subscribers through a PublishSubject. A
 * subscriber receives only the messages presented after it subscribed; earlier messages are not
 * replayed.
 */
package com.selredex.bt_rework.presentation;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import hugo.weaving.DebugLog;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class InputMessagePresenterImpl implements InputMessagePresenter {
    private final PublishSubject<AbstractInputMessage> mPublishSubject = PublishSubject.create();

    @DebugLog
    @Override
    public Observable<AbstractInputMessage> getInputMessageObservable() {
        return mPublishSubject;
    }

    @DebugLog
    @Override
    public void present(AbstractInputMessage inputMessage) {
        mPublishSubject.onNext(inputMessage);
    }
}
