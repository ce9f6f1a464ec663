package entity;

/** The kind of an elvatro row (a row's companion answers it). */
public interface EntityType {
}
