package com.selredex.ui.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selredex.mvp.MvpPresenter;
import com.selredex.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Base of every presenter. Commands sent to the view while none is attached are queued and run,
 * in order, once a view is attached again. Disposables survive detachView and are released only by
 * destroy().
 *
 * @param <V> view bound to this presenter
 */
public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    @Nullable
    private V view;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * ArrayDeque is not thread-safe, so commands must be queued and run on one thread.
     */
    private final Queue<Runnable> commands = new ArrayDeque<>();

    @Override
    public V getView() {
        return view;
    }

    @Override
    public void attachView(V view) {
        // Attaching does not replay the queue; runCommands has to be called after attaching.
        this.view = view;
    }

    @Override
    public void detachView() {
        // Subscriptions stay alive while detached; the view commands they send queue up until the
        // next attach.
        view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void destroy() {
        view = null;
        // The queue is dropped before disposing, so no queued command runs on a later attach.
        commands.clear();
        disposables.dispose();
    }

    /**
     * Once a CompositeDisposable is disposed it rejects additions, so a new one is created first.
     */
    @Override
    public void addDisposable(@NonNull Disposable disposable) {
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Null-safe; the container disposes what it removes.
     */
    @Override
    public void removeDisposable(@Nullable Disposable disposable) {
        if (disposables == null) return;
        // After destroy the old container has already disposed everything, so there is nothing
        // left to remove.
        if (disposables.isDisposed()) return;
        if (disposable == null) return;
        disposables.remove(disposable);
    }

    /**
     * Runs the command now if a view is attached, otherwise keeps it until the next attach. The
     * command reads the view itself, so it sees the view current when it runs.
     */
    protected void processCommand(@NonNull Runnable command) {
        if (isViewAttached()) {
            command.run();
        } else {
            commands.add(command);
        }
    }

    /**
     * Runs the queued commands in order while a view stays attached.
     */
    public void runCommands() {
        // Checked on every turn: if a command detaches the view, the remaining commands stay
        // queued in order.
        while (isViewAttached() && !commands.isEmpty()) {
            commands.poll().run();
        }
    }

    /**
     * Called by the base views when the presenter is bound to them; firstTimeAttach is true on a
     * fresh start rather than a recreation.
     */
    protected void onMvpViewAttach(boolean firstTimeAttach) {
    }
}
