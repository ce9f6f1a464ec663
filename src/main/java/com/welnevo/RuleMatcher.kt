package com.welnevo

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Responsible for evaluating whether a given [Recipe] matches the current device state.
 *
 * @param metricsProvider Used to map raw [JobResult2] objects into readable key-value metrics for comparison.
 */
internal class RuleMatcher(private val metricsProvider: ReportJsonBuilder) {

    /**
     * Primary entry point for rule evaluation.
     *
     * This method:
     * 1. Checks if the [jobResults] list is empty.
     * 2. Verifies that the recipe contains rules.
     * 3. Requires the number of [jobResults] whose job type appears in the rules to equal the number of
     *    distinct job types referenced by the rules; otherwise nothing is evaluated.
     * 4. Unwraps [GroupTrigger] job results (if present) to get the metrics provider to score against
     * 5. Calculates an AND score (all true) and an OR score (any true).
     * 6. Returns the [AssistantResult] if evaluation passes (both scores when both exist, otherwise the one present).
     *
     * @param recipe The rules to evaluate against
     * @param jobResults The current device activity/measurement data to evaluate
     * @return An [AssistantResult] if the rules match, or null otherwise.
     */
    fun matchRules(recipe: Recipe, jobResults: List<JobResult2>): AssistantResult? {
        if (jobResults.isEmpty()) return null

        if (recipe.orFields.isEmpty() && recipe.andFields.isEmpty()) return null

        // Helper to deduplicate conditions based on the job type (the part of the key before the first '.'),
        //  keeping the first condition of each type.
        fun deduplicateConditions(conditions: List<Condition>): List<Condition> {
            val seen = HashSet<String>()
            return conditions.filter { condition ->
                val type = condition.key.split(".")[0]
                // add() returns false for a type already seen, so only the first condition of each
                // type survives the filter.
                seen.add(type)
            }
        }

        val filterAndFields = deduplicateConditions(recipe.andFields)
        val filterOrFields = deduplicateConditions(recipe.orFields)

        // Create a LinkedHashSet to preserve order and guarantee uniqueness
        val uniqueConditions = LinkedHashSet<Condition>()

        // Add all AND fields first
        uniqueConditions.addAll(filterAndFields)

        // Add OR fields, skipping any equal to those already in AND fields
        uniqueConditions.addAll(filterOrFields)

        // The AND and OR lists are deduplicated again by type after merging, so a job type
        // referenced in both lists is expected only once.
        val conditions = deduplicateConditions(uniqueConditions.toList())

        val expectedJobTypes = conditions
            .map { condition -> condition.key.split(".")[0].uppercase() }

        val matchingResultsCount = jobResults.count { result ->
            result.jobType() in expectedJobTypes
        }

        // Each result whose type appears in the rules counts once, so with rule types [WIFI, CELL]
        // the results WIFI, CELL pass, but WIFI, CELL, CELL give 3 ≠ 2 and nothing is evaluated.
        if(matchingResultsCount != expectedJobTypes.size) return null


        var isOrCoreRank : Boolean? =null
        var isAndCoreRank : Boolean? =null
        for (result in jobResults) {
            // Unwrap GroupTrigger if needed
            val target = if (result is GroupTrigger) {
                // A member with an enabled subscription is preferred; first() throws
                // NoSuchElementException if members is empty.
                result.members.firstOrNull { it.subscription?.enabled == true } ?: result.members.first()
            } else {
                result
            }
            val currentMetrics = metricsProvider.mapRecord(target)

            // Calculate AND Score
            for (condition in recipe.andFields) {
                // Destructuring a List takes elements 0 and 1, so a key with no '.' throws
                // IndexOutOfBoundsException.
                val (jobType, key) = condition.key.split(".")

                var jobMatches =  false
                // Rule keys are compared uppercased against the outer result's type, even when
                // metrics come from an unwrapped GroupTrigger member. All AND conditions are
                // scored here, not only the deduplicated ones.
                jobMatches = result.jobType() == jobType.uppercase()

                if(jobMatches) {
                    var value: Any? = currentMetrics[key]
                    var condition: Condition = condition

                    if (key.equals("CELLS_INFO", ignoreCase = true)) {
                        // Expects a four-part key whose third part is the network type and fourth
                        // the field, such as "<TYPE>.CELLS_INFO.GSM.rx_level".
                        val resolved = resolveCellsInfo(condition.key.split("."), value, condition)
                        value = resolved.second; condition = resolved.first
                    }
                    if (key.equals("http_head_latency", ignoreCase = true)) {
                        val resolved =
                            resolveHttpHeadLatency(condition.key.split("."), value, condition)
                        value = resolved.second; condition = resolved.first
                    }

                    val isSuccess = evaluateCondition(condition, value)

                    // The first applicable condition seeds the score; later ones are combined into
                    // it.
                    if (isAndCoreRank == null)
                        isAndCoreRank = isSuccess
                    else
                        isAndCoreRank = isAndCoreRank && isSuccess
                }
            }

            // Calculate OR Score
            for (condition in recipe.orFields) {
                val (jobType, key) = condition.key.split(".")

                var jobMatches =  false
                jobMatches = result.jobType() == jobType.uppercase()

                if(jobMatches) {
                    var value: Any? = currentMetrics[key]
                    var condition: Condition = condition

                    if (key.equals("CELLS_INFO", ignoreCase = true)) {
                        val resolved = resolveCellsInfo(condition.key.split("."), value, condition)
                        value = resolved.second; condition = resolved.first
                    }
                    if (key.equals("http_head_latency", ignoreCase = true)) {
                        val resolved =
                            resolveHttpHeadLatency(condition.key.split("."), value, condition)
                        value = resolved.second; condition = resolved.first
                    }

                    val isSuccess = evaluateCondition(condition, value)

                    if (isOrCoreRank == null)
                        isOrCoreRank = isSuccess
                    else
                        isOrCoreRank = isOrCoreRank || isSuccess
                }

            }

        }


        // If no condition applied to any result, both scores stay null and the recipe does not
        // match.
        var allPass = isOrCoreRank
        if (isOrCoreRank == null && isAndCoreRank != null)
            allPass = isAndCoreRank
        else if (isAndCoreRank != null)
            // When both kinds of condition applied, both scores must be true.
            allPass = isAndCoreRank == true && isOrCoreRank == true

        return if (allPass == true) recipe.assistantResult else null

    }

    companion object {
        /**
         * Resolves a field of the registered cell of the given network type from the nested cells json.
         * If the registered cell is found, the condition is rewritten to the target field; if its value
         * cannot be read, the original value is kept.
         */
        private fun resolveCellsInfo(
            keys: List<String>,
            rawValue: Any?,
            condition: Condition
        ): Pair<Condition, Any?> {
            try {
                val networkType = keys[2] // Target network_type (e.g. "GSM")
                val targetField = keys[3] // Target field (e.g. "rx_level")

                // A null raw value becomes the string "null", which JSONArray rejects with a
                // JSONException, so the original pair is returned.
                val jsonArray = JSONArray(rawValue.toString())
                for (i in 0 until jsonArray.length()) {
                    val cell = JSONObject(jsonArray.get(i).toString())
                    // A cell missing "registered" or "type" throws JSONException, abandoning the
                    // search and keeping the original pair. The first registered cell of the
                    // matching type wins.
                    if (cell.getBoolean("registered") && cell.getString("type") == networkType) {
                        val resolvedCondition = Condition(targetField, condition.operator, condition.value)
                        // If the field is absent, the rewritten condition is compared against the
                        // whole raw cells string.
                        var resolvedValue: Any? = rawValue
                        try {
                            resolvedValue = cell.get(targetField)
                        } catch (_: IndexOutOfBoundsException) {
                        } catch (_: JSONException) {
                        }
                        return Pair(resolvedCondition, resolvedValue)
                    }
                }
            } catch (_: IndexOutOfBoundsException) {
            } catch (_: JSONException) {
            }
            return Pair(condition, rawValue)
        }

        /**
         * Resolves the target endpoint latency when evaluating an http head result.
         * This will extract key/value pairs from nested json
         * If it cannot resolve the nested json, simply keep the original key/value pair.
         *
         * Example key: "HTTPHEAD.2.latency" with operator "<" and value 200
         *
         * @return the condition for the target field together with the value of the endpoint whose
         * endpoint_type equals {2}. if it cannot resolve, then simply pass on the original
         */
        private fun resolveHttpHeadLatency(
            keys: List<String>,
            rawValue: Any?,
            condition: Condition
        ): Pair<Condition, Any?> {
            var resolvedValue: Any? = rawValue
            var resolvedCondition: Condition = condition

            try {
                // A non-numeric endpoint part throws NumberFormatException, which keeps the
                // original key and value.
                val endpointId = keys[2].toInt()   // Target endpoint from rule
                val targetField = keys[3]

                val jsonArray = JSONArray(rawValue.toString())
                for (i in 0 until jsonArray.length()) {
                    val dataAtIndex = jsonArray.get(i) as JSONObject
                    if (dataAtIndex.get("endpoint_type") as Int == endpointId) {
                        // Only the first endpoint whose endpoint_type matches is used.
                        resolvedValue = dataAtIndex.get(targetField)
                        resolvedCondition = Condition(targetField, condition.operator, condition.value)
                        break
                    }
                }
            } catch (_: IndexOutOfBoundsException) {
            } catch (_: JSONException) {
            } catch (_: NumberFormatException) {
            }

            return Pair(resolvedCondition, resolvedValue)
        }

        /**
         * Evaluates the alert condition against the actual metric value from the current device state.
         *
         * @param condition The rule logic: key, operator, and target value.
         * @param actualValue The real-time value from the device. Can be any type (String, Int, Boolean, etc.)
         *                    The method uses `.toString()` for comparison to handle type mismatches
         *                    (e.g., comparing String "NR" vs String "NR" or "5" vs 5).
         */
        private fun evaluateCondition(condition: Condition, actualValue: Any?): Boolean {

            // A missing metric fails every operator, including "!=".
            if (actualValue == null) return false

            return when (condition.operator) {
                "=" -> actualValue.toString() == condition.value.toString()
                "!=" -> actualValue.toString() != condition.value.toString()
                ">", "<" -> {
                    var actualNumValue: Int? = null
                    var actualFloatValue: Float? = null
                    var conditionNumValue: Int? = null
                    var conditionFloatValue: Float? = null

                    // "5" parses as Int; "5.0" fails toIntOrNull and is read as Float.
                    if (actualValue.toString().toIntOrNull() != null)
                        actualNumValue = actualValue.toString().toIntOrNull()
                    else if (actualValue.toString().toFloatOrNull() != null)
                        actualFloatValue = actualValue.toString().toFloatOrNull()

                    if (condition.value?.toString()?.toIntOrNull() != null)
                        conditionNumValue = condition.value.toString().toIntOrNull()
                    else if (condition.value?.toString()?.toFloatOrNull() != null)
                        conditionFloatValue = condition.value.toString().toFloatOrNull()

                    // An Int on one side and a Float on the other fall through both branches to
                    // false, so an actual value of 5 against "> 4.5" fails while 5.0 against ">
                    // 4.5" passes.
                    if (actualNumValue != null && conditionNumValue != null)
                        when (condition.operator) {
                            ">" -> actualNumValue!! > conditionNumValue!!
                            "<" -> actualNumValue!! < conditionNumValue!!
                            else -> false
                        }
                    else if (actualFloatValue != null && conditionFloatValue != null)
                        when (condition.operator) {
                            ">" -> actualFloatValue!! > conditionFloatValue!!
                            "<" -> actualFloatValue!! < conditionFloatValue!!
                            else -> false
                        }
                    else
                        false
                }

                "in", "contained" -> {
                    // This tests whether the actual value contains the rule value, so an actual
                    // "LTE,NR" matches the rule value "NR".
                    actualValue.toString().contains(condition.value.toString())
                }

                else -> false
            }
        }

    }
}
