package app.items;

/**
 * Shared instance carrying code 0, stored by ItemKind.code.
 */
public final class ItemKindBasic extends ItemKind {
    public static final ItemKindBasic INSTANCE = new ItemKindBasic();

    public ItemKindBasic() {
        super(0);
    }
}
