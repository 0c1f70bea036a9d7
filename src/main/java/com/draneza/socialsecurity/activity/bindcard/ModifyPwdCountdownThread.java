/*
 * Times the SMS resend countdown for ModifyPwdVerifyFragment on a background thread. It shares
 * startTime, currentTime and countdown with the fragment and reaches the UI only through the
 * fragment's handler.
 */
package com.draneza.socialsecurity.activity.bindcard;

/**
 * Sends secondStep about once a second while countdown is above 0, then sends thirdStep once and
 * exits.
 */
class ModifyPwdCountdownThread extends Thread {
	final ModifyPwdVerifyFragment fragment;

	ModifyPwdCountdownThread(final ModifyPwdVerifyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.startTime = System.currentTimeMillis();
		while (true) {
			// When waitWhileShown returns false, the loop exits and no further message is sent.
			if (!fragment.waitWhileShown()) {
				break;
			}
			fragment.currentTime = System.currentTimeMillis();
			if ((fragment.currentTime - fragment.startTime) > 1000L) {
				// startTime is reset to the moment of each tick, so the next tick is measured from
				// now rather than from when the thread started.
				fragment.startTime = System.currentTimeMillis();
				if (fragment.countdown > 0) {
					fragment.handler.sendEmptyMessage(ModifyPwdVerifyFragment.secondStep);
				} else {
					fragment.handler.sendEmptyMessage(ModifyPwdVerifyFragment.thirdStep);
					return;
				}
			}
		}
	}
}
