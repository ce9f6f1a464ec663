package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

/**
 * A generic base callback for extending glide library functionality.
 */
public interface GlideCallbacks {
    /**
     * Called with options that an implementation may adjust while the library is built.
     */
    void onLoad(Context context, com.bumptech.glide.Glide glide, Registry options);

    void onAttach(Context context, com.bumptech.glide.GlideBuilder glide);
}
