package app.ui.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import java.io.FileNotFoundException
import ui.theme.DrawableLayers
import ui.theme.ThemeImageLoader
import ui.theme.TintedDrawable

/**
 * Wraps an image given as a URI, a drawable, a bitmap or a drawable resource.
 * [ThemeImageLoader] is consulted first for URI sources.
 */
open class ImageSource protected constructor() {

    /**
     * Only this constructor is public, so instances built outside subclasses can only carry a
     * resource ID.
     */
    constructor(resource: Int) : this() {
        this.resId = resource
    }

    var uri: Uri? = null
        private set
    var drawable: Drawable? = null
        private set
    var bitmap: Bitmap? = null
        private set
    /**
     * -1 marks no resource; any other value is treated as a resource ID.
     */
    var resId = -1
        private set

    /**
     * Load this source into [imageView] using [ThemeImageLoader] for URIs.
     * Falls back to direct [ImageView.setImageURI] when the loader does not handle the URI.
     * Returns false and clears the image when no source is set.
     */
    open fun loadInto(imageView: ImageView, bundlePath: String): Boolean {
        val source = uri
        // Only the first set source is used, in the order URI, drawable, bitmap, resource.
        return when {
            source != null -> {
                // A false result from the loader means it declined the URI, so the view loads it
                // directly.
                if (!ThemeImageLoader.shared().tryLoad(imageView, source, bundlePath)) {
                    // The loader did not take the URI; let the view resolve it.
                    imageView.setImageURI(source)
                }
                // True even when setImageURI cannot open the URI, because a source was present.
                true
            }
            drawable != null -> {
                imageView.setImageDrawable(drawable)
                true
            }
            bitmap != null -> {
                imageView.setImageBitmap(bitmap)
                true
            }
            resId != -1 -> {
                imageView.setImageResource(resId)
                true
            }
            else -> {
                // Clears any earlier image so a reused view shows nothing.
                imageView.setImageBitmap(null)
                false
            }
        }
    }

    /**
     * Resolve to a Drawable, optionally tinted with the default color of [iconTint].
     * Priority: resource -> URI -> bitmap -> plain drawable. Callers should still null-check.
     */
    open fun toDrawable(context: Context, iconTint: ColorStateList, applyTint: Boolean, option: Int): Drawable? {
        // Starts from the plain drawable so it is returned when no other source is set or the URI
        // cannot be opened.
        var d = drawable
        val source = uri
        val image = bitmap
        // The order here differs from loadInto: a resource beats a URI and a bitmap overrides the
        // plain drawable.
        if (resId != -1) {
            d = ContextCompat.getDrawable(context, resId)
        } else if (source != null) {
            try {
                // A null stream or unreadable image data gives a null drawable, replacing the
                // plain one.
                d = Drawable.createFromStream(context.contentResolver.openInputStream(source), source.toString())
            } catch (e: FileNotFoundException) {
                // Keep the plain drawable when the URI cannot be opened.
            }
        } else if (image != null) {
            d = BitmapDrawable(context.resources, image)
        }
        if (d != null && applyTint) {
            // mutate keeps the color filter off a drawable whose state is shared with other users
            // of the same resource.
            d = d.mutate()
            d.setColorFilter(iconTint.defaultColor, PorterDuff.Mode.SRC_IN)
        }
        return d
    }

    companion object Factory {

        /**
         * A null backing hides the icon; otherwise the icon ends up VISIBLE.
         */
        fun showDrawable(backing: Drawable?, overlay: Drawable?, iconColorState: ColorStateList?, applyIconTint: Boolean, iconView: ImageView) {
            if (backing == null) {
                iconView.visibility = View.GONE
                return
            }

            val base = backing
            if (overlay != null) {
                val topLayer = overlay
                val composite: Drawable = if (applyIconTint) {
                    TintedDrawable(base, topLayer, iconColorState)
                } else {
                    DrawableLayers.stack(base, topLayer)
                }
                iconView.setImageDrawable(composite)
            } else {
                if (applyIconTint) {
                    iconView.setImageDrawable(TintedDrawable(base, iconColorState))
                } else {
                    iconView.setImageDrawable(base)
                }
            }

            iconView.visibility = View.VISIBLE
        }

        fun resolveDrawable(src: ImageSource?, context: Context, iconTint: ColorStateList, applyTint: Boolean, option: Int): Drawable? {
            // The option argument is passed on but toDrawable does not read it.
            return src?.toDrawable(context, iconTint, applyTint, option)
        }
    }
}
