/*
 * Background loop that paces the SMS resend countdown of ModiPersDeclCheckFragment, keeping its
 * timestamps in the fragment's lastTick and currentTick fields and posting to the fragment's
 * handler, which changes countdown on its own thread.
 */
package com.draneza.socialsecurity.activity.bindcard;

/** Sends a tick to the fragment's handler about once a second until the countdown reaches zero. */
class CountdownThread extends Thread{
	final ModiPersDeclCheckFragment checkFragment;

	CountdownThread(ModiPersDeclCheckFragment checkFragment){
		super();
		this.checkFragment = checkFragment;
	}
	@Override
	public void run() {
		checkFragment.lastTick = System.currentTimeMillis();
		while(true){
			if (!checkFragment.waitWhileShown()) {
				break;
			}
			checkFragment.currentTick = System.currentTimeMillis();
			// A message is posted only after more than 1000 ms since the last one; once countdown
			// is 0 it posts the reset and the thread ends.
			if(checkFragment.currentTick - checkFragment.lastTick >1000){
				checkFragment.lastTick = System.currentTimeMillis();
				if(checkFragment.countdown >0){
					checkFragment.handler.sendEmptyMessage(ModiPersDeclCheckFragment.msgTick);
				}else{
					checkFragment.handler.sendEmptyMessage(ModiPersDeclCheckFragment.msgReset);
					break;
				}
			}
		}
	}
}
