/*
 * Keeps a money amount field well-formed while it is typed: at most two decimal places, a leading
 * dot turned into "0.", and no extra digits after a leading zero.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class AmountInputWatcher implements TextWatcher {
	private final EditText input;
	final PrepayFragment owner;

	AmountInputWatcher(PrepayFragment owner, EditText editText) {
		this.owner = owner;
		this.input = editText;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (s.toString().contains(".")) {
			// 用于控制小数点后面最多有两位数字的判断处理
			if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
				// For example "12.345" has 6 - 1 - 2 = 3 digits after the dot, so it is cut to
				// "12.34" and the cursor is moved to the end.
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				input.setText(s);
				input.setSelection(s.length());
			}
		}
		// 判断用户如果第一个字符输入的是小数点的时候自动转换为0加上小数点的输入
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			input.setText(s);
			input.setSelection(2);
		}
		// 用于限定用户输入数字的规范性
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			// Text like "05" is cut back to "0", while "0.5" passes because its second character
			// is the dot.
			if (!s.toString().substring(1, 2).equals(".")) {
				input.setText(s.subSequence(0, 1));
				input.setSelection(1);
				return;
			}
		}
	}

}
