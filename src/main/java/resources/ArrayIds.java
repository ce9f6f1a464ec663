package resources;

import app.renrorex.R;

/**
 * The string-array resources read by id.
 */
public final class ArrayIds {
    public static final int actionHandlers = R.array.actionHandlers;

    private ArrayIds() {
    }
}
