/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package scan;

public abstract class BleScanBase {
}
