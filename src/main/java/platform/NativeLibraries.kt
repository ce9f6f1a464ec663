package platform

import android.content.Context

/** Loads a native library shipped with the app, by its name without "lib" and ".so". */
fun loadNativeLibrary(context: Context, name: String) = System.loadLibrary(name)
