/*
 * A checked exception that carries an IllegalAccessException as its cause.
 */
package app.exc;

final public class IntentLaunchException extends Exception {
    public IntentLaunchException(IllegalAccessException e) {
        super(e);
    }
}
