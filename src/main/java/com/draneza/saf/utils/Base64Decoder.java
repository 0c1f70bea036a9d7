/*
 * Decodes Base64 as a state machine: each byte maps through a 256-entry table to a 6-bit value,
 * SKIP or EQUALS, bits gather in value, and every fourth character writes three bytes into buffer
 * from outputLength. Input may come over several process calls; with finish set a short final
 * group is flushed and the decoder is closed.
 */
package com.draneza.saf.utils;

/**
 * Base64解码器，供Base64使用。字母表外的字符（如换行）被跳过，'='只允许出现在末尾。
 */
class Base64Decoder extends Base64Coder {

    private static final int SKIP = -1;
    private static final int EQUALS = -2;

    /**
     * The two tables differ only in the characters for 62 and 63; the URL_SAFE flag picks one.
     */
    private static final int[] DECODE = table('+', '/');
    private static final int[] DECODE_URL_SAFE = table('-', '_');

    private static int[] table(char c62, char c63) {
        int[] t = new int[256];
        // Any byte outside the alphabet, whitespace included, maps to SKIP and is ignored.
        java.util.Arrays.fill(t, SKIP);
        for (int i = 0; i < 26; i++) {
            t['A' + i] = i;
            t['a' + i] = 26 + i;
        }
        for (int i = 0; i < 10; i++) {
            t['0' + i] = 52 + i;
        }
        t[c62] = 62;
        t[c63] = 63;
        t['='] = EQUALS;
        return t;
    }

    /**
     * 0-3: 当前4字符组中已读入的字符数；4: 已读到一个'='，还需一个；5: 已结束；6: 出错
     */
    private int state = 0;
    private int value = 0;
    private final int[] alphabet;

    public Base64Decoder(int flags, byte[] output) {
        this.buffer = output;
        this.alphabet = (flags & Base64.URL_SAFE) == 0 ? DECODE : DECODE_URL_SAFE;
    }

    @Override
    public int getOutputSize(int len) {
        return len * 3 / 4 + 10;
    }

    @Override
    public boolean process(byte[] input, int offset, int len, boolean finish) {
        if (state == 6) {
            return false;
        }
        int op = outputLength;
        for (int p = offset; p < offset + len; p++) {
            int d = alphabet[input[p] & 0xff];
            if (d == SKIP) {
                continue;
            }
            switch (state) {
                case 0:
                case 1:
                    // '=' cannot be a group's first or second character, since fewer than two
                    // characters make no byte.
                    if (d < 0) {
                        return fail();
                    }
                    value = (value << 6) | d;
                    state++;
                    break;
                case 2:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        state = 3;
                    } else {
                        // 两个字符后接'='：一个字节
                        buffer[op++] = (byte) (value >> 4);
                        state = 4;
                    }
                    break;
                case 3:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        buffer[op++] = (byte) (value >> 16);
                        buffer[op++] = (byte) (value >> 8);
                        buffer[op++] = (byte) value;
                        value = 0;
                        state = 0;
                    } else {
                        // 三个字符后接'='：两个字节
                        buffer[op++] = (byte) (value >> 10);
                        buffer[op++] = (byte) (value >> 2);
                        state = 5;
                    }
                    break;
                case 4:
                    // After one '=' only a second '=' may follow, though skipped characters may
                    // come between.
                    if (d != EQUALS) {
                        return fail();
                    }
                    state = 5;
                    break;
                default:
                    // 结束后只允许跳过的字符
                    return fail();
            }
        }
        outputLength = op;
        if (!finish) {
            return true;
        }
        // 输入结束：未补'='的尾部按实际字符数输出
        switch (state) {
            case 1:
            case 4:
                return fail();
            case 2:
                buffer[op++] = (byte) (value >> 4);
                break;
            case 3:
                buffer[op++] = (byte) (value >> 10);
                buffer[op++] = (byte) (value >> 2);
                break;
            default:
                break;
        }
        outputLength = op;
        state = 5;
        return true;
    }

    private boolean fail() {
        state = 6;
        return false;
    }
}
