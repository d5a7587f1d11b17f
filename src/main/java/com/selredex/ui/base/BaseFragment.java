/*
 * Base for MVP fragments: onAttach injects the fragment from the component that ComponentManager
 * holds, and onCreateView inflates and binds the layout, then attaches the presenter, tells it
 * whether the start is fresh, and runs its commands. onDestroyView detaches the presenter and
 * unbinds the views. The presenter is destroyed only in onDetach, and only when the host activity
 * is finishing. Loader requests are passed to the host activity, and a toolbar field set by
 * subclasses is exposed through getToolbar.
 */
package com.selredex.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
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

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements MvpView<P> {

    @Inject
    protected P presenter;

    /**
     * Not bound by this class; it stays null unless a subclass assigns it, and getToolbar returns
     * it as it is.
     */
    protected Toolbar toolbar;
    private Unbinder unbinder;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so the presenter is set before it is attached there.
        injectSelf(ComponentManager.getInstance().getDriverContextActivityComponent());
    }

    @CallSuper
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view =  inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (presenter != null) {
            presenter.attachView(this);
            presenter.onMvpViewAttach(savedInstanceState == null);
            presenter.runCommands();
        }
        return view;
    }

    protected abstract void injectSelf(DriverContextComponent component);

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void changeLoaderVisibility(final boolean show) {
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

    public Toolbar getToolbar() {
        return toolbar;
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        unbinder = null;
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            // A host that is only being recreated keeps the presenter alive; only a finishing
            // activity ends it.
            if (getActivity().isFinishing()) {
                presenter.destroy();
            }
        }
    }
}
