/*
 * Builds a key from the secondary name twice, so "y" gives "y_y".
 */
package app.config

class DualDKeyProvider(val config: PreferencesStore) : () -> Any? {
    override fun invoke(): String {
        return config.secondaryName() + "_" + config.secondaryName()
    }
}
