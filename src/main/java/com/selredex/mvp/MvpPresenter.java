/*
 * Contract for a presenter bound to one view type: attaching, detaching and querying that view,
 * final teardown, and tracking RxJava disposables.
 */
package com.selredex.mvp;

import android.support.annotation.NonNull;

import io.reactivex.disposables.Disposable;

public interface MvpPresenter<V extends MvpView> {

    V getView();

    void attachView(V view);

    void detachView();

    boolean isViewAttached();

    void destroy();

    void addDisposable(@NonNull Disposable disposable);

    void removeDisposable(@NonNull Disposable disposable);

}
