/*
 * Reflective exception that carries a ClassNotFoundException as its cause.
 */
package app.device;

public final class ClassLoadException extends ReflectiveOperationException {
    public ClassLoadException(ClassNotFoundException classNotFoundException) {
        super((Throwable)classNotFoundException);
    }
}
