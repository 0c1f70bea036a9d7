/*
 * Static entry points that build a fresh Base64Encoder or Base64Decoder, size its output array up
 * front, run one process call with finish set, and return bytes or text. Flags are bits combined
 * with |; the encoder reads NO_PADDING, NO_WRAP, CRLF and URL_SAFE, the decoder only URL_SAFE.
 */
package com.draneza.saf.utils;

import java.io.UnsupportedEncodingException;

public class Base64 {

    public static final int DEFAULT = 0;
    public static final int NO_PADDING = 1;
    public static final int NO_WRAP = 2;
    public static final int CRLF = 4;
    public static final int URL_SAFE = 8;
    public static final int NO_CLOSE = 16;

    private Base64() {
    }

    public static byte[] decode(String str, int flags) {
        return decode(str.getBytes(), flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return decode(input, 0, input.length, flags);
    }

    public static byte[] decode(byte[] input, int offset, int len, int flags) {
        // Four characters yield at most three bytes, so len*3/4 is an upper bound; skipped
        // characters and padding make the real output shorter.
        Base64Decoder decoder = new Base64Decoder(flags, new byte[len * 3 / 4]);
        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }

        // When the bound was met exactly the work array is returned as is; otherwise it is trimmed
        // to outputLength.
        if (decoder.outputLength == decoder.buffer.length) {
            return decoder.buffer;
        }
        byte[] temp = new byte[decoder.outputLength];
        System.arraycopy(decoder.buffer, 0, temp, 0, decoder.outputLength);
        return temp;
    }

    public static String encodeToString(byte[] input, int flags) {
        try {
            return new String(encode(input, flags), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public static String encodeToString(byte[] input, int offset, int len, int flags) {
        try {
            return new String(encode(input, offset, len, flags), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public static byte[] encode(byte[] input, int flags) {
        return encode(input, 0, input.length, flags);
    }

    public static byte[] encode(byte[] input, int offset, int len, int flags) {
        Base64Encoder encoder = new Base64Encoder(flags, null);

        // Exact size: 4 characters per full 3 bytes, plus one padded group or 2-3 characters for a
        // tail, e.g. 4 bytes give 8 padded or 6 unpadded.
        int output_len = (len / 3) * 4;
        if (encoder.padding) {
            if (len % 3 > 0) {
                output_len += 4;
            }
        } else {
            switch (len % 3) {
                case 0:
                    break;
                case 1:
                    output_len += 2;
                    break;
                case 2:
                    output_len += 3;
                    break;
            }
        }
        // 每行对应 57 个输入字节
        if (encoder.lineBreaks && len > 0) {
            // One break per started 57-byte line: 57 bytes give 1, 58 give 2; empty input gets
            // none, as in the encoder.
            output_len += (encoder.crlf ? 2 : 1) * (((len - 1) / 57) + 1);
        }

        encoder.buffer = new byte[output_len];
        encoder.process(input, offset, len, true);
        assert encoder.outputLength == output_len;
        return encoder.buffer;
    }
}
