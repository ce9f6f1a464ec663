package sources;

/** The source kind of an elvatro row (a row's companion answers it). */
public interface SourceType {
}
