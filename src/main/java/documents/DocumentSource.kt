package documents

import android.content.Context
import android.content.ContextWrapper
import java.io.InputStream

/**
 * A document to import: its [name] (the file name it is stored under) and how to read it.
 */
class DocumentSource(
    context: Context,
    val name: String,
    private val opener: (Context) -> InputStream,
) : ContextWrapper(context.applicationContext) {

    fun openStream(): InputStream = opener(this)
}
