/*
 * Declares a lookup of a named Package through a given class loader.
 */
package app.renrorex.reflect;

public interface PackageLookup {
    Package findPackage(ClassLoader classLoader, String packageName);
}
