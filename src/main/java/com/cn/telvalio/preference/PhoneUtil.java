package com.cn.telvalio.preference;

public class PhoneUtil {

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isValidPhone(String phone) {
        // The whole string must match. Spaces or a country prefix fail, and null throws.
        return phone.matches("1[3-9]\\d{9}");
    }
}
