/*
 * Declares an empty interface; implementing it adds only a type.
 */
package app.db.expand;

public interface Marker {}
