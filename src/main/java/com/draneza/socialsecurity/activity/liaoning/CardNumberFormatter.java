/*
 * Groups the personal number field into blocks of four characters separated by spaces while
 * keeping the cursor in place. beforeTextChanged records the old length and space count,
 * onTextChanged captures the new text and decides whether to reformat, and afterTextChanged
 * rewrites the field and shows the clear button only while there is text.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

class CardNumberFormatter implements TextWatcher {
	final LiaoningSocialForm owner;

	int lastLength;
	int newLength;
	/**
	 * The setText in afterTextChanged re-enters this watcher while this is still true, so
	 * onTextChanged clears it and the nested pass skips reformatting.
	 */
	boolean formatting;
	int cursorPos;
	private StringBuffer digits;
	int spaceCount;
	private char[] chars;

	// 构造函数，把当前对象的引用通过参数传进来
	CardNumberFormatter(LiaoningSocialForm owner) {
		this.owner = owner;
		lastLength = 0;
		newLength = 0;
		formatting = false;
		cursorPos = 0;
		digits = new StringBuffer();
		spaceCount = 0;
	}

	// 重写文本变化前、中、后方法
	@Override
	public void afterTextChanged(Editable s) {
		owner.personalNumberEdit.setCursorVisible(true);
		if (s.length() > 0) {
			owner.clearNumberView.setVisibility(View.VISIBLE);
		} else {
			owner.clearNumberView.setVisibility(View.GONE);
		}
		if (formatting) {
			cursorPos = owner.personalNumberEdit.getSelectionEnd();

			for (int i = 0; i < digits.length();) {
				if (digits.charAt(i) == ' ') {
					digits.deleteCharAt(i);
				} else {
					i++;
				}
			}
			int addCount = 0;
			for (int i = 0; i < digits.length(); i++) {
				// Inserting shifts later characters, so indices 4, 9, 14 and 19 put a space after
				// every four: "12345678" becomes "1234 5678".
				if ((i == 4) || (i == 9) || (i == 14) || (i == 19)) {
					digits.insert(i, ' ');
					addCount++;
				}
			}
			// Typing a fifth digit at the end of "1234" adds one space, moving the cursor from 5
			// to 6, after "1234 5".
			if (addCount > spaceCount) {
				cursorPos += (addCount - spaceCount);
			}
			chars = new char[digits.length()];
			digits.getChars(0, digits.length(), chars, 0);
			String str = digits.toString();
			if (cursorPos > str.length()) {
				cursorPos = str.length();
			} else {
				if (cursorPos < 0) {
					cursorPos = 0;
				}
			}
			owner.personalNumberEdit.setText(str);
			Editable etext = owner.personalNumberEdit.getText();
			Selection.setSelection(etext, cursorPos);
			formatting = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		lastLength = s.length();
		if (digits.length() > 0) {
			digits.delete(0, digits.length());
		}
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') { // 判断空格个数
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		newLength = s.length();
		digits.append(s.toString());
		if (newLength == lastLength || newLength <= 3 || formatting) {
			formatting = false;
		} else {
			formatting = true;
		}
	}
}
