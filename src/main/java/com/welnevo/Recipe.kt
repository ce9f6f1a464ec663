/*
 * Pairs a recipe type and name with two field-name lists and an AssistantResult.
 */
package com.welnevo

internal data class Recipe(
    val type: String,
    val recipeName: String,
    val andFields: List<String> = emptyList(),
    val orFields: List<String> = emptyList(),
    val assistantResult: AssistantResult
) {
    /**
     * This secondary constructor fixes type to "field_based", and both list arguments default to
     * empty.
     */
    internal constructor(
        recipeName: String,
        andFields: List<String> = emptyList(),
        orFields: List<String> = emptyList(),
        assistantResult: AssistantResult
    ) : this(
        type = "field_based",
        recipeName = recipeName,
        andFields = andFields,
        orFields = orFields,
        assistantResult = assistantResult
    )
}
