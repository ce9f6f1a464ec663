package app.decoding;

/** Reads an elvatro event back (an event's shared factory answers it). */
public interface EventDecoder {
}
