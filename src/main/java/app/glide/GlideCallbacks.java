package app.glide;

import android.content.Context;

import com.bumptech.glide.i_2;

/**
 * A generic base callback for extending glide library functionality.
 */
public interface GlideCallbacks {
    /**
     * Called with options that an implementation may adjust while the library is built.
     */
    void onLoad(Context context, com.bumptech.glide.b_2 glide, i_2 options);

    void onAttach(Context context, com.bumptech.glide.c_2 glide);
}
