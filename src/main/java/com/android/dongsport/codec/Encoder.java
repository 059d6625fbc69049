package com.android.dongsport.codec;

/**
 * Generic encoder over Object; BinaryEncoder narrows it to bytes.
 */
public interface Encoder {

    public Object encode( Object pObject ) throws EncoderException;

}
