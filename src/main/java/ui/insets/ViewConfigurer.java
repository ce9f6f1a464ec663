/*
 * Builds inset options by running the block on a new ConfigBuilder, then applies them to the view
 * and returns the resulting TextTarget.
 */
package ui.insets;

import android.view.View;

import kotlin.jvm.functions.Function1;

public abstract class ViewConfigurer {
    public static final TextTarget createForView(View view, Function1 configureBlock) {
        ConfigBuilder builder = new ConfigBuilder();
        configureBlock.invoke(builder);
        TextTarget.Builder options = builder.getOptions();
        return options.applyTo(view);
    }
}
