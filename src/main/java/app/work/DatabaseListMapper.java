package app.work;

import com.elvatro.db.ElvatroAppDb;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The list handler ElvatroDatabaseProvider registers once the database is built; it holds that database.
 * Nothing in the first commit delivers a list to it (CellFetcher.deliverList has no caller), so what it
 * writes is not known and it writes nothing.
 */
public final class DatabaseListMapper implements Function1<List<?>, Unit> {
    public final ElvatroAppDb database;

    public DatabaseListMapper(ElvatroAppDb database) {
        this.database = database;
    }

    @Override
    public Unit invoke(List<?> list) {
        return Unit.INSTANCE;
    }
}
