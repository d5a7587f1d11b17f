package com.selredex.utils;

import com.orhanobut.hawk.Hawk;

/**
 * The login and password of the last successful sign-in, kept in Hawk (which TheApp initialises
 * first). The login is the driver's ELD user name in events and reports.
 */
public class AuthPreferences {

    private static final String KEY_LOGIN = "auth_login";
    private static final String KEY_PASS = "auth_pass";

    public AuthPreferences() {
    }

    public String getLogin() {
        return Hawk.get(KEY_LOGIN);
    }

    public void saveLogin(String login) {
        Hawk.put(KEY_LOGIN, login);
    }

    public void savePass(String pass) {
        Hawk.put(KEY_PASS, pass);
    }
}
