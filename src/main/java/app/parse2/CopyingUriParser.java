package app.parse2;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

/**
 * Parses with a delegate and, when a non-empty list is set, returns a copy made from that list.
 */
public final class CopyingUriParser implements ParsingLoadable.Parser {
	private final ParsingLoadable.Parser delegate;
	private final List items;

	public CopyingUriParser(final ParsingLoadable.Parser delegate, final List items) {
		this.delegate = delegate;
		this.items = items;
	}

	@Override
	public ListCopyable parse(Uri uri, InputStream stream) throws IOException {
		// The delegate's result must implement ListCopyable, or this cast throws
		// ClassCastException.
		final ListCopyable parsed = (ListCopyable) delegate.parse(uri, stream);

		// A null or empty list returns the parsed result unchanged.
		return this.items != null && !this.items.isEmpty()
			? (ListCopyable) parsed.copy(this.items)
			: parsed;
	}
}
