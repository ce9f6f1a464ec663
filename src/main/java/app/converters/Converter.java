package app.converters;

/** The speaker DAO's converter holder; the DAO maps bit to its ItemKind by list position itself. */
public final class Converter {
}
