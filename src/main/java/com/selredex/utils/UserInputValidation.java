/*
 * Static checks for user-entered text. Each returns false for null, and the regex checks require
 * the whole input to match.
 */
package com.selredex.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class UserInputValidation {

    private UserInputValidation() { }

    public static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidPhone(CharSequence target) {
        return target != null && Patterns.PHONE.matcher(target).matches();
    }

    public static boolean isValidUsername(CharSequence target){
        // Two ASCII letters followed by 8 to 10 digits; for example, AB12345678 passes and
        // AB1234567 fails.
        return target != null && Pattern.compile("[a-zA-Z]{2}[0-9]{8,10}").matcher(target).matches();
    }

    public static boolean isValidLocation(CharSequence target){
        if (target == null) {
            return false;
        }
        // Length is counted after trimming, so "  abcd  " has 4 characters and fails the minimum
        // of 5.
        String location = target.toString().trim();
        int count = location.length();
        return 5 <= count && count <= 60;
    }

    public static boolean isValidOutputComment(CharSequence target){
        // An empty string passes, while spaces, punctuation or more than 60 characters fail.
        return target != null && Pattern.compile("[a-zA-Z0-9]{0,60}").matcher(target).matches();
    }
}
