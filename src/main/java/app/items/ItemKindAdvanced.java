package app.items;

/**
 * Shared instance carrying code 1, stored by ItemKind.code.
 */
public final class ItemKindAdvanced extends ItemKind {
    public static final ItemKindAdvanced INSTANCE = new ItemKindAdvanced();

    public ItemKindAdvanced() {
        super(1);
    }
}
