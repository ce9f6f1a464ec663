/*
 * Single-method callback; onBackPressed hands a boolean back to its caller.
 */
package ui.back;

public interface BackPressListener {
    boolean onBackPressed();
}
