package com.draneza.socialsecurity.activity.henan;

/**
 * Posts a tick about every second while countdown is above 0, then one reset message, then stops.
 */
class CountdownThread extends Thread {
	final HenanPayFragment activity;
	
	CountdownThread(HenanPayFragment activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.lastTime = System.currentTimeMillis();
		while (true) {
			if (!activity.waitWhileShown()) {
				break;
			}
			activity.nowTime = System.currentTimeMillis();
			// Time is compared against the last tick, so each tick marks more than 1000 ms.
			if (activity.nowTime - activity.lastTime > 1000) {
				
				activity.lastTime = System.currentTimeMillis();
				if (activity.countdown > 0) {//开启倒计时
					activity.countdownHandler.sendEmptyMessage(2);
				} else {//停止倒计时
					activity.countdownHandler.sendEmptyMessage(3);
					break;
				}
			}
		}
	}
}
