package app.serialization;

/** Writes an elvatro event (an event's shared factory answers it). */
public interface EventSerializer {
}
