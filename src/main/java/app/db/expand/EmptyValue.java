/*
 * Shared singleton subclass of AbstractExpandBase, built with argument zero.
 */
package app.db.expand;

public final class EmptyValue extends AbstractExpandBase
{
    public static final EmptyValue INSTANCE = new EmptyValue();

    public EmptyValue()
    {
        super(0);
    }
}
