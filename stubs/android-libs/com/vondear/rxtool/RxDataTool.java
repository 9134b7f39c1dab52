// Stand-in for RxTool (RxKit, not served by the registry): only the members this app calls, on plain Android APIs.
package com.vondear.rxtool;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Data helpers.
 */
public class RxDataTool {

    /**
     * True for null, an empty CharSequence (a String of length 0), an empty array, Collection or Map
     * (fastjson's JSONObject is a Map). Any other object counts as not empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }

    /**
     * Masks the middle four digits of an 11-digit mobile number: 13812345678 → 138****5678.
     */
    public static String hideMobilePhone4(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return "手机号码不正确";
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
    }
}
