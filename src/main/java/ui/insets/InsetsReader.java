package ui.insets;

import android.view.View;
import android.view.ViewGroup;

/**
 * Provides extension methods to the View class to read resolved insets values.
 */
public abstract class InsetsReader {

    /**
     * Reads the currently resolved margins from the view layout params.
     */
    public static final Insets getMargins(View view) {
        return readMargins(view);
    }

    /**
     * Reads the currently resolved padding from the view.
     */
    public static final Insets getPadding(View view) {
        return readPadding(view);
    }

    /**
     * Null layout params, or params without margins, yield Insets.EMPTY. Margins are read as left
     * and right, not start and end.
     */
    private static final Insets readMargins(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            return new Insets(
                    marginLayoutParams.leftMargin,
                    marginLayoutParams.topMargin,
                    marginLayoutParams.rightMargin,
                    marginLayoutParams.bottomMargin
            );
        }
        return Insets.EMPTY;
    }

    private static final Insets readPadding(View view) {
        // Uses raw left and right padding, not relative start and end.
        return new Insets(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                view.getPaddingBottom()
        );
    }
}
