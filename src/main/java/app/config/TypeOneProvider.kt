/*
 * Touches PreferencesStore.instance, discards it, then returns KeyFactory.create(1).
 */
package app.config

val TypeOneProvider: () -> Any? = {
    PreferencesStore.instance
    KeyFactory.create(1)
}
