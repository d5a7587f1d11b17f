/*
 * The login screen's view: each text change, checkbox toggle and button click is passed straight
 * to the presenter, which stores the entered state and decides what happens. The presenter then
 * calls back into the view methods below to fill in the remembered login, report errors, show the
 * not-activated dialog or move to another screen. The presenter field and apkCompatibility are
 * filled through injectSelf before the presenter drives the screen, and the widget listeners come
 * from LoginActivity_ViewBinding.
 */
package com.selredex.ui.login;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selredex.R;
import com.selredex.di.ComponentManager;
import com.selredex.ui.authorization.AuthorizationActivity;
import com.selredex.ui.authorization.AuthorizationComponent;
import com.selredex.ui.drawer.DrawerActivity;
import com.selredex.ui.driver_activity.DriverActivityContextLoader;
import com.selredex.ui.password.PasswordRecoveryActivity;
import com.selredex.utils.compability.ApkCompatibility;

import javax.inject.Inject;

/**
 * Activity for login in Breaker Log application.
 */
public final class LoginActivity extends AuthorizationActivity<LoginContract.Presenter> implements LoginContract.View {

    /**
     * Filled by LoginActivity_MembersInjector when the authorization component injects this
     * activity.
     */
    @Inject
    ApkCompatibility apkCompatibility;

    /**
     * Once bound, this field carries the login TextWatcher, so any setText on it also reaches
     * onLoginTextChanged.
     */
    @BindView(R.id.login)
    EditText etLogin;

    @Override
    protected void injectSelf(AuthorizationComponent component) {
        // Hands the activity to the component, which fills the presenter and apkCompatibility
        // fields.
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnCheckedChanged(R.id.cbRememberMe)
    void onChangedRememberMe(boolean isChecked) {
        // Only stores the flag in the presenter; it is read when performLogin builds LoginData.
        presenter.rememberLoginChanged(isChecked);
    }

    @OnTextChanged(R.id.login)
    void onLoginTextChanged(CharSequence newText) {
        // The watcher passes the whole current text, so the presenter always holds the full login
        // rather than a delta.
        presenter.setLogin(newText.toString());
    }

    @OnTextChanged(R.id.pass)
    void onPasswordTextChanged(CharSequence newText) {
        presenter.setPassword(newText.toString());
    }

    @OnClick(R.id.btnForgotPassword)
    void onForgotPasswordClicked() {
        presenter.forgotPassword();
    }

    /**
     * Public, unlike the other handlers; it only asks the presenter to start the request with the
     * values it already holds.
     */
    @OnClick(R.id.signin)
    public void signInClick() {
        presenter.performLogin();
    }

    @Override
    public void setLastCachedLogin(String login) {
        // Setting the text fires the login TextWatcher, so the presenter's login is updated to the
        // cached name as well.
        etLogin.setText(login);
    }

    @Override
    public void startDashboard() {
        // Releases the authorization component before leaving, since the auth-scoped presenter and
        // model are not needed past login.
        ComponentManager.getInstance().releaseAuthorizationComponent();
        Intent intent = new Intent(this, DrawerActivity.class);
        startActivity(intent);
        // Finishes this activity and those below it in the task, so Back from the dashboard does
        // not return to login.
        finishAffinity();
    }

    @Override
    public void failedLogin(String message) {
        // Hides the loader here too, even though the presenter's error action also asks the view
        // to hide it.
        getProgressManager().hideLoader();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void gotoPasswordRecovery() {
        Intent intent = new Intent(this, PasswordRecoveryActivity.class);
        startActivity(intent);
    }

    @Override
    public void showNotActivatedDialog() {
        // Cancelable, so a back press or outside tap closes it without opening password recovery.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        alert.setCancelable(true);
        alert.setTitle("Account is not activated")
                .setMessage("Please reset your password")
                .setPositiveButton("Reset", (dialog, which) -> {
                    // Same navigation as the forgot-password button; the dialog is dismissed after
                    // the recovery activity starts.
                    gotoPasswordRecovery();
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alert.create().show();
    }

    @Override
    public void showNetworkConnectionError() {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(getApplicationContext(), "No network connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDriverActivityContextLoader() {
        // Login is not finished here, so it stays in the back stack under the loader.
        startActivity(new Intent(this, DriverActivityContextLoader.class));
    }
}
