/*
 * Part of the backend stand-in (see StubServer): the framework's own paths — the DES key exchange (/getDesKey.do:
 * the server makes a DES key and returns it encrypted with the RSA public key the app posts, in XML), the form
 * update check (/getAppUpdate.php, txnId 1COM000003) and the images the image cache loads.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public final class FrameworkRoutes {

	private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();
	/** The DES key last handed to each device (by its imei). */
	private static final Map<String, String> desKeys = new ConcurrentHashMap<String, String>();
	private static volatile int desKeyLength = 8;

	private FrameworkRoutes() {
	}

	/** The DES key the server last made for this device, or null. */
	public static String desKey(String imei) {
		return desKeys.get(imei);
	}

	/** The length of the DES keys the server makes (8 unless test code changes it). */
	public static void setDesKeyLength(int length) {
		desKeyLength = length;
	}

	static void register(final StubServer s) {
		// txnId=1SYS020005, imei, flag=1, pubKey (X.509 RSA key, Base64 then URL-encoded) -> <desKey>, <keyLen>
		s.route("/SocialFund/getDesKey.do", req -> {
			if (!"1SYS020005".equals(req.get("txnId")) || req.get("pubKey").isEmpty()) {
				return xml("01", "参数错误", "");
			}
			byte[] der = Base64.getMimeDecoder().decode(URLDecoder.decode(req.get("pubKey"), StandardCharsets.UTF_8));
			PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
			StringBuilder key = new StringBuilder();
			for (int i = 0; i < desKeyLength; i++) {
				key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
			}
			desKeys.put(req.get("imei"), key.toString());
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.ENCRYPT_MODE, pub);
			String encrypted = Base64.getEncoder().encodeToString(rsa.doFinal(key.toString().getBytes(StandardCharsets.US_ASCII)));
			return xml("00", "", "<desKey>" + encrypted + "</desKey><keyLen>" + key.length() + "</keyLen>");
		});
		// txnId=1COM000003, clientVersion, clientPrj=SBGJJ -> body.has/force/url/newVer/content
		s.route("/SocialFund/getAppUpdate.php", req -> {
			String current = req.get("clientVersion");
			if (!"1COM000003".equals(req.get("txnId")) || !"SBGJJ".equals(req.get("clientPrj")) || !current.matches("\\d+(\\.\\d+)*")) {
				return StubServer.fail("01", "参数错误");
			}
			JSONObject update = s.data("framework").getJSONObject("update");
			JSONObject body = new JSONObject(new LinkedHashMap<String, Object>());
			body.put("has", CommonRoutes.compareVersions(update.getString("newVer"), current) > 0 ? "1" : "0");
			body.put("force", CommonRoutes.compareVersions(update.getString("minVer"), current) > 0 ? "1" : "0");
			body.put("url", "http://127.0.0.1:" + s.port() + update.getString("apk"));
			body.put("newVer", update.getString("newVer"));
			body.put("content", update.getString("content"));
			return StubServer.ok(body);
		});
		// Images: an 8x8 PNG in the colour the data file gives.
		JSONObject images = s.data("framework").getJSONObject("images");
		for (final String path : images.keySet()) {
			s.route(path, req -> {
				BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
				Color color = Color.decode(images.getString(path));
				for (int x = 0; x < 8; x++) {
					for (int y = 0; y < 8; y++) {
						image.setRGB(x, y, color.getRGB());
					}
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(image, "png", out);
				return out.toByteArray();
			});
		}
	}

	private static String xml(String stat, String result, String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><head><stat>" + stat + "</stat><result>" + result
				+ "</result></head><body>" + body + "</body></root>";
	}
}
