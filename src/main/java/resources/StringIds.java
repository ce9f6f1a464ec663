package resources;

import app.renrorex.R;

/**
 * The string resources read by id.
 */
public final class StringIds {
    public static final int launchError = R.string.launchError;

    private StringIds() {
    }
}
