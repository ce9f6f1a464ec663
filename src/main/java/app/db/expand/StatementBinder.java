package app.db.expand;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Helper for the adapters below, which clear whole column groups in blocks of four.
 */
public abstract class StatementBinder {

	/**
	 * Bind SQL NULL to four parameter positions.
	 *
	 * @param statement SupportSQLiteStatement to bind to
	 * @param first     parameter index
	 * @param second    parameter index
	 * @param third     parameter index
	 * @param fourth    parameter index
	 */
	public static void bindNulls(final SupportSQLiteStatement statement,
	                             final int first,
	                             final int second,
	                             final int third,
	                             final int fourth) {
		// Positions are one-based, as for any SupportSQLiteStatement bind, and are bound in
		// argument order.
		statement.bindNull(first);
		statement.bindNull(second);
		statement.bindNull(third);
		statement.bindNull(fourth);
	}
}
