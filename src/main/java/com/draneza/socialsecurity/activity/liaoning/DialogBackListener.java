/*
 * Dialog button listener that, on click, asks the owning fragment's activity to return to the
 * previous fragment, whichever button was pressed.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.content.DialogInterface;

class DialogBackListener implements DialogInterface.OnClickListener{
	final MedicalRemainFragment  medicalFragment ;
	DialogBackListener(MedicalRemainFragment  medicalFragment){
		this.medicalFragment = medicalFragment;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		medicalFragment.activity.backToPreviousFragment();
	}	
}
