/*
 * Holds three boolean flags in final fields and compares instances by value, so equal triples also
 * hash alike and work as map keys.
 */
package app.db.expand;

/**
 * An immutable triple of boolean
 *
 */
public final class BoolTriple {
	public final boolean first;
	public final boolean second;
	public final boolean third;

	public BoolTriple(final boolean first, final boolean second, final boolean third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof BoolTriple)) return false;
		final BoolTriple that = (BoolTriple) o;
		if (first != that.first) return false;
		if (second != that.second) return false;
		return third == that.third;
	}

	@Override
	public int hashCode() {
		// Builds the hash base 31 in field order: true, false, true gives (1*31+0)*31+1 = 962, so
		// each of the eight triples hashes differently.
		int result = first ? 1 : 0;
		result = 31 * result + (second ? 1 : 0);
		result = 31 * result + (third ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
