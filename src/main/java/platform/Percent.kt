package platform

import kotlin.math.roundToInt

/** This value as a whole percentage of [max]: 0.5f of 1.0f gives 50, 7 of 15 gives 47. */
fun Number.roundedPercentOf(max: Number): Int =
    if (max.toFloat() <= 0f) 0 else (toFloat() * 100f / max.toFloat()).roundToInt()
