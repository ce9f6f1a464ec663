/*
 * Turns a File into a shareable Uri. On Android N and later it asks the androidx FileProvider for
 * a content URI under the authority built by getAuthority. If the file lies outside the provider's
 * paths, it falls back to a plain file URI. Below N it always returns the file URI.
 */
package app.renrorex

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import java.io.File

class FileProvider : androidx.core.content.FileProvider() {
    companion object UriHelper {
        private fun buildUri(context: Context, file: File): Uri {
            return try {
                androidx.core.content.FileProvider.getUriForFile(context, getAuthority(context), file)
            } catch (e: IllegalArgumentException) {
                // The file is outside the provider's paths: relax StrictMode so a file:// URI can be used
                StrictMode.setVmPolicy(createVmPolicy())
                Uri.fromFile(file)
            }
        }

        /**
         * A builder with no detect calls yields a policy that checks nothing, and setVmPolicy
         * applies it to the whole process.
         */
        private fun createVmPolicy(): StrictMode.VmPolicy {
            return StrictMode.VmPolicy.Builder().build()
        }

        fun getAuthority(context: Context): String {
            // For a package name of a.b this returns a.b.fileprovider.
            return String.format("%s.fileprovider", context.packageName)
        }

        fun toUri(context: Context, file: File): Uri {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                buildUri(context, file)
            } else {
                Uri.fromFile(file)
            }
        }
    }
}
