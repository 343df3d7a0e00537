/*
 * Checked exception that carries only a message; the int argument of the second constructor is not
 * stored.
 */
package com.fenvaro.lib.camera.exiflibrary;

public class ExifInvalidFormatException extends Exception {
    public ExifInvalidFormatException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public ExifInvalidFormatException(String exceptionMessage, int code) {
        super(exceptionMessage);
    }
}
