package app.glide;

import android.content.Context;

import com.bumptech.glide.i_2;

public abstract class GlideBase {
    /**
     * Does nothing by default; subclasses override to register components.
     */
    public void onRegister(Context context, com.bumptech.glide.b_2 glide, i_2 options) {
        // empty configuration.
    }
}
