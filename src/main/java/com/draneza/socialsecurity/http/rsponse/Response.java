/*
 * Holds a reply's body text and a Head object side by side; both stay null until their setters
 * run.
 */
package com.draneza.socialsecurity.http.rsponse;

public class Response {
	private String body;
	private Head head;

	public String getBody() {
		return body;
	}

	public Head getHead() {
		return head;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setHead(Head head) {
		this.head = head;
	}

}
