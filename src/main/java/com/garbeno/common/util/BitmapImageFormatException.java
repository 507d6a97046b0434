package com.garbeno.common.util;

/**
 * Thrown by BitmapImageDecoder if there is a problem
 * parsing the image information.
 */
public class BitmapImageFormatException extends Exception {
    /**
     * Also thrown, without a message, when decoding runs past the end of the byte array.
     */
    public BitmapImageFormatException() {
        super();
    }
    public BitmapImageFormatException(String s) {
        super(s);
    }
}
