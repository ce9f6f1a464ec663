/*
 * Builds a key from the primary name twice, so "x" gives "x_x".
 */
package app.config

class DualAKeyProvider(
    val config: PreferencesStore
) : () -> Any? {
    override fun invoke(): String = config.primaryName() + "_" + config.primaryName()
}
