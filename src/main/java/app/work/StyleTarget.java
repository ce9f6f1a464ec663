package app.work;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The list handler ElvatroDatabaseProvider registers when the database could not be built: delivered lists are
 * dropped, so a waiting deliverList returns at once instead of timing out.
 */
public final class StyleTarget implements Function1<List<?>, Unit> {
    public static final StyleTarget DEFAULT = new StyleTarget();

    private StyleTarget() {
    }

    @Override
    public Unit invoke(List<?> list) {
        return Unit.INSTANCE;
    }
}
