/*
 * Base for MVP dialog fragments: it injects itself from the component that ComponentManager holds
 * when it is attached, inflates and binds its layout, and drives the presenter through the view
 * lifecycle. In onCreateView the presenter is attached, told whether the fragment is fresh, and
 * asked to run its commands, in that order. onDestroyView detaches the presenter and releases the
 * view bindings. Loader requests are forwarded to the host activity.
 */
package com.selredex.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selredex.di.ComponentManager;
import com.selredex.mvp.MvpView;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.utils.ProgressManager;

import javax.inject.Inject;

public abstract class BaseDialogFragment<P extends BasePresenter> extends AppCompatDialogFragment implements MvpView<P> {

    @Inject
    protected P presenter;

    private Unbinder unbinder;

    @Override
    @CallSuper
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView, so the presenter is already set when it
        // is first used; subclasses implement injectSelf to inject themselves through this
        // component.
        injectSelf(ComponentManager.getInstance().getDriverContextActivityComponent());
    }

    @CallSuper
    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (presenter != null) {
            presenter.attachView(this);
            // true only when there is no saved state, that is, on a fresh creation.
            presenter.onMvpViewAttach(savedInstanceState == null);
            presenter.runCommands();
        }
        return view;
    }

    protected abstract void injectSelf(DriverContextComponent component);

    @Override
    public void changeLoaderVisibility(final boolean show) {
        // Loader requests reach the host only when it is a ProgressManager.Provider; otherwise
        // they are dropped without any effect.
        if (getActivity() instanceof ProgressManager.Provider) {
            ((BaseActivity) getActivity()).changeLoaderVisibility(show);
        }
    }

    @Override
    public void changeLoaderVisibility(final boolean show, final boolean showOverlay) {
        if (getActivity() instanceof ProgressManager.Provider) {
            ((BaseActivity) getActivity()).changeLoaderVisibility(show, showOverlay);
        }
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        // unbinder is assigned only in onCreateView, so this relies on that having run.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Unlike BaseFragment, this destroys the presenter on every onDestroy, without
            // checking whether the activity is finishing.
            presenter.destroy();
        }
    }
}
