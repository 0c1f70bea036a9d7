/*
 * Checks a password's length and characters; validatePassword resets the three flags at the start
 * of each call, so one instance can be reused.
 */
package com.draneza.saf.utils;

public class PasswordValidator {
    private boolean hasDigit;
    private boolean hasLetter;
    private boolean hasInvalidChar;
    
    public PasswordValidator() {
        hasDigit = false;
        hasLetter = false;
        hasInvalidChar = false;
    }
    
    private boolean isLetter(char chr) {
        return (chr >= 'a' && chr <= 'z') || (chr >= 'A' && chr <= 'Z');
    }
    
    private boolean isDigit(char chr) {
        return (chr >= '0' && chr <= '9');
    }
    
    /**
     * Returns 0 when the length is 8 to 16 and the password holds only ASCII letters and digits,
     * with at least one of each; it returns -1 for a bad length and -2 otherwise. For example,
     * "abc12345" gives 0, "abcdefgh" gives -2 and "abc" gives -1.
     */
    public int validatePassword(String password) {
        final int VALID = 0;
        final int INVALID = -1;
        final int INVALID_CHARS = -2;
        
        int len = password.length();
        hasDigit = false;
        hasLetter = false;
        hasInvalidChar = false;
        
        if (len >= 8 && len <= 16) {
            for (int i = 0; i < len; i++) {
                if (isLetter(password.charAt(i))) {
                    hasLetter = true;
                } else if (isDigit(password.charAt(i))) {
                    hasDigit = true;
                } else {
                    // Any other character, such as "_" or a non-ASCII letter, ends the scan at
                    // once.
                    hasInvalidChar = true;
                    break;
                }
            }

            if (!hasLetter || !hasDigit || hasInvalidChar) {
                return INVALID_CHARS;
            }
            
        } else {
            return INVALID;
        }
        
        return VALID;
    }
}
