/*
 * Runnable that copies logcat output for the dalvikvm tag into Log.txt at the root of external
 * storage, one line at a time, until the logcat stream ends. The file is overwritten on each run,
 * and any failure is printed and ends the dump.
 */
package com.draneza.socialandfund.helper;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

class LogcatDumper implements Runnable {
	@Override
	public void run() {
		try {
			String command[] = { "logcat", "-s", "dalvikvm" };
			Process mLogcatProc = null;
			BufferedReader reader = null;
			mLogcatProc = Runtime.getRuntime().exec(command);
			try {
				reader = new BufferedReader(new InputStreamReader(
						mLogcatProc.getInputStream()));
				File file = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "Log.txt");

				FileOutputStream fos = new FileOutputStream(file);
				PrintStream ps = new PrintStream(fos);
				try {
					String line = null;
					while ((line = reader.readLine()) != null) {
						ps.println(line);
						// Flushed after every line, so the file stays current while logcat keeps
						// running.
						ps.flush();
					}
				} finally {
					fos.close();
					ps.close();
				}
			} finally {
				mLogcatProc.destroy();
				if (reader != null) {
					reader.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
