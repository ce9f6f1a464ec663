/*
 * Touches PreferencesStore.instance, discards it, then returns KeyFactory.create(4).
 */
package app.config

val TypeFourProvider: () -> Any? = {
    PreferencesStore.instance
    KeyFactory.create(4)
}
