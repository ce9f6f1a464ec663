/*
 * Touches PreferencesStore.instance, discards it, then returns KeyFactory.create(6).
 */
package app.config

val TypeSixProvider: () -> Any? = {
    PreferencesStore.instance
    KeyFactory.create(6)
}
