package app.wrap;

/**
 * What SourceWrapper and LinkWrapper are carried as; it declares no members.
 */
public interface Wrapper {
}
