/*
 * Decoder that maps a byte array to a decoded byte array, throwing DecoderException on failure.
 */
package com.android.dongsport.codec;

import org.apache.commons.codec.DecoderException;

public interface BinaryDecoder extends Decoder {

    public byte[] decode( byte[] pArray ) throws DecoderException;

}
