/*
 * General encoding contract that takes any object and returns its encoded form or throws
 * EncoderException.
 */
package com.android.dongsport.codec;

import org.apache.commons.codec.EncoderException;

public interface Encoder {

    public Object encode( Object pObject ) throws EncoderException;

}
