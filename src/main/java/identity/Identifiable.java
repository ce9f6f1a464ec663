package identity;

/** A row of the elvatro SDK's database as its DAOs take it for a delete by key (the AbstractDao slot {@code delete}). */
public interface Identifiable {
}
