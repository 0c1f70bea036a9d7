/*
 * Exercises the senders built by HttpClientManager against local stubs. They cover a form post
 * over HTTPS to a stub that the sender's keystore accepts, repeated failed posts over plain HTTP
 * followed by a good one, and a sender on a proxy client whose replies have no body. Each test
 * posts the same three-field update form and checks either the JSON head and body or a null
 * result.
 */
package com.draneza.saf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draneza.AppTestBase;
import com.draneza.saf.httputil.HttpClientManager;
import com.draneza.saf.httputil.HttpRequestSender;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.message.BasicStatusLine;
import org.junit.Test;

import stubserver.HttpsStub;

/** The HTTP senders: the HTTPS client trusting the servers in its keystore, form replies, and failed replies. */
public class HttpClientTest extends AppTestBase {

	private static List<NameValuePair> updateForm() {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("txnId", "1COM000003"));
		form.add(new BasicNameValuePair("clientVersion", "1.0"));
		form.add(new BasicNameValuePair("clientPrj", "SBGJJ"));
		return form;
	}

	@Test
	public void httpsClientPostsToAServerInItsKeystore() {
		HttpsStub https = HttpsStub.start();
		String server = System.getProperty("saf.server");
		// The test points the saf.server property at the local HTTPS stub and restores it in
		// finally.
		System.setProperty("saf.server", "https://127.0.0.1:" + https.port());
		try {
			HttpRequestSender sender = new HttpClientManager().createSender(HttpClientManager.TYPE_HTTPS);
			JSONObject reply = JSON.parseObject(sender.postForm(updateForm(), "/getAppUpdate.php"));
			assertEquals("00", reply.getJSONObject("head").getString("stat"));
			assertEquals("1.1", reply.getJSONObject("body").getString("newVer"));
		} finally {
			System.setProperty("saf.server", server);
			https.stop();
		}
	}

	@Test(timeout = 30000)
	public void failedRepliesGiveTheirConnectionsBack() {
		HttpRequestSender sender = new HttpClientManager().createSender(HttpClientManager.TYPE_HTTP);
		for (int i = 0; i < 3; i++) {
			// A path the stub lacks gives null, not an exception.
			assertNull(sender.postForm(updateForm(), "/noSuchPath.do"));
		}
		// The fourth post must still succeed within the timeout, so the failed replies did not
		// keep their connections.
		JSONObject reply = JSON.parseObject(sender.postForm(updateForm(), "/getAppUpdate.php"));
		assertEquals("00", reply.getJSONObject("head").getString("stat"));
	}

	@Test
	public void anOkReplyWithoutBodyGivesNoResult() {
		// Every call on this proxy answers a bare 200 response with no entity.
		HttpClient noBody = (HttpClient) Proxy.newProxyInstance(HttpClient.class.getClassLoader(), new Class<?>[] {HttpClient.class},
				(proxy, method, args) -> new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, 200, "OK")));
		// postForm treats a 200 reply without a body as no result.
		assertNull(new HttpRequestSender(noBody).postForm(updateForm(), "/getAppUpdate.php"));
	}
}
