/*
 * Checked exception that keeps its message in a public field, "Exception" when none is given,
 * returned by getException.
 */
package com.raltatia.sdk.framework;

public class TUException extends Exception {
    public String message;

    public TUException() {
        this.message = "Exception";
    }

    public TUException(String str) {
        super(str);
        this.message = str;
    }

    public String getException() {
        return this.message;
    }
}
