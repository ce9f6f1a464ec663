package app.schema;

/** The kind of an elvatro record (a record's shared instance answers it). */
public interface EntryType {
}
