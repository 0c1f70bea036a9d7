package com.draneza.socialsecurity;

class CountdownThread extends Thread {
	final PayActivity payActivity;

	CountdownThread(PayActivity payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void run() {
		// ticks the handler about once a second until the countdown runs out
		payActivity.lastTickMillis = System.currentTimeMillis();
		while (true) {
			// Looks at the clock every 100 ms instead of spinning, and stops once the screen is gone.
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			if (payActivity.isFinishing()) {
				return;
			}
			payActivity.nowMillis = System.currentTimeMillis();

			// Strictly more than 1000 ms between ticks, so 59 ticks take a little over 59 seconds.
			if (payActivity.nowMillis - payActivity.lastTickMillis > 1000) {
				payActivity.lastTickMillis = System.currentTimeMillis();

				if (payActivity.countdownSeconds > 0) {
					payActivity.countdownHandler.sendEmptyMessage(2);
				} else {
					break;
				}
			}
		}
		// Sent exactly once, after the counter has reached 0.
		payActivity.countdownHandler.sendEmptyMessage(3);
	}
}
