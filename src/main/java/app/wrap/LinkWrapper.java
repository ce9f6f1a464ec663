/*
 * A Wrapper that holds one one-argument Kotlin function, exposed as link.
 */
package app.wrap;

import kotlin.jvm.functions.Function1;

final public class LinkWrapper implements Wrapper {
    public final Function1 link;

    public LinkWrapper(Function1 link) {
        this.link = link;
    }
}
