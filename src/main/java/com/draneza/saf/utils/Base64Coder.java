package com.draneza.saf.utils;

abstract class Base64Coder {
    // output buffer
    public byte[] buffer;

    // length of output in byte buffer
    public int outputLength;

    /**
     * Encode/decode another block of input data.
     *
     * @param input  the input byte array
     * @param offset the offset in the input array where the data starts
     * @param len    the number of bytes of data to process
     * @param finish true if this is the final process() call, false otherwise
     *
     * @return true on success, false on error
     */
    public abstract boolean process(byte[] input, int offset, int len, boolean finish);

    /**
     * @return the maximum number of bytes a call to process() could produce for the given number of input bytes.
     */
    public abstract int getOutputSize(int maxInputSize);
}
