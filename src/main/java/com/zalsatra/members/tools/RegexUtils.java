package com.zalsatra.members.tools;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * A mainland mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    /**
     * True only for a whole string that is a mobile number, e.g. "13800138000"; spaces, a "+86"
     * prefix or a wrong length fail.
     */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }
}
