/*
 * Singleton EPG data source whose lists and epg sources are each created on first access.
 */
package app.sources2

import app.datasource.DataSource

object EpgSources : DataSource(EpgSourceConfig.create()) {

    val listsCache by lazy {
        source("lists")
    }
    private val epgCache by lazy {
        source("epg")
    }

}
