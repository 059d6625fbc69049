package com.android.dongsport.codec;

public interface BinaryEncoder extends Encoder {

    /**
     * Failures are reported as EncoderException.
     */
    public byte[] encode( byte[] pArray ) throws EncoderException;

}
