/*
 * Exposes one Android resource id from the generated R class as a shared static constant.
 */
package ui.insets;

import app.renrorex.R;

public abstract class ResourceIds {
    public static final int resourceId = R.id.tag_compat_insets_dispatch;
}
