/*
 * Keeps one RSA key pair made by generateKeyPair and converts strings with a key the caller
 * supplies. encrypt turns UTF-8 bytes into RSA output, then Base64, then URL-encoded text; decrypt
 * turns Base64 text into RSA plaintext and then a UTF-8 string. Both keys stay null until
 * generateKeyPair succeeds, and each later call replaces both. Most failures are printed and
 * reported as null or false instead of being thrown.
 */
package com.draneza.saf.crypto;

import com.draneza.saf.utils.Base64;

import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {

	public static final String ALGORITHM = "RSA";

	private PublicKey publicKey = null;

	private PrivateKey privateKey = null;

	private static final int KEY_SIZE = 1024;// 1024位的证书

	private byte[] encryptBytes(byte[] data, Key key) {

		Cipher cipher = null;
		byte[] encryptedData = null;
		try {
			// Only the algorithm is named, so mode and padding are the provider's defaults, and
			// the other side of an exchange must use matching settings.
			cipher = Cipher.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
			return encryptedData;
		} catch (NoSuchPaddingException e1) {

			e1.printStackTrace();
			return encryptedData;
		}
		try {
			cipher.init(Cipher.ENCRYPT_MODE, key);
		} catch (InvalidKeyException e1) {

			e1.printStackTrace();
			return encryptedData;
		}

		try {
			// RSA encrypts one block here: with the 1024-bit key, input that does not fit a
			// 128-byte block minus padding raises IllegalBlockSizeException, and null is returned.
			encryptedData = cipher.doFinal(data);
		} catch (IllegalBlockSizeException e) {

			e.printStackTrace();
		} catch (BadPaddingException e1) {

			e1.printStackTrace();
		}

		return encryptedData;
	}

	private byte[] decryptBytes(byte[] data, Key key) {

		Cipher cipher = null;
		byte[] decryptedData = null;
		try {
			cipher = Cipher.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
			return decryptedData;
		} catch (NoSuchPaddingException e1) {

			e1.printStackTrace();
			return decryptedData;
		}
		try {
			cipher.init(Cipher.DECRYPT_MODE, key);
		} catch (InvalidKeyException e1) {

			e1.printStackTrace();
			return decryptedData;
		}

		try {
			// A wrong key or altered data usually ends in BadPaddingException, which leaves the
			// result null.
			decryptedData = cipher.doFinal(data);
		} catch (IllegalBlockSizeException e) {

			e.printStackTrace();
		} catch (BadPaddingException e1) {

			e1.printStackTrace();
		}

		return decryptedData;
	}

	public String encrypt(String source, Key key) {
		String encryptData = null;

		try {

			byte[] b = encryptBytes(source.getBytes("UTF8"), key);
			encryptData = Base64.encodeToString(b, Base64.DEFAULT);
			encryptData = URLEncoder.encode(encryptData, "UTF-8");
			return encryptData;
		} catch (Exception e) {
			e.printStackTrace();
			encryptData = null;
		}
		return encryptData;

	}

	/** * 生成公钥和私钥 */

	public boolean generateKeyPair() {

		KeyPairGenerator keygen = null;
		try {
			keygen = KeyPairGenerator.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
			return false;
		}

		// 1024位的证书
		keygen.initialize(KEY_SIZE);

		// Replaces both keys at once; KeyFetchTask reads them straight after this call and later
		// uses the private key to decrypt the server's reply.
		KeyPair kp = keygen.genKeyPair();
		publicKey = kp.getPublic();
		privateKey = kp.getPrivate();
		return true;

	}

	public String decrypt(String source, Key key) {
		String encryptData = null;
		try {
			byte[] bytes = decryptBytes(
					Base64.decode(source, Base64.DEFAULT), key);
			// If decryptBytes returned null, this constructor throws NullPointerException, which
			// is caught here, so decrypt returns null; KeyFetchTask shows its failure dialog on
			// that null.
			encryptData = new String(bytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptData;
	}

	public PublicKey getPublicKey() {
		return publicKey;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}

}
