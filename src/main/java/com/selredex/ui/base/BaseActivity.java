/*
 * Base for MVP activities: it connects an injected presenter to the activity lifecycle, inflates
 * and binds the layout, sets up an optional toolbar with an up button, and owns the
 * ProgressManager that fragment loader calls reach. onCreate starts the AWS mobile client, tells
 * the presenter whether this is a fresh start, and then builds the progress manager, binds views
 * and configures the toolbar, in that order. The presenter gets the view in onStart, loses it in
 * onStop, and is destroyed only when the activity is finishing.
 */
package com.selredex.ui.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.selredex.R;
import com.selredex.mvp.MvpView;
import com.selredex.utils.ProgressManager;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base activity that is used for Activities that support Mvp. Takes care of the most
 * typically used logic
 *
 * @param <P> Presenter associated with this view
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity
        implements ProgressManager.Provider, MvpView<P> {

    /**
     * Optional: if a layout has no view with this id, the field stays null and setupToolbar only
     * logs a warning.
     */
    @Nullable
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Must be injected before super.onCreate runs, or onMvpViewAttach is skipped; each lifecycle
     * call on it is null-checked, so an activity without a presenter still passes through.
     */
    @Inject
    protected P presenter;

    private Unbinder unbinder;
    private ProgressManager progressManager;

    @Override
    @CallSuper
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AWSMobileClient.getInstance().initialize(this).execute();

        if (presenter != null) {
            // A null bundle means there is no saved state, so this passes true on first creation
            // and false when the activity is recreated from saved state.
            presenter.onMvpViewAttach(savedInstanceState == null);
        }
        // It is set to null in onDestroy, so loader calls are valid only between onCreate and
        // onDestroy.
        progressManager = new ProgressManager(getSupportFragmentManager());
        setupButterKnife();
        // Runs after binding because it reads the toolbar field that ButterKnife fills.
        setupToolbar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disableAutoFill();
        }
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    protected void setupToolbar() {
        if (toolbar == null) {
            Timber.w("Toolbar is null for activity: %s", getClass().getSimpleName());
            return;
        }
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title comes from getToolbarTitleRes, which subclasses may override; the default
            // is the app name.
            setTitle(getToolbarTitleRes());
        }
    }

    @Override
    public void changeLoaderVisibility(final boolean show) {
        if (show) {
            progressManager.showLoader();
        } else {
            progressManager.hideLoader();
        }
    }

    @Override
    public void changeLoaderVisibility(final boolean show, final boolean showOverlay) {
        if (show) {
            progressManager.showLoader(showOverlay);
        } else {
            progressManager.hideLoader();
        }
    }

    private void setupButterKnife() {
        // A layout id of -1 skips both setContentView and binding, and unbinder stays null, which
        // onDestroy checks for.
        if (getLayoutId() == -1) {
            return;
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutoFill() {
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    @StringRes
    protected int getToolbarTitleRes() {
        return R.string.app_name;
    }

    @Override
    public final ProgressManager getProgressManager() {
        return progressManager;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            // The view is attached before runCommands, so those commands run while a view is
            // present.
            presenter.attachView(this);
            presenter.runCommands();
        }
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing tells a real exit apart from a recreation, and the presenter is destroyed
        // only on a real exit.
        if (presenter != null && isFinishing()) {
            presenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        progressManager = null;
    }
}
