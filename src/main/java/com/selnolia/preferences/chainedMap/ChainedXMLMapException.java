package com.selnolia.preferences.chainedMap;

/** A put on an immutable map, or a map that can't be written. */
public class ChainedXMLMapException extends Exception {

    public ChainedXMLMapException( String message ) {
        super(message);
    }

    public ChainedXMLMapException( String message, Throwable cause ) {
        super(message, cause);
    }
}
