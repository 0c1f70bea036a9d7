/*
 * Part of the backend stand-in (see StubServer): the same paths served over HTTPS on 127.0.0.1, for the app's HTTPS
 * client (HttpClientManager.createSender(2)). Its certificate (stubserver/https_stub.p12, password "stubpass", a
 * self-signed RSA key for 127.0.0.1) is the one entry of the app's trust store res/raw/https_keystore_wan.keystore
 * (BKS). Both were made with the JDK's keytool:
 *   keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -startdate "2000/01/01 00:00:00" -validity 36500
 *           -dname "CN=127.0.0.1, O=Stub Server" -ext SAN=ip:127.0.0.1 -storetype PKCS12 -keystore https_stub.p12
 *   keytool -exportcert -alias stub -keystore https_stub.p12 -file stub.cer
 *   keytool -importcert -alias stub -file stub.cer -storetype BKS -keystore https_keystore_wan.keystore
 *           -providerclass org.bouncycastle.jce.provider.BouncyCastleProvider -providerpath bcprov-jdk18on.jar
 *           -storepass "<the password literal in HttpClientManager>"
 */
package stubserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class HttpsStub {

	private static final char[] PASSWORD = "stubpass".toCharArray();

	private final HttpsServer server;

	private HttpsStub() throws IOException, GeneralSecurityException {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = HttpsStub.class.getResourceAsStream("https_stub.p12")) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", StubServer.get()::handle);
		server.start();
	}

	/** Starts an HTTPS listener answering the stub server's paths; stop it when done. */
	public static HttpsStub start() {
		try {
			return new HttpsStub();
		} catch (IOException | GeneralSecurityException e) {
			throw new IllegalStateException("https stub did not start", e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
