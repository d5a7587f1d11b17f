/*
 * Collects the current, new and confirmation passwords and forwards each edit to the presenter,
 * which holds the values and runs save and cancel. The Save button stays disabled until all three
 * fields are non-empty. This is rechecked on every text change and during toolbar setup. The
 * presenter reports back through the view methods: a mismatch error on the confirmation field, a
 * success or failure toast, and exit, which finishes the activity.
 */
package com.selredex.ui.settings.change_password;

import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selredex.R;
import com.selredex.ui.context.DriverContextActivity;
import com.selredex.ui.context.di.DriverContextComponent;

public class ChangePasswordActivity extends DriverContextActivity<ChangePasswordPresenter>
		implements ChangePasswordView {

	@BindView(R.id.tvSave)
	TextView saveButton;

	@BindView(R.id.tvToolbarTitle)
	TextView titleToolbar;

	@BindView(R.id.etCurrentPassword)
	EditText currentPassword;

	@BindView(R.id.etNewPassword)
	EditText newPassword;

	@BindView(R.id.etConfirmPassword)
	EditText confirmPassword;

	@BindView(R.id.layoutConfirmPassword)
	TextInputLayout confirmPasswordLayout;

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_password;
	}

	@Override
	protected void setupToolbar() {
		// The initial Save state and the title are applied only when a toolbar exists.
		if (toolbar != null) {
			changeSaveButtonState();
			titleToolbar.setText(getString(getToolbarTitleRes()));
		}
	}

	@OnTextChanged(R.id.etCurrentPassword)
	void onCurrentPasswordChanged(CharSequence currentPassword) {
		presenter.setCurrentPassword(currentPassword);
		changeSaveButtonState();
	}

	@OnTextChanged(R.id.etNewPassword)
	void onNewPasswordChanged(CharSequence newPassword) {
		presenter.setNewPassword(newPassword);
		changeSaveButtonState();
	}

	@OnTextChanged(R.id.etConfirmPassword)
	void onConfirmPasswordChanged(CharSequence confirmPassword) {
		// Any edit to the confirmation field clears the mismatch error, so the error stays visible
		// only until the user starts correcting it.
		confirmPasswordLayout.setError(null);
		presenter.setConfirmPassword(confirmPassword);
		changeSaveButtonState();
	}

	private void changeSaveButtonState() {
		// TextUtils.isEmpty treats null and empty text alike, so Save enables only when every
		// field holds at least one character; whether new and confirm match is reported by the
		// presenter.
		saveButton.setEnabled(!TextUtils.isEmpty(currentPassword.getText()) &&
				!TextUtils.isEmpty(newPassword.getText()) &&
				!TextUtils.isEmpty(confirmPassword.getText()));
	}

	@OnClick(R.id.tvCancel)
	void onCancelClicked() {
		presenter.cancel();
	}

	@OnClick(R.id.tvSave)
	void onSaveChangesClicked() {
		presenter.save();
	}

	@Override
	public void invalidConfirmPassword() {
		confirmPasswordLayout.setError(getString(R.string.error_password_mismatch));
	}

	@Override
	public void changePasswordSuccess() {
		Toast.makeText(getApplicationContext(),
				R.string.message_change_password_success,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void changePasswordFailed(String error) {
		Toast.makeText(getApplicationContext(),
				error,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void exit() {
		finish();
	}

	@Override
	protected int getToolbarTitleRes() {
		return R.string.title_change_password;
	}

	@Override
	protected void injectSelf(DriverContextComponent parentComponent) {
		parentComponent.inject(this);
	}
}
