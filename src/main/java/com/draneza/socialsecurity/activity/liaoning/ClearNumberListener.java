/*
 * Empties the form's card-number field when clicked; initListener attaches it to the clear icon.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.view.View;

class ClearNumberListener implements View.OnClickListener{

	final LiaoningSocialForm fragment;
	
	ClearNumberListener(LiaoningSocialForm fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.personalNumberEdit.setText("");
	}
}
