/*
 * Accumulates inset options in a TextTarget.Builder. Each configure call hands the current options
 * to a TypeOptionsBuilder for one inset-type mask, runs the caller's block on it, and keeps the
 * builder's result, so successive calls build on each other in order.
 */
package ui.insets;

import kotlin.jvm.functions.Function1;

/**
 * A builder to configure inset application behavior for multiple inset types.
 */
public final class ConfigBuilder {

    private TextTarget.Builder options;

    {
        // Every ConfigBuilder starts from a fresh builder taken from TextTarget.Companion.
        TextTarget.Builder initial = TextTarget.Companion.builder();
        this.options = initial;
    }

    public final TextTarget.Builder getOptions() {
        return this.options;
    }

    public static void configureWithDefaults(ConfigBuilder builder, boolean padding, boolean margin, boolean exportLog, boolean insets, boolean statusBars, boolean ime, boolean navigationBars, boolean configDir, Function1 config, int bitmask, Object obj) {
        // Each set bit in bitmask forces the matching argument false, from bit 1 for padding up to
        // bit 128 for configDir. For example, bitmask 3 clears padding and margin before
        // configureWith runs.
        if ((bitmask & 1) != 0) padding = false;
        if ((bitmask & 2) != 0) margin = false;
        if ((bitmask & 4) != 0) exportLog = false;
        if ((bitmask & 8) != 0) insets = false;
        if ((bitmask & 16) != 0) statusBars = false;
        if ((bitmask & 32) != 0) ime = false;
        if ((bitmask & 64) != 0) navigationBars = false;
        if ((bitmask & 128) != 0) configDir = false;
        builder.configureWith(padding, margin, exportLog, insets, statusBars, ime, navigationBars, configDir, config);
    }

    public final void configure(int type, Function1 configureBlock) {
        // A type of 0, which configureWith produces when every flag is false, is rejected before
        // the block runs.
        boolean isValid = type != 0;
        if (!isValid) {
            throw new IllegalArgumentException("A type is required");
        }
        TypeOptionsBuilder builder = new TypeOptionsBuilder(type, this.options);
        configureBlock.invoke(builder);
        this.options = builder.getFlags();
    }

    public final void configureWith(boolean padding, boolean margin, boolean exportLog, boolean insets, boolean statusBars, boolean ime, boolean navigationBars, boolean configDir, Function1 config) {
        // Arguments map to inset types by position: the first selects ime, the second
        // navigationBars and the third statusBars, through to tappableElement for the eighth.
        int inset = InsetTypeFlags.encodeInsetTypes(padding, margin, exportLog, insets, statusBars, ime, navigationBars, configDir);
        configure(inset, config);
    }
}
