/*
 * Image source that adds an optional fallback image to the base source's uri, drawable, bitmap and
 * resource id. loadInto shows the first set source, trying uri, drawable, bitmap and resId before
 * the fallback. toDrawable uses another order: the fallback wins, then resId, then uri. It starts
 * from the drawable field and never uses the bitmap.
 */
package app.image

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.icons.FallbackImage
import app.res.ResourceDrawables
import app.style.StyleParams
import app.ui.DrawableBuilder
import app.ui.ViewHelper
import app.ui.helpers.ImageSource as BaseImageSource
import java.io.FileNotFoundException
import ui.theme.ThemeImages

class ImageSource(
    private val fallbackImage: FallbackImage?,
) : BaseImageSource() {

    override fun loadInto(view: ImageView, hint: String): Boolean {
        val uri = this.uri
        when {
            uri != null -> {
                // The current theme's loader gets first try with the hint, and setImageURI runs
                // only when it returns false.
                val handled = ThemeImages.instance.current().tryLoad(view, uri, hint)
                if (!handled) view.setImageURI(uri)
            }

            drawable != null -> {
                view.setImageDrawable(drawable)
            }

            bitmap != null -> {
                view.setImageBitmap(bitmap)
            }

            resId != -1 -> {
                view.setImageResource(resId)
            }

            fallbackImage == null -> {
                // Clears any earlier image before reporting that nothing could be shown.
                view.setImageBitmap(null)
                return false
            }
            else -> {
                view.setImageDrawable(DrawableBuilder.build(StyleParams(view.context, fallbackImage)))
            }
        }
        return true
    }

    override fun toDrawable(
        context: Context,
        tint: ColorStateList,
        applyTint: Boolean,
        sizePx: Int,
    ): Drawable? {
        // Stays the drawable field when no branch replaces it, as with no fallback, resId -1 and
        // uri null, or a missing file.
        var d: Drawable? = this.drawable
        val uri = this.uri

        if (fallbackImage != null) {
            d = StyleParams(context, fallbackImage).render {
                setTint(tint)
                ViewHelper.applyEnd(this, 24)
                ViewHelper.applyStart(this, sizePx)
            }

        } else if(resId != -1){
            d = ResourceDrawables.load(context, resId)

        } else if (uri != null) {
            try {
                val stream = context.contentResolver.openInputStream(uri)
                d = Drawable.createFromStream(stream, uri.toString())
            } catch (e: FileNotFoundException) { }
        }

        // The fallback was already tinted inside render, so it is skipped here. mutate gives the
        // drawable its own state, so the SRC_IN filter recolors opaque pixels to tint.defaultColor
        // without touching other drawables loaded from the same resource.
        return if (d != null && applyTint && fallbackImage == null) {
            d.mutate().apply {
                setColorFilter(tint.defaultColor, PorterDuff.Mode.SRC_IN)
            }
        } else {
            d
        }
    }
}
