/*
 * Converts an object to text; null gives "null", and a toString that throws gives "".
 */
package com.draneza.saf.utils;

public class StringUtils {
    public static String toSafeString(Object obj) {
        String str = "";
        try {
            str = String.valueOf(obj);
        } catch (Exception localException) {
        }
        return str;
    }
}
