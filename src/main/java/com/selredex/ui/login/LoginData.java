/*
 * An immutable value holding the entered login, password and remember-me flag, passed to
 * Model.performLogin. Either string may be null, and equals and hashCode handle that.
 */
package com.selredex.ui.login;

public final class LoginData {

    private final String login;

    private final String password;

    private final boolean rememberLogin;

    public LoginData(String login, String password, boolean rememberLogin) {
        this.login = login;
        this.password = password;
        this.rememberLogin = rememberLogin;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public boolean isRememberLogin() {
        return rememberLogin;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoginData)) return false;
        LoginData loginData = (LoginData) o;
        // Equal only when the flag and both strings match, where two nulls count as a match.
        return rememberLogin == loginData.rememberLogin && (login != null ? login.equals(loginData.login)
                                                                          : loginData.login == null) && (
                password != null ? password.equals(loginData.password) : loginData.password == null);
    }

    @Override public int hashCode() {
        // Null strings count as 0. For example, null login, null password and remember true give
        // 31*0+0 = 0, then 31*0+1 = 1.
        int result = login != null ? login.hashCode() : 0;
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (rememberLogin ? 1 : 0);
        return result;
    }
}
