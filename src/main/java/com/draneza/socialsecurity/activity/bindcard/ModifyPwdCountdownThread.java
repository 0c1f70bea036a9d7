package com.draneza.socialsecurity.activity.bindcard;

/**
 * Sends 2 about once a second while countdown is above 0, then sends 3 once and exits.
 */
class ModifyPwdCountdownThread extends Thread {
	final ModifyPwdVerifyFragment mpvf;

	ModifyPwdCountdownThread(final ModifyPwdVerifyFragment fragment) {
		super();
		this.mpvf = fragment;
	}

	@Override
	public void run() {
		mpvf.startTime = System.currentTimeMillis();
		while (true) {
			if (!mpvf.waitWhileShown()) {
				break;
			}
			mpvf.currentTime = System.currentTimeMillis();
			if ((mpvf.currentTime - mpvf.startTime) > 1000L) {
				// The next second is measured from when this tick was sent.
				mpvf.startTime = System.currentTimeMillis();
				if (mpvf.countdown > 0) {
					mpvf.handler.sendEmptyMessage(2);
				} else {
					mpvf.handler.sendEmptyMessage(3);
					return;
				}
			}
		}
	}
}
