/*
 * Resolves colours, tint lists and pixel sizes from a context's theme and resources. The styled
 * lookups go through withStyledAttributes, which obtains a TypedArray for a styleable set, passes
 * it to a block, and recycles it afterwards. Colour lookups fall back in layers: the styled
 * attribute first, then the theme attribute via resolveThemeAttrValue, then a compat colour
 * resource. resolveColorStateList rebuilds a base list into four states that share one themed
 * colour.
 */
package ui.theme

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import app.resources.ids.AttrIds
import app.resources.ids.DimenIds
import app.resources.ids.ResourceIdPairs
import app.resources.ids.StyleIds
import app.resources.ids.StyleableIds

object ThemeAttrs {
    private val STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
    private val STATE_SELECTED = intArrayOf(android.R.attr.state_selected)
    /**
     * A negative attribute id matches only when state_enabled is absent, which means disabled
     * views.
     */
    private val STATE_DISABLED = intArrayOf(-android.R.attr.state_enabled)
    /**
     * An empty state set matches any state, so it must come last, because ColorStateList uses the
     * first matching entry.
     */
    private val EMPTY_STATE = intArrayOf()
    val refreshColorAttr = AttrIds.refreshColor

    fun getPrimaryTint(context: Context): ColorStateList? =
        withDefaultStyledAttributes(context, TintListReader::readTintList)

    fun getSecondaryTint(context: Context): ColorStateList? =
        withDefaultStyledAttributes(context, AltTintListReader::readTintList)

    fun getRippleTint(context: Context): ColorStateList? =
        resolveColorStateList(context, StyleableIds.rippleTint)

    fun getBorderTint(context: Context): ColorStateList? =
        resolveColorStateList(context, StyleableIds.borderTint)

    fun getStrokeTint(context: Context): ColorStateList? =
        resolveColorStateList(context, StyleableIds.strokeTint)

    /**
     * A theme value of 0 counts as unset, so it falls back to the default dimension resource.
     */
    fun resolveDimension(context: Context): Int {
        val fromTheme = resolveThemeDimensionPixelSize(context, AttrIds.dimension)
        return if (fromTheme != 0) fromTheme else context.resources.getDimensionPixelSize(DimenIds.defaultDimension)
    }

    /**
     * The attribute is resolved with resolveRefs true. If the theme lacks it, resourceId stays 0.
     */
    fun resolveThemeResourceId(context: Context): Int =
        TypedValue().also { context.theme.resolveAttribute(AttrIds.themeResource, it, true) }.resourceId

    /**
     * The styled themeColor wins. Otherwise the themeColor theme attribute is used, and otherwise
     * the first compat colour.
     */
    fun resolveColorFromTheme(context: Context): Int =
        withStyledAttributes(context) {
            it.getColor(
                StyleableIds.themeColor,
                resolveThemeAttrValue(context, AttrIds.themeColor, getCompatColor(context, ResourceIdPairs.firstId))
            )
        }

    fun resolveAlphaColor(context: Context): Int {
        val base = withStyledAttributes(context) {
            it.getColor(
                StyleableIds.alphaColor,
                resolveThemeAttrValue(context, AttrIds.alphaColor, getCompatColor(context, ResourceIdPairs.secondId))
            )
        }
        // The fraction must lie within 0..1. For example, 0.5 gives 127.5, which toInt truncates
        // to 127.
        val alpha = (255 * getFloatResource(context, DimenIds.alphaFraction)).toInt()
        return ColorUtils.setAlphaComponent(base, alpha)
    }

    fun getScreenWidth(context: Context): Int =
        context.resources.displayMetrics.widthPixels

    fun getCompatColor(context: Context, id: Int): Int =
        ContextCompat.getColor(context, id)

    fun getFloatResource(context: Context, id: Int): Float =
        ResourcesCompat.getFloat(context.resources, id)

    /**
     * Index 0 refers to the only requested attribute, and 0 is returned when it is unset. The
     * finally block recycles even if the read throws.
     */
    fun resolveThemeDimensionPixelSize(context: Context, attr: Int): Int =
        context.theme.obtainStyledAttributes(intArrayOf(attr)).run {
            try {
                getDimensionPixelSize(0, 0)
            } finally {
                recycle()
            }
        }

    /**
     * A resolved value that points at a resource is read through the theme. Otherwise data holds
     * the literal colour. The default is used only when the theme lacks the attribute.
     */
    fun resolveThemeAttrValue(context: Context, attr: Int, default: Int = 0): Int =
        TypedValue().let { typed ->
            if (context.theme.resolveAttribute(attr, typed, true)) {
                if (typed.resourceId != 0)
                    ResourcesCompat.getColor(context.resources, typed.resourceId, context.theme)
                else typed.data
            } else default
        }

    // Keeps the disabled color of the base list; checked and selected states use the themed color.
    fun resolveColorStateList(
        context: Context,
        index: Int,
        fallbackIndex: Int = StyleableIds.alphaColor
    ): ColorStateList? {
        // With a null AttributeSet, values come only from the default style and the theme.
        val styled = context.obtainStyledAttributes(
            null, StyleableIds.themeColors, AttrIds.themeColorsStyle, StyleIds.themeColors
        )
        // This returns null when the index holds no colour list.
        val base = styled.getColorStateList(index) ?: return null
        val themed = styled.getColor(fallbackIndex, resolveThemeAttrValue(context, AttrIds.checkedColor))
        styled.recycle()
        val def = base.defaultColor
        // Order matters: a view that is both disabled and checked gets the disabled colour. States
        // matching no other entry get the base default colour.
        return ColorStateList(
            arrayOf(STATE_DISABLED, STATE_CHECKED, STATE_SELECTED, EMPTY_STATE),
            intArrayOf(base.getColorForState(STATE_DISABLED, def), themed, themed, def)
        )
    }

    fun <T> withDefaultStyledAttributes(
        context: Context, block: (TypedArray) -> T
    ): T =
        withStyledAttributes(context, StyleableIds.tints, AttrIds.tintsStyle, StyleIds.tints, block)

    fun <T> withStyledAttributes(
        context: Context,
        attrs: IntArray = StyleableIds.themeColors,
        defStyleAttr: Int = AttrIds.themeColorsStyle,
        defStyleRes: Int = StyleIds.themeColors,
        block: (TypedArray) -> T
    ): T =
        context.obtainStyledAttributes(null, attrs, defStyleAttr, defStyleRes).run {
            // The block must not keep the TypedArray, because it is recycled right after the block
            // returns.
            block(this).also { recycle() }
        }

    /**
     * This is passed as a function reference so that withDefaultStyledAttributes reads the primary
     * tint from the tints set.
     */
    private object TintListReader {
        fun readTintList(arr: TypedArray): ColorStateList? =
            arr.getColorStateList(StyleableIds.primaryTint)
    }

    private object AltTintListReader {
        fun readTintList(arr: TypedArray): ColorStateList? =
            arr.getColorStateList(StyleableIds.secondaryTint)
    }
}
