/*
 * Declares a way to resolve a Class object from its name.
 */
package app.renrorex.reflect;

public interface ClassLookup {
    Class<?> loadClassByName(String className);
}
