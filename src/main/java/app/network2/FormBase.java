/*
 * Empty abstract class that declares no fields or methods and cannot be instantiated directly.
 */
package app.network2;

public abstract class FormBase {
}
