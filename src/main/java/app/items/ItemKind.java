package app.items;

/**
 * Base for the fixed kinds of a speaker row; code is what gets written to bit (the speaker DAO reads it back by that
 * index).
 */
public abstract class ItemKind {
    public final int code;

    public ItemKind(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
