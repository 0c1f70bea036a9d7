/*
 * Background loop that drives the SMS countdown: about once a second it posts message 2 to the
 * fragment's handler while seconds remain, then posts 3 and ends; it also ends as soon as
 * host.waitWhileShown() returns false.
 */
package com.draneza.socialsecurity.activity.liaoning;

class CountdownThread extends Thread {

	final PayMoneyFragment host;

	CountdownThread(PayMoneyFragment host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.lastTickTime = System.currentTimeMillis();
		for (;;) {
			if (!host.waitWhileShown()) {
				break;
			}
			host.nowTime = System.currentTimeMillis();
			if (host.nowTime - host.lastTickTime > 1000L) {
				host.lastTickTime = System.currentTimeMillis();
				// The count drops on the handler's thread. At 1, a tick sends 2 and the count
				// becomes 0; the next tick then sends 3.
				if (host.countdownSeconds > 0)
					host.countdownHandler.sendEmptyMessage(2);
				else {
					host.countdownHandler.sendEmptyMessage(3);
					break;
				}
			}
		}
	}
}
