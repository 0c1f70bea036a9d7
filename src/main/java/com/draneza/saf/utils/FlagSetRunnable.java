/*
 * Sets the shared GlobalFlags.ready flag to true when run.
 */
package com.draneza.saf.utils;

class FlagSetRunnable implements Runnable {
    @Override
    public void run() {
        GlobalFlags.ready = true;
    }
}
