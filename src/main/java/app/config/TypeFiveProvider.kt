/*
 * Touches PreferencesStore.instance, discards it, then returns KeyFactory.create(5).
 */
package app.config

val TypeFiveProvider: () -> Any? = {
    PreferencesStore.instance
    KeyFactory.create(5)
}
