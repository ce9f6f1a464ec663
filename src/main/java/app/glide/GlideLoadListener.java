/*
 * Extends GlideBase with an isEnabled flag that defaults to true and a no-op onInit hook that
 * receives a GlideBuilder.
 */
package app.glide;

import android.content.Context;

public abstract class GlideLoadListener extends GlideBase {
    public boolean isEnabled() {
        return true;
    }

    public void onInit(Context context, com.bumptech.glide.GlideBuilder glide) {
        // empty configuration.
    }
}
