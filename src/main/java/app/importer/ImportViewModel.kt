/*
 * Creates one importer on the first startImport call, forwards its results into importResults and
 * cancels it when the view model is cleared.
 */
package app.importer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.renrorex.tasks.models.ImportResult
import app.renrorex.importer.BaseImporter

abstract class ImportViewModel : ViewModel() {
    private var importer: BaseImporter? = null

    val importResults = MutableLiveData<ImportResult>()

    private fun onImportResult(result: ImportResult) {
        importResults.setValue(result)
    }

    override fun onCleared() {
        super.onCleared()
        cancelImport()
    }

    fun cancelImport() = importer?.cancelImport()

    protected abstract fun createImporter(): BaseImporter

    protected fun startImport(block: BaseImporter.() -> Unit) {
        // Later calls return here, since importer is never reset to null.
        if (importer != null) {
            return
        }
        importer = createImporter().apply {
            setResultCallback(::onImportResult)
            block()
        }
    }
}
