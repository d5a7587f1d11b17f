/*
 * Shows the account's user details, the driver's name and license and the default signature, and
 * lets the driver replace the signature. Data arrives only through the AccountView methods the
 * presenter calls; the activity loads nothing itself. Tapping change signature opens
 * SignatureActivity for a result. A successful result that carries data passes the new signature's
 * id to the presenter, which uploads it and calls showSignature again.
 */
package com.selredex.ui.settings.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selredex.R;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;
import com.selredex.ui.settings.signature.SignatureActivity;

/**
 * The account's details and the driver's default signature, which is replaced by one drawn on
 * SignatureActivity.
 */
public class AccountActivity extends DriverContextActivity<AccountPresenter> implements AccountView {

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tvLicense)
    TextView tvLicense;
    @BindView(R.id.ivSignature)
    ImageView ivSignature;

    @Override
    protected void injectSelf(DriverContextComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.title_account;
    }

    @Override
    protected void setupToolbar() {
        // Sets the title text directly on the bound title view.
        tvToolbarTitle.setText(getToolbarTitleRes());
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        finish();
    }

    @OnClick(R.id.tvChangeSignature)
    void onChangeSignature() {
        // The shared request code lets onActivityResult tell this result apart from any other.
        startActivityForResult(new Intent(this, SignatureActivity.class), SignatureActivity.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, a missing Intent or another request code is ignored, so the
        // signature already shown stays.
        if (requestCode == SignatureActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // If the extra is absent, the id defaults to 0, and 0 is still handed to the
            // presenter.
            presenter.onSignatureCreated(data.getLongExtra(SignatureActivity.EXTRA_KEY, 0));
        }
    }

    @Override
    public void showUser(String userName, String email, String phone) {
        tvUserName.setText(userName);
        tvEmail.setText(email);
        tvPhone.setText(phone);
    }

    @Override
    public void showDriver(String name, String license) {
        tvDriverName.setText(name);
        tvLicense.setText(license);
    }

    @Override
    public void showSignature(Bitmap signature) {
        ivSignature.setImageBitmap(signature);
    }

    @Override
    public void showError(String message) {
        // Errors appear as a short toast and do not close the screen.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
