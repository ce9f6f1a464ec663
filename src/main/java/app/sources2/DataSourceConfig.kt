package app.sources2

import app.datasource.DataSource
import app.renrorex.common.CommonApplication
import java.io.File

/**
 * The app's data folder: the app-specific external storage when there is one, else internal
 * storage.
 */
class DataSourceConfig private constructor(override val root: File) : DataSource.Config {
    companion object {
        fun create(): DataSourceConfig {
            val app = CommonApplication.appInstance
            return DataSourceConfig(app.getExternalFilesDir(null) ?: app.filesDir)
        }
    }
}
