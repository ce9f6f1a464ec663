/*
 * Checked exception whose getException returns the message field, which stays "Exception" unless
 * the message constructor replaces it.
 */
package com.welnevo.sdk.framework;

public class TUException extends Exception
{
    public String message ="Exception";

//Parameterless Constructor
    public TUException() {}

    public String getException(){
        return message;
    }

//Constructor that accepts a message
    public TUException(String message)
    {
        super(message);
        this.message = message;
    }
}
