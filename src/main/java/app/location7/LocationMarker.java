/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package app.location7;

public interface LocationMarker {

}
