/*
 * Opens the server's password-recovery page inside an embedded WebView. onCreate runs the base
 * activity setup, then sets up the WebView's client and settings, and last loads the page.
 * injectSelf lets the authorization component inject the activity, and getLayoutId names the
 * layout that holds the WebView.
 */
package com.selredex.ui.password;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.selredex.R;
import com.selredex.ui.authorization.AuthorizationActivity;
import com.selredex.ui.authorization.AuthorizationComponent;
import com.selredex.ui.base.EmptyPresenter;
import com.selredex.ui.base.EmptyView;

public final class PasswordRecoveryActivity extends AuthorizationActivity<EmptyPresenter>
        implements EmptyView {

    @BindView(R.id.recoveryWebView)
    WebView recoveryWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A plain WebViewClient keeps links the user follows inside this WebView instead of
        // handing them to another app.
        recoveryWebView.setWebViewClient(new WebViewClient());
        final WebSettings webSettings = recoveryWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Cache is off, so each open fetches the page from the server again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);

        // The base address comes from the system property "selredex.server", or from the built-in
        // default when it is unset; "forgot-password" is appended directly, so the base must end
        // with a slash.
        recoveryWebView.loadUrl(System.getProperty("selredex.server", "https://fm.portal.example/") + "forgot-password");
    }

    @Override
    protected void injectSelf(AuthorizationComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_recovery_web;
    }
}
