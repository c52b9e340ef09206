package com.jalnedor.base.utils;

import java.util.regex.Pattern;

/** Checks of what the user types. */
public class InputUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean isPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
