/*
 * Contract for a component that takes incoming protocol messages and offers them to observers.
 */
package com.selredex.bt_rework.presentation;

import com.selredex.bt_rework.protocol.message.AbstractInputMessage;

import io.reactivex.Observable;

public interface InputMessagePresenter {
    Observable<AbstractInputMessage> getInputMessageObservable();
    void present(AbstractInputMessage inputMessage);
}
