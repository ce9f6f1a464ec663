/*
 * Reads Android styled XML attributes into StyleParams values and either returns them or hands
 * them to a StyleTarget or TextTarget. Each public entry point gets a TypedArray for one attribute
 * set from StyleAttrs and builds one or more StyleParams through StyleBuilder. Each style kind
 * uses its own group of sixteen StyleAttrs indices, and every entry point recycles the array as
 * its last step. In the two four-state entry points a base style is built first with build() and
 * then passed into buildWithDefaults for each derived style, so the base must be built before the
 * others. The private helpers share only the caller's TypedArray and never recycle it, and the
 * single instance holds no mutable state.
 */
package app.ui.style;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import kotlin.Unit;

import stylemodel.Preconditions;
import stylemodel.StyleParams;

import stylebuilder.StyleBuilder;

import styleattrs.StyleAttrs;

// Each builder call passes 16 attribute indices; the two zero arguments are left to the
// builder's defaults (384 is the default-argument mask of its synthetic constructor).
public final class StyleReader {
    /**
     * The only instance the class can have; it keeps no other fields, so every caller can share
     * it.
     */
    public static final StyleReader INSTANCE = new StyleReader();

    /**
     * Private so that INSTANCE is the only way in; the apply methods also reach the helpers
     * through INSTANCE, which is this same object.
     */
    private StyleReader() {
    }

    /**
     * Builds the base style for applyStyleToTarget from the DEFAULT index group with plain
     * build(), with no other StyleParams as input. Its result is passed to the pressed, focused,
     * card and overlay helpers, so it has to be built first on the same open TypedArray. Resources
     * and theme come from the same context that produced the array.
     */
    private final StyleParams createDefaultStyle(Context context, TypedArray typedArray) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Index 2 is assigned before index 1 here, but the builder call passes them in ascending
        // order 0 to 15. The argument order in that call, not the order of these assignments,
        // decides which attribute fills which builder slot.
        int index0 = StyleAttrs.DEFAULT_INDEX_0;
        int index2 = StyleAttrs.DEFAULT_INDEX_2;
        int index1 = StyleAttrs.DEFAULT_INDEX_1;
        int index3 = StyleAttrs.DEFAULT_INDEX_3;
        int index4 = StyleAttrs.DEFAULT_INDEX_4;
        int index5 = StyleAttrs.DEFAULT_INDEX_5;
        int index6 = StyleAttrs.DEFAULT_INDEX_6;
        int index7 = StyleAttrs.DEFAULT_INDEX_7;
        int index8 = StyleAttrs.DEFAULT_INDEX_8;
        int index9 = StyleAttrs.DEFAULT_INDEX_9;
        int index10 = StyleAttrs.DEFAULT_INDEX_10;
        int index11 = StyleAttrs.DEFAULT_INDEX_11;
        int index12 = StyleAttrs.DEFAULT_INDEX_12;
        int index13 = StyleAttrs.DEFAULT_INDEX_13;
        int index14 = StyleAttrs.DEFAULT_INDEX_14;
        int index15 = StyleAttrs.DEFAULT_INDEX_15;
        // The two literal zeros sit between index3 and index4. Moving an index across them would
        // shift every later index into the wrong builder parameter, and the same holds in every
        // sibling helper.
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).build();
    }

    /**
     * Reads the OVERLAY index group from the caller's array and ends with buildWithDefaults,
     * handing the builder the base that createDefaultStyle produced. The array is left open for
     * the caller to keep reading.
     */
    private final StyleParams createOverlayStyle(Context context, TypedArray typedArray, StyleParams defaultParams) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.OVERLAY_INDEX_0;
        int index2 = StyleAttrs.OVERLAY_INDEX_2;
        int index1 = StyleAttrs.OVERLAY_INDEX_1;
        int index3 = StyleAttrs.OVERLAY_INDEX_3;
        int index4 = StyleAttrs.OVERLAY_INDEX_4;
        int index5 = StyleAttrs.OVERLAY_INDEX_5;
        int index6 = StyleAttrs.OVERLAY_INDEX_6;
        int index7 = StyleAttrs.OVERLAY_INDEX_7;
        int index8 = StyleAttrs.OVERLAY_INDEX_8;
        int index9 = StyleAttrs.OVERLAY_INDEX_9;
        int index10 = StyleAttrs.OVERLAY_INDEX_10;
        int index11 = StyleAttrs.OVERLAY_INDEX_11;
        int index12 = StyleAttrs.OVERLAY_INDEX_12;
        int index13 = StyleAttrs.OVERLAY_INDEX_13;
        int index14 = StyleAttrs.OVERLAY_INDEX_14;
        int index15 = StyleAttrs.OVERLAY_INDEX_15;
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).buildWithDefaults(defaultParams);
    }

    /**
     * Same shape as the overlay helper, using the CARD index group; its result goes to
     * setCardStyle. Only the StyleAttrs constants differ between these helpers, so a change to the
     * builder's parameter list means editing every call site the same way.
     */
    private final StyleParams createCardStyle(Context context, TypedArray typedArray, StyleParams defaultParams) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.CARD_INDEX_0;
        int index2 = StyleAttrs.CARD_INDEX_2;
        int index1 = StyleAttrs.CARD_INDEX_1;
        int index3 = StyleAttrs.CARD_INDEX_3;
        int index4 = StyleAttrs.CARD_INDEX_4;
        int index5 = StyleAttrs.CARD_INDEX_5;
        int index6 = StyleAttrs.CARD_INDEX_6;
        int index7 = StyleAttrs.CARD_INDEX_7;
        int index8 = StyleAttrs.CARD_INDEX_8;
        int index9 = StyleAttrs.CARD_INDEX_9;
        int index10 = StyleAttrs.CARD_INDEX_10;
        int index11 = StyleAttrs.CARD_INDEX_11;
        int index12 = StyleAttrs.CARD_INDEX_12;
        int index13 = StyleAttrs.CARD_INDEX_13;
        int index14 = StyleAttrs.CARD_INDEX_14;
        int index15 = StyleAttrs.CARD_INDEX_15;
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).buildWithDefaults(defaultParams);
    }

    /**
     * Uses the PRESSED index group and the shared base. It is the first derived style built in
     * applyStyleToTarget, but it reads nothing the other derived helpers write, so their relative
     * order does not change the results.
     */
    private final StyleParams createPressedStyle(Context context, TypedArray typedArray, StyleParams defaultParams) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.PRESSED_INDEX_0;
        int index2 = StyleAttrs.PRESSED_INDEX_2;
        int index1 = StyleAttrs.PRESSED_INDEX_1;
        int index3 = StyleAttrs.PRESSED_INDEX_3;
        int index4 = StyleAttrs.PRESSED_INDEX_4;
        int index5 = StyleAttrs.PRESSED_INDEX_5;
        int index6 = StyleAttrs.PRESSED_INDEX_6;
        int index7 = StyleAttrs.PRESSED_INDEX_7;
        int index8 = StyleAttrs.PRESSED_INDEX_8;
        int index9 = StyleAttrs.PRESSED_INDEX_9;
        int index10 = StyleAttrs.PRESSED_INDEX_10;
        int index11 = StyleAttrs.PRESSED_INDEX_11;
        int index12 = StyleAttrs.PRESSED_INDEX_12;
        int index13 = StyleAttrs.PRESSED_INDEX_13;
        int index14 = StyleAttrs.PRESSED_INDEX_14;
        int index15 = StyleAttrs.PRESSED_INDEX_15;
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).buildWithDefaults(defaultParams);
    }

    /**
     * Uses the FOCUSED index group with the same base; its result goes to setFocusedStyle.
     */
    private final StyleParams createFocusedStyle(Context context, TypedArray typedArray, StyleParams defaultParams) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.FOCUSED_INDEX_0;
        int index2 = StyleAttrs.FOCUSED_INDEX_2;
        int index1 = StyleAttrs.FOCUSED_INDEX_1;
        int index3 = StyleAttrs.FOCUSED_INDEX_3;
        int index4 = StyleAttrs.FOCUSED_INDEX_4;
        int index5 = StyleAttrs.FOCUSED_INDEX_5;
        int index6 = StyleAttrs.FOCUSED_INDEX_6;
        int index7 = StyleAttrs.FOCUSED_INDEX_7;
        int index8 = StyleAttrs.FOCUSED_INDEX_8;
        int index9 = StyleAttrs.FOCUSED_INDEX_9;
        int index10 = StyleAttrs.FOCUSED_INDEX_10;
        int index11 = StyleAttrs.FOCUSED_INDEX_11;
        int index12 = StyleAttrs.FOCUSED_INDEX_12;
        int index13 = StyleAttrs.FOCUSED_INDEX_13;
        int index14 = StyleAttrs.FOCUSED_INDEX_14;
        int index15 = StyleAttrs.FOCUSED_INDEX_15;
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).buildWithDefaults(defaultParams);
    }

    /**
     * Unlike the four-state helpers, it takes no base and ends with buildText(). The text style is
     * therefore built only from the TEXT index group in the array opened by applyTextAppearance.
     */
    private final StyleParams createTextStyle(Context context, TypedArray typedArray) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.TEXT_INDEX_0;
        int index2 = StyleAttrs.TEXT_INDEX_2;
        int index1 = StyleAttrs.TEXT_INDEX_1;
        int index3 = StyleAttrs.TEXT_INDEX_3;
        int index4 = StyleAttrs.TEXT_INDEX_4;
        int index5 = StyleAttrs.TEXT_INDEX_5;
        int index6 = StyleAttrs.TEXT_INDEX_6;
        int index7 = StyleAttrs.TEXT_INDEX_7;
        int index8 = StyleAttrs.TEXT_INDEX_8;
        int index9 = StyleAttrs.TEXT_INDEX_9;
        int index10 = StyleAttrs.TEXT_INDEX_10;
        int index11 = StyleAttrs.TEXT_INDEX_11;
        int index12 = StyleAttrs.TEXT_INDEX_12;
        int index13 = StyleAttrs.TEXT_INDEX_13;
        int index14 = StyleAttrs.TEXT_INDEX_14;
        int index15 = StyleAttrs.TEXT_INDEX_15;
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).buildText();
    }

    /**
     * Also ends with buildText() and takes no base, reading the HINT index group. Hint and text
     * are built independently from the same array, so neither result depends on the other.
     */
    private final StyleParams createHintStyle(Context context, TypedArray typedArray) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.HINT_INDEX_0;
        int index2 = StyleAttrs.HINT_INDEX_2;
        int index1 = StyleAttrs.HINT_INDEX_1;
        int index3 = StyleAttrs.HINT_INDEX_3;
        int index4 = StyleAttrs.HINT_INDEX_4;
        int index5 = StyleAttrs.HINT_INDEX_5;
        int index6 = StyleAttrs.HINT_INDEX_6;
        int index7 = StyleAttrs.HINT_INDEX_7;
        int index8 = StyleAttrs.HINT_INDEX_8;
        int index9 = StyleAttrs.HINT_INDEX_9;
        int index10 = StyleAttrs.HINT_INDEX_10;
        int index11 = StyleAttrs.HINT_INDEX_11;
        int index12 = StyleAttrs.HINT_INDEX_12;
        int index13 = StyleAttrs.HINT_INDEX_13;
        int index14 = StyleAttrs.HINT_INDEX_14;
        int index15 = StyleAttrs.HINT_INDEX_15;
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).buildText();
    }

    /**
     * Ends with plain build(), as createDefaultStyle does. In applyStrokeStyle its result is the
     * base passed to the activated, checked, disabled and error helpers.
     */
    private final StyleParams createSelectedStyle(Context context, TypedArray typedArray) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.SELECTED_INDEX_0;
        int index2 = StyleAttrs.SELECTED_INDEX_2;
        int index1 = StyleAttrs.SELECTED_INDEX_1;
        int index3 = StyleAttrs.SELECTED_INDEX_3;
        int index4 = StyleAttrs.SELECTED_INDEX_4;
        int index5 = StyleAttrs.SELECTED_INDEX_5;
        int index6 = StyleAttrs.SELECTED_INDEX_6;
        int index7 = StyleAttrs.SELECTED_INDEX_7;
        int index8 = StyleAttrs.SELECTED_INDEX_8;
        int index9 = StyleAttrs.SELECTED_INDEX_9;
        int index10 = StyleAttrs.SELECTED_INDEX_10;
        int index11 = StyleAttrs.SELECTED_INDEX_11;
        int index12 = StyleAttrs.SELECTED_INDEX_12;
        int index13 = StyleAttrs.SELECTED_INDEX_13;
        int index14 = StyleAttrs.SELECTED_INDEX_14;
        int index15 = StyleAttrs.SELECTED_INDEX_15;
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).build();
    }

    /**
     * Reads the ACTIVATED index group and passes the selected-style base to buildWithDefaults;
     * applyStrokeStyle sends the result to setOverlayStyle.
     */
    private final StyleParams createActivatedStyle(Context context, TypedArray typedArray, StyleParams defaultParams) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.ACTIVATED_INDEX_0;
        int index2 = StyleAttrs.ACTIVATED_INDEX_2;
        int index1 = StyleAttrs.ACTIVATED_INDEX_1;
        int index3 = StyleAttrs.ACTIVATED_INDEX_3;
        int index4 = StyleAttrs.ACTIVATED_INDEX_4;
        int index5 = StyleAttrs.ACTIVATED_INDEX_5;
        int index6 = StyleAttrs.ACTIVATED_INDEX_6;
        int index7 = StyleAttrs.ACTIVATED_INDEX_7;
        int index8 = StyleAttrs.ACTIVATED_INDEX_8;
        int index9 = StyleAttrs.ACTIVATED_INDEX_9;
        int index10 = StyleAttrs.ACTIVATED_INDEX_10;
        int index11 = StyleAttrs.ACTIVATED_INDEX_11;
        int index12 = StyleAttrs.ACTIVATED_INDEX_12;
        int index13 = StyleAttrs.ACTIVATED_INDEX_13;
        int index14 = StyleAttrs.ACTIVATED_INDEX_14;
        int index15 = StyleAttrs.ACTIVATED_INDEX_15;
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).buildWithDefaults(defaultParams);
    }

    /**
     * Reads the CHECKED index group with the selected-style base; applyStrokeStyle sends the
     * result to setCardStyle.
     */
    private final StyleParams createCheckedStyle(Context context, TypedArray typedArray, StyleParams defaultParams) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.CHECKED_INDEX_0;
        int index2 = StyleAttrs.CHECKED_INDEX_2;
        int index1 = StyleAttrs.CHECKED_INDEX_1;
        int index3 = StyleAttrs.CHECKED_INDEX_3;
        int index4 = StyleAttrs.CHECKED_INDEX_4;
        int index5 = StyleAttrs.CHECKED_INDEX_5;
        int index6 = StyleAttrs.CHECKED_INDEX_6;
        int index7 = StyleAttrs.CHECKED_INDEX_7;
        int index8 = StyleAttrs.CHECKED_INDEX_8;
        int index9 = StyleAttrs.CHECKED_INDEX_9;
        int index10 = StyleAttrs.CHECKED_INDEX_10;
        int index11 = StyleAttrs.CHECKED_INDEX_11;
        int index12 = StyleAttrs.CHECKED_INDEX_12;
        int index13 = StyleAttrs.CHECKED_INDEX_13;
        int index14 = StyleAttrs.CHECKED_INDEX_14;
        int index15 = StyleAttrs.CHECKED_INDEX_15;
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).buildWithDefaults(defaultParams);
    }

    /**
     * Reads the DISABLED index group with the selected-style base; applyStrokeStyle sends the
     * result to setPressedStyle.
     */
    private final StyleParams createDisabledStyle(Context context, TypedArray typedArray, StyleParams defaultParams) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.DISABLED_INDEX_0;
        int index2 = StyleAttrs.DISABLED_INDEX_2;
        int index1 = StyleAttrs.DISABLED_INDEX_1;
        int index3 = StyleAttrs.DISABLED_INDEX_3;
        int index4 = StyleAttrs.DISABLED_INDEX_4;
        int index5 = StyleAttrs.DISABLED_INDEX_5;
        int index6 = StyleAttrs.DISABLED_INDEX_6;
        int index7 = StyleAttrs.DISABLED_INDEX_7;
        int index8 = StyleAttrs.DISABLED_INDEX_8;
        int index9 = StyleAttrs.DISABLED_INDEX_9;
        int index10 = StyleAttrs.DISABLED_INDEX_10;
        int index11 = StyleAttrs.DISABLED_INDEX_11;
        int index12 = StyleAttrs.DISABLED_INDEX_12;
        int index13 = StyleAttrs.DISABLED_INDEX_13;
        int index14 = StyleAttrs.DISABLED_INDEX_14;
        int index15 = StyleAttrs.DISABLED_INDEX_15;
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).buildWithDefaults(defaultParams);
    }

    /**
     * Reads the ERROR index group with the selected-style base; applyStrokeStyle sends the result
     * to setFocusedStyle.
     */
    private final StyleParams createErrorStyle(Context context, TypedArray typedArray, StyleParams defaultParams) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.ERROR_INDEX_0;
        int index2 = StyleAttrs.ERROR_INDEX_2;
        int index1 = StyleAttrs.ERROR_INDEX_1;
        int index3 = StyleAttrs.ERROR_INDEX_3;
        int index4 = StyleAttrs.ERROR_INDEX_4;
        int index5 = StyleAttrs.ERROR_INDEX_5;
        int index6 = StyleAttrs.ERROR_INDEX_6;
        int index7 = StyleAttrs.ERROR_INDEX_7;
        int index8 = StyleAttrs.ERROR_INDEX_8;
        int index9 = StyleAttrs.ERROR_INDEX_9;
        int index10 = StyleAttrs.ERROR_INDEX_10;
        int index11 = StyleAttrs.ERROR_INDEX_11;
        int index12 = StyleAttrs.ERROR_INDEX_12;
        int index13 = StyleAttrs.ERROR_INDEX_13;
        int index14 = StyleAttrs.ERROR_INDEX_14;
        int index15 = StyleAttrs.ERROR_INDEX_15;
        return new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).buildWithDefaults(defaultParams);
    }

    /**
     * Self-contained: it opens its own array for STYLE_ATTRS, builds one StyleParams from the
     * STYLE index group with build(), recycles the array and returns the result.
     * Preconditions.check runs on the context before the context is first used.
     */
    public final StyleParams readStyle(Context context, AttributeSet attrs) {
        Preconditions.check(context);
        int[] styleableAttrs = StyleAttrs.STYLE_ATTRS;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleableAttrs);
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        int index0 = StyleAttrs.STYLE_INDEX_0;
        int index2 = StyleAttrs.STYLE_INDEX_2;
        int index1 = StyleAttrs.STYLE_INDEX_1;
        int index3 = StyleAttrs.STYLE_INDEX_3;
        int index4 = StyleAttrs.STYLE_INDEX_4;
        int index5 = StyleAttrs.STYLE_INDEX_5;
        int index6 = StyleAttrs.STYLE_INDEX_6;
        int index7 = StyleAttrs.STYLE_INDEX_7;
        int index8 = StyleAttrs.STYLE_INDEX_8;
        int index9 = StyleAttrs.STYLE_INDEX_9;
        int index10 = StyleAttrs.STYLE_INDEX_10;
        int index11 = StyleAttrs.STYLE_INDEX_11;
        int index12 = StyleAttrs.STYLE_INDEX_12;
        int index13 = StyleAttrs.STYLE_INDEX_13;
        int index14 = StyleAttrs.STYLE_INDEX_14;
        int index15 = StyleAttrs.STYLE_INDEX_15;
        // The result is kept in a local so that the array can be recycled before returning.
        // Reordering so that recycle came before build() would read from an array that has already
        // been released.
        StyleParams params = new StyleBuilder(resources, theme, typedArray, index0, index1, index2, index3, 0, 0, index4, index5, index6, index7, index8, index9, index10, index11, index12, index13, index14, index15, 384, null).build();
        typedArray.recycle();
        return params;
    }

    /**
     * Returns the single ENABLED attribute as a boolean. When the attribute is not set, getBoolean
     * yields the supplied default true, so a view with no such attribute reads as enabled. The
     * array is recycled before the value is returned.
     */
    public final boolean readEnabledFlag(Context context, AttributeSet attrs) {
        int[] styleableAttrs = StyleAttrs.ENABLED_ATTRS;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleableAttrs);
        boolean enabled = typedArray.getBoolean(StyleAttrs.ENABLED_INDEX, true);
        typedArray.recycle();
        return enabled;
    }

    /**
     * Fills all four style slots of the target from one STATE_STYLE_ATTRS array. The order is base
     * first, then pressed, focused, card and overlay, each built on top of that base.
     */
    public final void applyStyleToTarget(Context context, AttributeSet attrs, StyleTarget target) {
        int[] styleableAttrs = StyleAttrs.STATE_STYLE_ATTRS;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleableAttrs);
        StyleReader styleReader = INSTANCE;
        // Must come before the four setter lines, because each derived helper takes this base as
        // an argument.
        StyleParams defaultParams = styleReader.createDefaultStyle(context, typedArray);
        target.setPressedStyle(styleReader.createPressedStyle(context, typedArray, defaultParams));
        target.setFocusedStyle(styleReader.createFocusedStyle(context, typedArray, defaultParams));
        target.setCardStyle(styleReader.createCardStyle(context, typedArray, defaultParams));
        target.setOverlayStyle(styleReader.createOverlayStyle(context, typedArray, defaultParams));
        Unit unit = Unit.INSTANCE;
        // Recycled only after all five builders have finished reading the array; moving this line
        // earlier would leave the later helpers reading a released array.
        typedArray.recycle();
    }

    /**
     * Sets the hint style and then the text style on the target, both built from one
     * TEXT_APPEARANCE_ATTRS array. Neither style needs a base.
     */
    public final void applyTextAppearance(Context context, AttributeSet attrs, TextTarget target) {
        int[] styleableAttrs = StyleAttrs.TEXT_APPEARANCE_ATTRS;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleableAttrs);
        StyleReader styleReader = INSTANCE;
        target.setHintStyle(styleReader.createHintStyle(context, typedArray));
        target.setTextStyle(styleReader.createTextStyle(context, typedArray));
        Unit unit = Unit.INSTANCE;
        // Comes after both text builders have finished reading the array.
        typedArray.recycle();
    }

    /**
     * Reuses the four StyleTarget slots for a second family of styles, built from
     * STROKE_STYLE_ATTRS with the selected style as base. The disabled style goes into the pressed
     * slot, error into focused, checked into card and activated into overlay.
     */
    public final void applyStrokeStyle(Context context, AttributeSet attrs, StyleTarget target) {
        int[] styleableAttrs = StyleAttrs.STROKE_STYLE_ATTRS;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleableAttrs);
        StyleReader styleReader = INSTANCE;
        // Built first because each of the four helpers below takes it as their base.
        StyleParams defaultParams = styleReader.createSelectedStyle(context, typedArray);
        target.setPressedStyle(styleReader.createDisabledStyle(context, typedArray, defaultParams));
        target.setFocusedStyle(styleReader.createErrorStyle(context, typedArray, defaultParams));
        target.setCardStyle(styleReader.createCheckedStyle(context, typedArray, defaultParams));
        target.setOverlayStyle(styleReader.createActivatedStyle(context, typedArray, defaultParams));
        Unit unit = Unit.INSTANCE;
        // The shared array is released only after the base and all four derived styles have been
        // built.
        typedArray.recycle();
    }
}
