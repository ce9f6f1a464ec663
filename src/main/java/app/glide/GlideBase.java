/*
 * An abstract base with a no-op onRegister hook that receives the context, Glide and Registry;
 * subclasses override it.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class GlideBase {
    public void onRegister(Context context, com.bumptech.glide.Glide glide, Registry options) {
        // empty configuration.
    }
}
