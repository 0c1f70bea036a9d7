/*
 * Shows the card-number field's cursor again when the field is tapped, undoing the hiding done by
 * initData and hideKeyboard.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.view.View;

class CursorShowListener implements View.OnClickListener{

	final LiaoningSocialForm fragment;
	
	CursorShowListener(LiaoningSocialForm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.personalNumberEdit.setCursorVisible(true);
	}

}
