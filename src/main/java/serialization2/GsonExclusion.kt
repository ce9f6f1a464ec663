package serialization2

import annotations.JsonField
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Excludes certain fields from Gson serialization when [serializeGroups] is false.
 *
 * @param serializeGroups If false, the "groups" and "stations" fields are excluded from serialization.
 */
class GsonExclusion(private val serializeGroups: Boolean) : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        // With group serialization on, no field is ever skipped.
        if (serializeGroups) return false
        val annotation = f.getAnnotation(JsonField::class.java)
        // A field is matched by its JsonField name when annotated, otherwise by its declared name.
        val name = annotation?.value ?: f.name
        return name in EXCLUDED_FIELDS
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false

    companion object {
        private val EXCLUDED_FIELDS = listOf("groups", "stations")
    }
}
