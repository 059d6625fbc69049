/*
 * Encoder that maps a byte array to an encoded byte array, throwing EncoderException on failure.
 */
package com.android.dongsport.codec;

import org.apache.commons.codec.EncoderException;

public interface BinaryEncoder extends Encoder {

    public byte[] encode( byte[] pArray ) throws EncoderException;

}
