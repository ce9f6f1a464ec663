/*
 * Touches PreferencesStore.instance, discards it, then returns KeyFactory.create(3).
 */
package app.config

val TypeThreeProvider: () -> Any? = {
    PreferencesStore.instance
    KeyFactory.create(3)
}
