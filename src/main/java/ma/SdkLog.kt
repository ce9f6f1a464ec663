package ma

import android.content.Context
import android.util.Log

/**
 * The SDK's diagnostic log, kept in its own preference file so it can be wiped when consent is
 * withdrawn.
 */
class SdkLog {
    /** Told when a settings write is refused because the SDK is not enabled and has no consent. */
    class Handler {
        fun handle(context: Context) {
            write(context, "settings write refused: SDK not enabled")
        }
    }

    companion object {
        private const val FILE = "TUSDKLog"

        @JvmField
        var level: Int = LogLevel.WARNING.low

        /** 0 while the log is empty, 1 once something was written. */
        @JvmField
        var status: Int = 0

        @JvmField
        val handler = Handler()

        fun write(context: Context, message: String) {
            Log.println(level, "TUSdk", message)
            val prefs = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
            prefs.edit().putString(System.currentTimeMillis().toString(), message).apply()
            status = 1
        }

        fun clear(context: Context) {
            context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().commit()
            status = 0
        }
    }
}
