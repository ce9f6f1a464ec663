/*
 * An image button that shows an icon drawable, built either from XML attributes or in code.
 * Construction reads the tint, icon, padding and size attributes and passes any built icon to
 * setIcon, which applies the tint before displaying it. The color, background and size changes act
 * only when the displayed drawable is a StyleParams, so they do nothing before an icon is set.
 */
package app.renrorex.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import iconutils.IconicsHelper
import iconics.IconicsColor
import iconics.StyleParams
import res.Styleable
import icontypes.TextTarget

/**
 * [ImageView] based button that shows an icon drawable.
 * The icon can be set with XML attributes or with the methods [setIconDefinition], [setIcon].
 * Icon size follows the view size.
 */
@SuppressLint("CustomViewStyleable", "Recycle")
class IconicsImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        AppCompatImageButton(context, attrs, defStyle) {

    /**
     * A tint of 0 means none was given in XML, so setIcon leaves icons untinted.
     */
    private var iconTint: Int = 0
    private var icon: StyleParams? = null

    private val iconicsDrawable: StyleParams?
        get() = drawable as? StyleParams

    init {
        // Scales the icon down to fit the bounds but never enlarges it.
        scaleType = ImageView.ScaleType.CENTER_INSIDE

        val typedArray = context.obtainStyledAttributes(attrs, Styleable.iconButton, defStyle, 0)
        this.iconTint = typedArray.getColor(Styleable.iconButtonTint, 0)

        val attrIcon: String? = typedArray.getString(Styleable.iconButtonIcon)
        if (attrIcon != null) {
            // A value of -1 marks an absent attribute, so only dimensions that were given are
            // applied.
            val iconPadding: Int = typedArray.getDimensionPixelSize(Styleable.iconButtonPadding, -1)
            val iconSize: Int = typedArray.getDimensionPixelSize(Styleable.iconButtonSize, -1)

            val createIcon: StyleParams = StyleParams(context, attrIcon)
            if (iconPadding != -1) {
                createIcon.setSizePx(iconPadding)
            }
            if (iconSize != -1) {
                IconicsHelper.setSize(createIcon, iconSize)
            }

            setIcon(createIcon)
        }

        // Recycled only after every attribute is read, because the typed array cannot be used
        // afterwards.
        typedArray.recycle()
    }

    fun setIconColor(color: IconicsColor) {
        iconicsDrawable?.let { IconicsHelper.setColor(it, color) }
    }

    fun setIconBackgroundColor(color: IconicsColor) {
        iconicsDrawable?.let { IconicsHelper.setBackgroundColor(it, color) }
    }

    fun setIcon(iconDrawable: StyleParams) {
        if (this.iconTint != 0) {
            IconicsHelper.setTint(iconDrawable, iconTint)
        }
        icon = iconDrawable
        setImageDrawable(iconDrawable)
    }

    fun setIconDefinition(iconDrawable: TextTarget) {
        val createIcon = StyleParams(context, iconDrawable)
        setIcon(createIcon)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // The icon takes the larger side; for example, a 48 by 32 view sets the icon size to 48.
        iconicsDrawable?.let { IconicsHelper.setSize(it, if (w > h) w else h) }
    }

    /**
     * The color goes to the icon rather than to the view background, and the superclass is never
     * called.
     */
    override fun setBackgroundColor(color: Int) {
        setIconColor(IconicsColor.fromColor(color))
    }

}
