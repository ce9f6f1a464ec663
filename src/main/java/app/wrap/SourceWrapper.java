/*
 * A Wrapper that keeps a NoArgFunction, given at construction, in a public final field.
 */
package app.wrap;

import functions.NoArgFunction;

final public class SourceWrapper implements Wrapper {
    public final NoArgFunction source;

    public SourceWrapper(NoArgFunction source) {
        this.source = source;
    }
}
