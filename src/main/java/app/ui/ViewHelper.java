/*
 * Sets start or end values on style params after passing the raw int through the shared
 * DimensionConverter instance.
 */
package app.ui;

import app.style.DimensionConverter;
import app.style.StyleParams;

public abstract class ViewHelper {
    public final static void applyStart(StyleParams params, int value) {
        DimensionConverter converter = DimensionConverter.INSTANCE;
        StyleTarget.setStart(params, converter.convert(value));
    }

    public final static void applyEnd(StyleParams params, int value) {
        DimensionConverter converter = DimensionConverter.INSTANCE;
        StyleTarget.setEnd(params, converter.convert(value));
    }
}
