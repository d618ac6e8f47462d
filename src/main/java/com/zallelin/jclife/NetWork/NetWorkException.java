/*
 * A checked exception that carries only a message and no cause, so an underlying exception's stack
 * is not attached.
 */
package com.zallelin.jclife.NetWork;

/**
 * Raised when a downloaded answer cannot be handled (e.g. written to disk), so the stream ends in onError.
 */
public class NetWorkException extends Exception {
    public NetWorkException(String message) {
        super(message);
    }
}
