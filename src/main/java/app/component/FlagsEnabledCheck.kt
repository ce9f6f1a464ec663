/*
 * Shared serializable callable that yields true only when both the primary and secondary feature
 * flags are enabled, short-circuiting on primary.
 */
package app.component

import Ed.FeatureFlags

public class FlagsEnabledCheck(): Serializable, (() -> Any?) {
    override fun invoke(): Any? {
        val firstFlagEnabled = FeatureFlags.primaryFlag.value
        return firstFlagEnabled && FeatureFlags.secondaryFlag.value
    }

    companion object Companion {
        @JvmField
        val FLAGS_CHECK = FlagsEnabledCheck()
    }
}
