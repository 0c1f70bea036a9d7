/*
 * Converts bytes to and from standard Base64 text with '=' padding. encode packs each three bytes
 * into a 24-bit value and emits four characters, adding a space after every fifteen groups. decode
 * runs decodeTo against an in-memory stream, and decodeTo skips blanks between groups, so the
 * spaces encode adds are accepted when decoding.
 */
package com.draneza.saf.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Coder
{

        // Mapping table from 6-bit nibbles to Base64 characters.
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Maps a character back to its 6-bit value by ASCII range: 'A'-'Z' give 0-25, 'a'-'z' give
     * 26-51 and '0'-'9' give 52-61. For example, 'c' (99) gives 99 - 97 + 26 = 28.
     */
    private static int    decodeChar(char c)
    {
        if(c >= 65 && c <= 90)
            return c - 65;
        if(c >= 97 && c <= 122)
            return (c - 97) + 26;
        if(c >= 48 && c <= 57)
            return ((c - 48) + 26) + 26;
        switch(c)
        {
        case 43: // '+'
            return 62;

        case 47: // '/'
            return 63;

        // Padding counts as zero so a padded final group still decodes; decodeTo stops before
        // writing the bytes that '=' stands for.
        case 61: // '='
            return 0;
        }
        // Any other character, including a blank inside a group, ends decoding with an unchecked
        // exception.
        throw new RuntimeException("unexpected code: " + c);
    }

    public static String  encode(byte raw[])
    {
        int i = raw.length;
        StringBuffer buf = new StringBuffer((i * 3) / 2);
        // end is the last index where a full three-byte group still fits; for a length of 5 it is
        // 2, so one group runs and two bytes are left over.
        int end = i - 3;
        int index = 0;
        int n = 0;
        for(;index <= end;)
        {
            // Masking with 0xff stops negative bytes from sign-extending, so each byte fills
            // exactly 8 of the 24 bits.
            int d = ((raw[index] & 0xff) << 16 | (raw[index + 1] & 0xff) << 8) | raw[index + 2] & 0xff;
            buf.append(ALPHABET[d >> 18 & 63]);
            buf.append(ALPHABET[d >> 12 & 63]);
            buf.append(ALPHABET[d >> 6 & 63]);
            buf.append(ALPHABET[d & 63]);
            index += 3;
            // n counts groups since the last space; the test fires on the fifteenth group, so a
            // space follows every 60 characters, possibly at the very end.
            if(n++ >= 14)
            {
                n = 0;
                buf.append(" ");
            }
        }

        // With two bytes left, their 16 bits give three characters and one '='; bytes 0x4D 0x61
        // give "TWE=". An empty array skips both branches and returns "".
        if(index == 0 + i - 2)
        {
            int d = (raw[index] & 0xff) << 16 | (raw[index + 1] & 0xff) << 8;
            buf.append(ALPHABET[d >> 18 & 63]);
            buf.append(ALPHABET[d >> 12 & 63]);
            buf.append(ALPHABET[d >> 6 & 63]);
            buf.append("=");
        } else
        if(index == 0 + i - 1)
        {
            int d = (raw[index] & 0xff) << 16;
            buf.append(ALPHABET[d >> 18 & 63]);
            buf.append(ALPHABET[d >> 12 & 63]);
            buf.append("==");
        }
        return buf.toString();
    }

    private static void decodeTo(String s, OutputStream out)
        throws IOException
    {
        int i = 0;
        int len = s.length();
        do
        {
            for(; i < len && s.charAt(i) <= ' '; i++);
            if(i == len)
                break;
            // Four characters are read without a length check, so a group cut short by the end of
            // the string throws StringIndexOutOfBoundsException.
            int d = decodeChar(s.charAt(i)) << 18;
            d += decodeChar(s.charAt(i + 1)) << 12;
            d += decodeChar(s.charAt(i + 2)) << 6;
            d += decodeChar(s.charAt(i + 3));
            out.write(d >> 16 & 255);
            // '=' in the third position means the group held one byte; '=' in the fourth position
            // means it held two.
            if(s.charAt(i + 2) == '=')
                break;
            out.write(d >> 8 & 255);
            if(s.charAt(i + 3) == '=')
                break;
            out.write(d & 255);
            i += 4;
        } while(true);
    }

    public static byte[]  decode(String s)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try
        {
            decodeTo(s, bos);
        }
        catch(IOException e)
        {
            throw new RuntimeException();
        }
        byte decodedBytes[] = bos.toByteArray();
        try
        {
            bos.close();
        }
        catch(IOException ex)
        {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }
}
