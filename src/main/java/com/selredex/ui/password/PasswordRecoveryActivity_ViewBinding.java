/*
 * Binds the recoveryWebView field of a PasswordRecoveryActivity on top of the base activity
 * binding it extends, and clears both again in unbind.
 */
package com.selredex.ui.password;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public final class PasswordRecoveryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PasswordRecoveryActivity target;

  @UiThread
  public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no view with this id exists or if it is not a WebView.
    target.recoveryWebView = Utils.findRequiredViewAsType(source, R.id.recoveryWebView, "field 'recoveryWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PasswordRecoveryActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recoveryWebView = null;

    // The subclass field is cleared first, and only then does the base binding release its own
    // fields.
    super.unbind();
  }
}
