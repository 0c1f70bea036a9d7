/*
 * Timer task that sets the static BaseActivity.exitWaitFlag back to false when it runs.
 */
package com.draneza.saf;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	final BaseActivity activity;

	ResetFlagTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BaseActivity.exitWaitFlag = false;
	}
}
