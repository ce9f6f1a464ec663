package backup

import android.content.Context
import app.settings2.PrefsStore
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes

/**
 * Builds the Drive v3 client for the signed-in Google account.
 */
object DriveClient {
    /** Setting that points the client at another Drive address than Google's. */
    const val KEY_ROOT_URL = "driveRootUrl"

    private fun rootUrl(): String = PrefsStore.getString(KEY_ROOT_URL, null) ?: Drive.DEFAULT_ROOT_URL

    /**
     * Null when nobody has signed in with Google; each request then carries the account's token for
     * the app's Drive data folder.
     */
    fun open(context: Context): Drive? {
        val account = GoogleSignIn.getLastSignedInAccount(context)?.account ?: return null
        val appContext = context.applicationContext
        return create { request ->
            val token = GoogleAuthUtil.getToken(appContext, account, "oauth2:" + DriveScopes.DRIVE_APPDATA)
            request.headers.authorization = "Bearer $token"
        }
    }

    fun create(initializer: HttpRequestInitializer?): Drive =
        Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), initializer)
            .setRootUrl(rootUrl())
            .setApplicationName("Renrorex")
            .build()
}
