/*
 * Encodes three bytes at a time into four alphabet characters in buffer from outputLength,
 * carrying up to two leftover bytes in tail between process calls so input may be split anywhere.
 * With finish set the leftover is written as a short group, and a final line break closes an
 * unfinished line.
 */
package com.draneza.saf.utils;

/**
 * Base64编码器，供Base64使用。默认每76个字符（57个输入字节）换行，最后一行也以换行结束。
 */
class Base64Encoder extends Base64Coder {

    /** 每行的4字符组数 */
    private static final int LINE_GROUPS = 19;

    private static final byte[] ENCODE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    private static final byte[] ENCODE_URL_SAFE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();

    public final boolean padding;
    public final boolean lineBreaks;
    public final boolean crlf;

    private final byte[] alphabet;
    /** 上次调用余下、不足3个的输入字节 */
    private final byte[] tail = new byte[2];
    private int tailLen = 0;
    /** 当前行还可写入的4字符组数 */
    private int count;

    public Base64Encoder(int flags, byte[] output) {
        this.buffer = output;
        padding = (flags & Base64.NO_PADDING) == 0;
        lineBreaks = (flags & Base64.NO_WRAP) == 0;
        crlf = (flags & Base64.CRLF) != 0;
        alphabet = (flags & Base64.URL_SAFE) == 0 ? ENCODE : ENCODE_URL_SAFE;
        // Groups left on the current line; -1 without line breaks, where it is never checked.
        count = lineBreaks ? LINE_GROUPS : -1;
    }

    @Override
    public int getOutputSize(int len) {
        return len * 8 / 5 + 10;
    }

    @Override
    public boolean process(byte[] input, int offset, int len, boolean finish) {
        int op = outputLength;
        int p = offset;
        int end = offset + len;
        // 先用上次余下的字节凑满3个
        while (tailLen > 0 && tailLen < 3 && p < end) {
            if (tailLen == 2) {
                op = group(tail[0], tail[1], input[p++], op);
                tailLen = 0;
            } else {
                tail[tailLen++] = input[p++];
            }
        }
        while (p + 3 <= end) {
            op = group(input[p], input[p + 1], input[p + 2], op);
            p += 3;
        }
        while (p < end) {
            tail[tailLen++] = input[p++];
        }
        if (finish) {
            if (tailLen > 0) {
                // Leftover bytes are left-aligned in 24 bits: one byte 0x41 gives 0x410000,
                // written as "QQ" plus "==" when padding.
                int v = (tail[0] & 0xff) << 16;
                if (tailLen == 2) {
                    v |= (tail[1] & 0xff) << 8;
                }
                buffer[op++] = alphabet[(v >> 18) & 0x3f];
                buffer[op++] = alphabet[(v >> 12) & 0x3f];
                if (tailLen == 2) {
                    buffer[op++] = alphabet[(v >> 6) & 0x3f];
                } else if (padding) {
                    buffer[op++] = '=';
                }
                if (padding) {
                    buffer[op++] = '=';
                }
                tailLen = 0;
                if (lineBreaks) {
                    op = newline(op);
                }
            } else if (lineBreaks && count != LINE_GROUPS) {
                op = newline(op);
            }
        }
        outputLength = op;
        return true;
    }

    private int group(byte b0, byte b1, byte b2, int op) {
        int v = ((b0 & 0xff) << 16) | ((b1 & 0xff) << 8) | (b2 & 0xff);
        buffer[op++] = alphabet[(v >> 18) & 0x3f];
        buffer[op++] = alphabet[(v >> 12) & 0x3f];
        buffer[op++] = alphabet[(v >> 6) & 0x3f];
        buffer[op++] = alphabet[v & 0x3f];
        // After 19 groups, 76 characters, a line break is written and count reset.
        if (lineBreaks && --count == 0) {
            op = newline(op);
        }
        return op;
    }

    private int newline(int op) {
        if (crlf) {
            buffer[op++] = '\r';
        }
        buffer[op++] = '\n';
        count = LINE_GROUPS;
        return op;
    }
}
