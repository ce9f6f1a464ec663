/*
 * Maps each filter string parsed from the owner's settings to a singleton by comparing it with
 * three resource strings; strings that match none add nothing.
 */
package app.editor

import app.db2.ZeroArgSingletonA
import app.db2.ZeroArgSingletonB
import app.db2.ZeroArgSingletonC
import app.items.TextTarget
import app.strings.ResourceStrings

/**
 * Converts filter strings into the corresponding singleton filter objects.
 */
class FilterOptionsProvider(
    private val owner: EditorRepository,
) : () -> List<Any> {
    override fun invoke(): List<Any> {
        val settings = owner.settings
        val result = mutableListOf<Any>()

        for (filter in TextTarget.parseFilters(settings)) {
            // Separate ifs rather than else-if: a string equal to several resource values adds
            // each of those singletons, and repeated filters add repeats.
            if (filter == ResourceStrings.getString("crop_right")) result.add(ZeroArgSingletonA)
            if (filter == ResourceStrings.getString("customize")) result.add(ZeroArgSingletonB)
            if (filter == ResourceStrings.getString("daylight")) result.add(ZeroArgSingletonC)
        }

        return result
    }
}
