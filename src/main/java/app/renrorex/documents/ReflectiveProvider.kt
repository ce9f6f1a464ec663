/*
 * Queries and builds one provider class through reflection. isUriSupported calls the class's
 * static isUriSupported(Uri) and turns any exception into false. resolveDocument constructs the
 * class with a (Context, Uri) constructor, typed as TempFileWrapper. Exceptions from construction
 * are not caught here.
 */
package app.renrorex.documents

import android.content.Context
import android.net.Uri
import app.json.ReflectionUtils
import app.tempfile.TempFileWrapper

class ReflectiveProvider(private val providerClass: Class<*>) {

    // Calls the provider class's static isUriSupported(Uri)
    private fun queryUriSupport(uri: Uri): Boolean {
        val call = ReflectionUtils.MethodCall(static = null, methodName = "isUriSupported")
            .withArg(Uri::class.java, uri)
        val method = call.onTarget(providerClass)
        // A non-Boolean result makes this cast throw, which isUriSupported turns into false.
        return method.call() as Boolean
    }

    fun resolveDocument(context: Context, uri: Uri): TempFileWrapper {
        return ReflectionUtils.newInstance(
            className = providerClass.name,
            superClass = TempFileWrapper::class.java,
            paramTypes = PROVIDER_PARAM_TYPES,
            args = arrayOf(context, uri)
        )
    }

    fun isUriSupported(uri: Uri): Boolean {
        return try {
            queryUriSupport(uri)
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private val PROVIDER_PARAM_TYPES = arrayOf<Class<*>>(Context::class.java, Uri::class.java)
    }
}
