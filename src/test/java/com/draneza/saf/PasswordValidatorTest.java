/*
 * Checks the codes validatePassword returns: 0 for a valid password, -1 for a length outside 8 to
 * 16, and -2 for a bad character or a missing letter or digit. The second test reuses one
 * validator to show that an earlier pass does not let later passwords through.
 */
package com.draneza.saf;

import static org.junit.Assert.assertEquals;

import com.draneza.saf.utils.PasswordValidator;

import org.junit.Test;

/** Passwords: 8 to 16 ASCII letters and digits, with at least one of each. */
public class PasswordValidatorTest {

	@Test
	public void acceptsLettersWithDigitsOfEightToSixteen() {
		assertEquals(0, new PasswordValidator().validatePassword("abc12345"));
		assertEquals(-1, new PasswordValidator().validatePassword("abc123"));
		// 17 characters, one over the limit.
		assertEquals(-1, new PasswordValidator().validatePassword("abcd1234abcd12345"));
		assertEquals(-2, new PasswordValidator().validatePassword("abc_1234"));
		assertEquals(-2, new PasswordValidator().validatePassword("12345678"));
	}

	@Test
	public void aValidatorThatPassedOnePasswordStillChecksTheNext() {
		PasswordValidator validator = new PasswordValidator();
		assertEquals(0, validator.validatePassword("abc12345"));
		assertEquals(-2, validator.validatePassword("abcdefgh"));
		assertEquals(-2, validator.validatePassword("12345678"));
		assertEquals(-2, validator.validatePassword("abc_1234"));
		assertEquals(0, validator.validatePassword("Z9y8x7w6"));
	}
}
