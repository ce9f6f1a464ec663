/*
 * A Wrapper that holds one zero-argument Kotlin function, exposed as source.
 */
package app.wrap;

import kotlin.jvm.functions.Function0;

final public class SourceWrapper implements Wrapper {
    public final Function0 source;

    public SourceWrapper(Function0 source) {
        this.source = source;
    }
}
