/*
 * Singleton data source exposing the lists and recordings sources, each created on first access.
 */
package app.sources2

import app.datasource.DataSource

object DataSources : DataSource(DataSourceConfig.create()) {


    val lists by lazy {
        source("lists")
    }

    val recordings by lazy {
        source("recordings")
    }

}
