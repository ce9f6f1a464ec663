/*
 * Unchecked exception that wraps a NullPointerException as its cause.
 */
package app.network;

public final class CallbackException extends RuntimeException
{
    public CallbackException(final NullPointerException cause)
    {
        super(cause);
    }
}
