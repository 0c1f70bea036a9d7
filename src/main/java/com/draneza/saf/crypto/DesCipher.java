/*
 * Encrypts strings into URL-ready text in this order: UTF-8 bytes, then DES in ECB mode with PKCS5
 * padding, then Base64Coder, then URL encoding. decrypt undoes the steps in reverse order. Each of
 * the four methods catches every exception, prints it and returns null.
 */
package com.draneza.saf.crypto;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher
{

    public static String  encrypt(String input, String key)
    {
        try
        {
            byte encrypted[] = encryptBytes(input.getBytes("UTF8"), key);
            String base64encoded = Base64Coder.encode(encrypted);
            String URLencoded = URLEncoder.encode(base64encoded, "UTF-8");
            return URLencoded;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] encryptBytes(byte b[], String s)
    {
        try
        {
            byte encrypted[] = null;
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. The key string's bytes in the platform default
            // charset become the DES key; if the provider rejects the key, init throws and the
            // method returns null.
            cipher.init(1, new SecretKeySpec(s.getBytes(), "DES"));
            encrypted = cipher.doFinal(b);
            return encrypted;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String  decrypt(String s, String key)
    {
        try
        {
            // URL decoding has to come first, because encrypt URL-encoded the Base64 text after
            // producing it.
            String decrypt = URLDecoder.decode(s, "UTF-8");
            byte decrypted[] = decryptBytes(Base64Coder.decode(decrypt), key);
            return new String(decrypted, "UTF8");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] decryptBytes(byte b[], String s)
    {
        try
        {
            byte decrypted[] = null;
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; a wrong key or altered data normally fails the
            // padding check in doFinal, so the method returns null.
            cipher.init(2, new SecretKeySpec(s.getBytes(), "DES"));
            decrypted = cipher.doFinal(b);
            return decrypted;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
