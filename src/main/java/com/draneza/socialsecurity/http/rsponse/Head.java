package com.draneza.socialsecurity.http.rsponse;

/**
 * The head of every reply: {stat, result, date}. stat "00" is success, "98" a timed-out session,
 * "99" a failed load; result is the message to show.
 */
public class Head {
	private String stat;
	private String result;
	private String date;

	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
