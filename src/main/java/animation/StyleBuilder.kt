package animation

import android.content.res.Resources
import android.content.res.TypedArray
import androidx.annotation.StyleableRes
import icons.AnimationRegistry
import icons.StyleParams
import styling.sizeExtra
import styling.text
import styling.textColor

/**
 * Builder for composing [StyleParams] instances from an XML [TypedArray].
 *
 * @param resources The resources used for creating new instances.
 * @param theme The theme used for creating new instances.
 * @param typedArray The [TypedArray] from which attribute values will be read.
 * @param textRes Index of the text attribute.
 * @param textColorRes Index of the text color dimension attribute.
 * @param iconTintRes Index of the icon tint color state list.
 * @param sizeRes Index of the size attribute.
 * @param paddingRes Index of the padding attribute.
 * @param paddingEndRes Index of the padding end attribute.
 * @param tintAttrRes Index of the outline tint color state list.
 * @param alphaRes Index of the alpha attribute.
 * @param backgroundRes Index of the background tint color state list.
 * @param sizeExtraRes Index of the extra size attribute.
 * @param colorRes Index of the color state list attribute.
 * @param shadowRes Index of the shadow attribute.
 * @param shadowColorRes Index of the shadow color attribute.
 * @param shadowRadiusRes Index of the shadow radius attribute.
 * @param textColorIndex Index of the text color index attribute.
 * @param animationRes Index of the animation color attribute.
 * @param processorsRes Index of the "|"-separated animation processor tags.
 * @param booleanRes Index of the boolean flag attribute.
 */
internal class StyleBuilder(
    private val resources: Resources,
    private val theme: Resources.Theme,
    private val typedArray: TypedArray,
    @StyleableRes private var textRes: Int = 0,
    @StyleableRes private var textColorRes: Int = 0,
    @StyleableRes private var iconTintRes: Int = 0,
    @StyleableRes private var sizeRes: Int = 0,
    @StyleableRes private var paddingRes: Int = 0,
    @StyleableRes private var paddingEndRes: Int = 0,
    @StyleableRes private var tintAttrRes: Int = 0,
    @StyleableRes private var alphaRes: Int = 0,
    @StyleableRes private var backgroundRes: Int = 0,
    @StyleableRes private var sizeExtraRes: Int = 0,
    @StyleableRes private var colorRes: Int = 0,
    @StyleableRes private var shadowRes: Int = 0,
    @StyleableRes private var shadowColorRes: Int = 0,
    @StyleableRes private var shadowRadiusRes: Int = 0,
    @StyleableRes private var textColorIndex: Int = 0,
    @StyleableRes private var animationRes: Int = 0,
    @StyleableRes private var processorsRes: Int = 0,
    @StyleableRes private var booleanRes: Int = 0
) {
    /**
     * Builds a new [StyleParams] using values read from the [TypedArray] provided in the constructor.
     */
    fun build(): StyleParams {
        return internalBuild(null, includePadding = false, copyStyle = true)
    }

    /**
     * Builds [StyleParams] using values read from the [TypedArray] provided in the constructor.
     *
     * If [builderStyle] is provided, the read values are applied on a copy of it;
     * otherwise, the values are applied to a new instance.
     */
    fun buildWith(builderStyle: StyleParams?): StyleParams {
        return internalBuild(builderStyle, includePadding = false, copyStyle = true)
    }

    /**
     * Builds [StyleParams] using values read from the [TypedArray] provided in the constructor.
     *
     * If [builderStyle] is provided, the read values are applied directly to it without copying;
     * otherwise, the values are applied to a new instance.
     */
    fun buildInPlace(builderStyle: StyleParams?): StyleParams {
        return internalBuild(builderStyle, includePadding = false, copyStyle = false)
    }

    /**
     * Builds a new [StyleParams] like [build], creating a fresh instance if none was produced.
     */
    fun buildNonNull(): StyleParams {
        return internalBuild(null, includePadding = false, copyStyle = true).resolve(resources, theme)
    }

    private fun internalBuild(
        builderStyle: StyleParams?,
        includePadding: Boolean,
        copyStyle: Boolean
    ): StyleParams {
        // Copy happens before resolving, so buildWith leaves the caller's style untouched; a null
        // style yields a fresh instance.
        val builder = (if (copyStyle) builderStyle?.copy() else builderStyle).resolve(resources, theme)
        builder.applyStyle {
            // Absent attributes are left unapplied, so any value already on builderStyle survives.
            val iconText = typedArray.getString(textRes)
            // An empty string counts as absent and does not clear existing text.
            if (!iconText.isNullOrEmpty()) {
                text(iconText)
            }

            typedArray.getColorStateList(iconTintRes)?.let {
                tint(it)
            }
            typedArray.getDimensionOrNull(textColorRes)?.let {
                textColor(it)
            }
            typedArray.getDimensionOrNull(sizeRes)?.let {
                size(it)
            }
            if (includePadding) {
                typedArray.getDimensionOrNull(paddingRes)?.let {
                    padding(it)
                }
                typedArray.getDimensionOrNull(paddingEndRes)?.let {
                    paddingEnd(it)
                }
            }
            typedArray.getColorStateList(tintAttrRes)?.let {
                outlineTint(it)
            }
            typedArray.getDimensionOrNull(alphaRes)?.let {
                alpha(it)
            }
            typedArray.getColorStateList(backgroundRes)?.let {
                backgroundTint(it)
            }
            typedArray.getDimensionOrNull(sizeExtraRes)?.let {
                sizeExtra(it)
            }
            typedArray.getColorStateList(colorRes)?.let {
                color(it)
            }
            typedArray.getDimensionOrNull(shadowRes)?.let {
                shadow(it)
            }
            // These four are read first because the effects block applies only when all are
            // present.
            val shadowColorTint = typedArray.getDimensionOrNull(shadowColorRes)
            val shadowRace = typedArray.getDimensionOrNull(shadowRadiusRes)
            val textColor = typedArray.getDimensionOrNull(textColorIndex)
            // Int.MIN_VALUE marks a missing color, so a color whose value equals it also reads as
            // absent.
            val animationColor = typedArray.getColor(animationRes, Int.MIN_VALUE)
            // A partial set, such as three of four, applies no effects at all.
            if (shadowColorTint != null && shadowRace != null && textColor != null && animationColor != Int.MIN_VALUE) {
                effects {
                    shadowColor(shadowColorTint)
                    shadowRadius(shadowRace)
                    textColorIndex(textColor)
                    animation(animationColor)
                }
            }

            // Always applied: a missing attribute sets false, overwriting any flag on
            // builderStyle.
            flag(typedArray.getBoolean(booleanRes, false))
        }

        // Processors are applied last, and the result may be the object returned by toAnimated
        // rather than builder itself.
        return builder.parseAndSetAnimationBuilder(typedArray, processorsRes)
    }

    private fun StyleParams?.resolve(resources: Resources, theme: Resources.Theme): StyleParams {
        return this ?: StyleParams(resources, theme)
    }

    private fun TypedArray.getDimensionOrNull(@StyleableRes res: Int): Int? {
        // -1 marks a missing attribute, so a dimension resolving to exactly -1 px is also treated
        // as absent.
        val value = getDimensionPixelSize(res, -1)
        return if (value == -1) null else value
    }

    private fun StyleParams.parseAndSetAnimationBuilder(
        typedArray: TypedArray,
        @StyleableRes styleIdRes: Int
    ): StyleParams {
        // A missing or blank string returns this unchanged.
        return typedArray.getString(styleIdRes)
            ?.takeIf { !it.isBlank() }
            ?.split("\\|".toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.mapNotNull {
                // Unknown tags are dropped; "fade|spin|" yields up to two processors, since the
                // trailing empty piece is removed. If no tag is known, the list is empty but not
                // null, so toAnimated still runs with no processors.
                AnimationRegistry.findProcessor(it)
            }?.let {
                toAnimated().processors(*it.toTypedArray())
            } ?: this
    }

    companion object
}
