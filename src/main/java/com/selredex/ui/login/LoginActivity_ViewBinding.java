/*
 * Connects the login layout's widgets to LoginActivity. The constructor finds each required view
 * under the root, stores the EditText field, and attaches listeners that call the activity's
 * handler methods. Every listened-to view and TextWatcher is kept in a field so that unbind can
 * remove exactly those listeners and drop the references. Unbind may run only once.
 */
package com.selredex.ui.login;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public final class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; unbind uses it as its "already cleared" marker.
   */
  private LoginActivity target;

  private View loginView;

  private TextWatcher loginTextWatcher;

  private View rememberMeView;

  private View forgotPasswordView;

  private View signInView;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first and sets up the base activity's own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.login, "field 'etLogin' and method 'onLoginTextChanged'");
    target.etLogin = Utils.castView(view, R.id.login, "field 'etLogin'", EditText.class);
    loginView = view;
    // Only onTextChanged forwards, passing the full text; the other two callbacks do nothing.
    loginTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onLoginTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(loginTextWatcher);
    view = Utils.findRequiredView(source, R.id.cbRememberMe, "method 'onChangedRememberMe'");
    rememberMeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChangedRememberMe(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForgotPassword, "method 'onForgotPasswordClicked'");
    forgotPasswordView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not start two
    // login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.signin, "method 'signInClick'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInClick();
      }
    });
    // The password view gets no field on the activity; only its watcher is kept so it can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.pass, "method 'onPasswordTextChanged'");
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure further on still leaves the binding marked as
    // unbound.
    this.target = null;

    target.etLogin = null;

    ((TextView) loginView).removeTextChangedListener(loginTextWatcher);
    loginTextWatcher = null;
    loginView = null;
    ((CompoundButton) rememberMeView).setOnCheckedChangeListener(null);
    rememberMeView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;

    // The base bindings are released last, mirroring the constructor order.
    super.unbind();
  }
}
