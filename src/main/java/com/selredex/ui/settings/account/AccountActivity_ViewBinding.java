/*
 * Binds the account screen's seven views to the activity's fields and sends the cancel and change
 * signature taps to onCancel and onChangeSignature. The base activity binding runs first. Each
 * lookup then requires the id to exist in the given root with the expected type, and throws at
 * bind time otherwise. unbind clears the activity's fields and both listeners, then the base
 * binding, and a second call throws IllegalStateException.
 */
package com.selredex.ui.settings.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selredex.R;
import com.selredex.ui.base.BaseActivity_ViewBinding;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
	private AccountActivity target;

	private View viewCancel;
	private View viewChangeSignature;

	@UiThread
	public AccountActivity_ViewBinding(AccountActivity target) {
		// Without an explicit root, the window decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AccountActivity_ViewBinding(final AccountActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
		target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
		target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
		target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
		target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tvLicense, "field 'tvLicense'", TextView.class);
		target.ivSignature = Utils.findRequiredViewAsType(source, R.id.ivSignature, "field 'ivSignature'", ImageView.class);

		// The two tap targets are kept in this class, not on the activity, so unbind can remove
		// their listeners.
		view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
		viewCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCancel();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvChangeSignature, "method 'onChangeSignature'");
		viewChangeSignature = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onChangeSignature();
			}
		});
	}

	@Override
	public void unbind() {
		AccountActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling the target before clearing anything makes a second call fail at once.
		this.target = null;

		target.tvToolbarTitle = null;
		target.tvUserName = null;
		target.tvEmail = null;
		target.tvPhone = null;
		target.tvDriverName = null;
		target.tvLicense = null;
		target.ivSignature = null;

		viewCancel.setOnClickListener(null);
		viewCancel = null;
		viewChangeSignature.setOnClickListener(null);
		viewChangeSignature = null;

		// The base binding is released last, after this subclass's own views.
		super.unbind();
	}
}
