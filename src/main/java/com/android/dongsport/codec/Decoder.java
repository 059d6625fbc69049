/*
 * General decoding contract that takes any object and returns its decoded form or throws
 * DecoderException.
 */
package com.android.dongsport.codec;

import org.apache.commons.codec.DecoderException;

public interface Decoder {

    public Object decode( Object pObject ) throws DecoderException;

}
