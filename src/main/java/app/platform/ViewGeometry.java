/*
 * Returns a view's on-screen position and its window's visible display frame, allocating a new
 * array or Rect on every call.
 */
package app.platform;

import android.graphics.Rect;
import android.view.View;

public abstract class ViewGeometry {
    public static final int[] getScreenLocation(View view) {
        int[] location = new int[2];
        // The array is filled with x at index 0 and y at index 1, in screen pixels.
        view.getLocationOnScreen(location);
        return location;
    }

    public static final Rect getVisibleDisplayFrame(View view) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        return rect;
    }
}
