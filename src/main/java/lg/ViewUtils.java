/*
 * Detaches a view from its parent when that parent is a ViewGroup. Returns Unit after removal, and
 * null when there is no parent or the parent is not a ViewGroup.
 */
package lg;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.Unit;

public abstract class ViewUtils {
    public static final Unit removeFromParent(View removeFromParent) {
        ViewParent viewParent = removeFromParent.getParent();
        ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
        if (viewGroup != null) {
            viewGroup.removeView(removeFromParent);
            return Unit.INSTANCE;
        }
        return null;
    }
}
