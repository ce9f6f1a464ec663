/*
 * Touches PreferencesStore.instance, discards it, then returns KeyFactory.create(2).
 */
package app.config

val TypeTwoProvider: () -> Any? = {
    PreferencesStore.instance
    KeyFactory.create(2)
}
