// Stand-in for Splitties' Toolbar (splitties-views-appcompat is not served by any registry;
// ../shared/DEPS.md §1), a subclass of AppCompat's Toolbar. The app only names the type
// (app/renrorex/databinding/ToolbarBinding.java); it behaves as AppCompat's Toolbar.
package splitties.views.appcompat;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
