/*
 * Regex checks for area codes, landline and mobile numbers, and email addresses; Pattern.matches
 * requires the whole string to match.
 */
package com.draneza.saf.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {
	
	/**
     * 验证区号
     * 
     */
	public static boolean isAreaCode(String str) {
        // A leading 0, then either 10, 2 followed by one of 0-5, 7, 8 or 9, or any three digits:
        // "010" and "0755" pass, but "0755-" fails.
        String pattern = "^0(10|2[0-5789]|\\d{3})$";        
        return Pattern.matches(pattern, str);
    }
	
	/**
     * 验证座机号码
     * 
     */
	public static boolean isLandlineNumber(String str) {
        // An area code, a hyphen, then 7 or 8 digits, for example "010-12345678".
        String pattern = "^0(10|2[0-5789]|\\d{3})[-]\\d{7,8}$";        
        return Pattern.matches(pattern, str);
    }
	
	/**
     * 按号段验证手机号码
     * 
     */
	public static boolean isMobileNumber(String mobiles) {
        // Three prefix lists, each totalling 11 digits; a number passes if any one of them
        // matches.
        String pattern1 = "^1(34[0-8]|(3[5-9]|5[017-9]|8[278])\\d)\\d{7}$";
		String pattern2 = "^1(3[0-2]|5[256]|8[56])\\d{8}$";
		String pattern3 = "^1((33|53|8[09])[0-9]|349)\\d{7}$";
        return Pattern.matches(pattern1, mobiles) || Pattern.matches(pattern2, mobiles) || Pattern.matches(pattern3, mobiles);
    }
	
	public static boolean isEmailAddress(String emailStr) {
		if (emailStr == null || "".equals(emailStr)) {
			return false;
		}
		String str = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
		return Pattern.matches(str, emailStr);
	}
	
	/**
	 * Looser check: any 11 digits starting with 1 whose second digit is not 1, 2, 6 or 7.
	 */
	public static boolean isStrictMobileNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;
        
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(mobiles);
        
        return m.matches() && (!mobiles.startsWith("11")) && (!mobiles.startsWith("12")) 
        		&& (!mobiles.startsWith("16")) && (!mobiles.startsWith("17"));
    }
}
