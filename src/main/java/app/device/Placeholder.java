/*
 * Marker type with no members; DaoProvider stores its database under it.
 */
package app.device;

public interface Placeholder {
}
