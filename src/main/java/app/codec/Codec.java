package app.codec;

/** How an elvatro record is encoded (a record's shared instance answers it). */
public interface Codec {
}
