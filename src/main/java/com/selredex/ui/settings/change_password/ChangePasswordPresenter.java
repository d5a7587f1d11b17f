/*
 * Keeps the text of three password fields and, on save, checks that the new password equals its
 * confirmation before anything is sent. It then requests a token with the stored login and the
 * current password, discards the token, and only then sends the new password. The view is told of
 * success and asked to exit, or is given the error's message.
 */
package com.selredex.ui.settings.change_password;

import com.selredex.di.scopes.ContextScope;
import com.selredex.repositories.auth.AuthRepository;
import com.selredex.repositories.user.UserRepository;
import com.selredex.ui.base.BasePresenter;
import com.selredex.utils.AuthPreferences;
import com.selredex.utils.RxUtils;

import javax.inject.Inject;

@ContextScope
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {
	private final UserRepository userRepository;
	private final AuthRepository authRepository;
	private final AuthPreferences authPreferences;

	/**
	 * Each field holds the last text given to its setter and stays null until then.
	 */
	private String currentPassword;
	private String newPassword;
	private String confirmPassword;

	@Inject
	ChangePasswordPresenter(UserRepository userRepository, AuthRepository authRepository, AuthPreferences authPreferences) {
		this.userRepository = userRepository;
		this.authRepository = authRepository;
		this.authPreferences = authPreferences;
	}

	/**
	 * The argument's toString is called, so a null argument throws.
	 */
	void setCurrentPassword(CharSequence currentPassword) {
		this.currentPassword = currentPassword.toString();
	}

	void setNewPassword(CharSequence newPassword) {
		this.newPassword = newPassword.toString();
	}

	void setConfirmPassword(CharSequence confirmPassword) {
		this.confirmPassword = confirmPassword.toString();
	}

	public void cancel() {
		processCommand(() -> getView().exit());
	}

	public void save() {
		// A null confirmation also fails equals, so nothing is sent.
		if (newPassword == null || !newPassword.equals(confirmPassword)) {
			processCommand(() -> getView().invalidConfirmPassword());
			return;
		}

		// The current password is proven by signing in with it before the new one is sent.
		addDisposable(authRepository.getToken(authPreferences.getLogin(), currentPassword)
				.ignoreElement()
				.andThen(userRepository.changePassword(newPassword))
				.compose(RxUtils.applyCompletableAsyncSchedulers())
				.subscribe(() -> {
					processCommand(() -> getView().changePasswordSuccess());
					processCommand(() -> getView().exit());
				}, error -> processCommand(() -> getView().changePasswordFailed(error.getLocalizedMessage()))));
	}

}
