/*
 * Wires ChangePasswordActivity's views and handlers to its layout, and undoes that wiring on
 * unbind. The constructor assigns each bound field and attaches debouncing click listeners to Save
 * and Cancel. It also adds text watchers to the three password fields, and these forward every
 * change to the activity's text handlers. Each view that received a listener, and each watcher, is
 * kept in its own field so unbind can detach exactly those objects before calling the base unbind.
 */
package com.selredex.ui.settings.change_password;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
	private ChangePasswordActivity target;

	/**
	 * Views that received a listener are held here, each paired with its watcher where one was
	 * added, because removeTextChangedListener needs the same watcher instance that was added.
	 */
	private View view2131362370;
	private View view2131361936;
	private TextWatcher view2131361936TextWatcher;
	private View view2131361960;
	private TextWatcher view2131361960TextWatcher;
	private View view2131361935;
	private TextWatcher view2131361935TextWatcher;
	private View view2131362287;

	@UiThread
	public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
		// The one-argument form searches the whole window, starting from its decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tvSave, "field 'saveButton' and method 'onSaveChangesClicked'");
		target.saveButton = Utils.castView(view, R.id.tvSave, "field 'saveButton'", TextView.class);
		view2131362370 = view;
		// DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
		// thread, so a rapid double tap on Save calls onSaveChangesClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSaveChangesClicked();
			}
		});

		target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'titleToolbar'", TextView.class);

		view = Utils.findRequiredView(source, R.id.etCurrentPassword, "field 'currentPassword' and method 'onCurrentPasswordChanged'");
		target.currentPassword = Utils.castView(view, R.id.etCurrentPassword, "field 'currentPassword'", EditText.class);
		view2131361936 = view;
		// Only onTextChanged forwards anything, and it passes the field's full current text, so
		// the activity sees the whole value rather than the changed range.
		view2131361936TextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

			}

			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onCurrentPasswordChanged(p0);
			}

			@Override
			public void afterTextChanged(Editable p0) {

			}
		};
		((TextView) view).addTextChangedListener(view2131361936TextWatcher);

		view = Utils.findRequiredView(source, R.id.etNewPassword, "field 'newPassword' and method 'onNewPasswordChanged'");
		target.newPassword = Utils.castView(view, R.id.etNewPassword, "field 'newPassword'", EditText.class);
		view2131361960 = view;
		view2131361960TextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

			}

			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onNewPasswordChanged(p0);
			}

			@Override
			public void afterTextChanged(Editable p0) {

			}
		};
		((TextView) view).addTextChangedListener(view2131361960TextWatcher);

		view = Utils.findRequiredView(source, R.id.etConfirmPassword, "field 'confirmPassword' and method 'onConfirmPasswordChanged'");
		target.confirmPassword = Utils.castView(view, R.id.etConfirmPassword, "field 'confirmPassword'", EditText.class);
		view2131361935 = view;
		view2131361935TextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

			}

			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.onConfirmPasswordChanged(p0);
			}

			@Override
			public void afterTextChanged(Editable p0) {

			}
		};
		((TextView) view).addTextChangedListener(view2131361935TextWatcher);

		target.confirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.layoutConfirmPassword, "field 'confirmPasswordLayout'", TextInputLayout.class);

		// Cancel has no field in the activity, only a click handler, so the view is kept here
		// solely so its listener can be cleared later.
		view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClicked'");
		view2131362287 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCancelClicked();
			}
		});
	}

	@Override
	public void unbind() {
		ChangePasswordActivity target = this.target;
		// A null target means unbind has already run, and throwing stops a second pass from
		// working on views that were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.saveButton = null;
		target.titleToolbar = null;
		target.currentPassword = null;
		target.newPassword = null;
		target.confirmPassword = null;
		target.confirmPasswordLayout = null;

		// Detaching the listeners stops any later click or text change from reaching the activity,
		// whose view fields are now null.
		view2131362370.setOnClickListener(null);
		view2131362370 = null;
		((TextView) view2131361936).removeTextChangedListener(view2131361936TextWatcher);
		view2131361936TextWatcher = null;
		view2131361936 = null;
		((TextView) view2131361960).removeTextChangedListener(view2131361960TextWatcher);
		view2131361960TextWatcher = null;
		view2131361960 = null;
		((TextView) view2131361935).removeTextChangedListener(view2131361935TextWatcher);
		view2131361935TextWatcher = null;
		view2131361935 = null;
		view2131362287.setOnClickListener(null);
		view2131362287 = null;

		// The base class unbinds its own views last, after this class has released everything it
		// set up.
		super.unbind();
	}
}
