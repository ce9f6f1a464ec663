/*
 * An IOException subtype that adds no members; only its type sets it apart.
 */
package app.framing;

import java.io.IOException;

public final class StreamException  extends IOException {

}
