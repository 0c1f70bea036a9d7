package com.draneza;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class SmokeTest extends AppTestBase {
	@Test
	public void startReachesHome() {
		assertNotNull(startAtHome());
		System.out.println("REQ: " + stub.requests());
	}
}
