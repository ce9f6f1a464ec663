// Stand-in for play-services-auth-base's GoogleAuthUtil (not served): an OAuth token for an account.
// No Google account service runs here, so no token can be had.
package com.google.android.gms.auth

import android.accounts.Account
import android.content.Context
import java.io.IOException

object GoogleAuthUtil {
    @JvmStatic
    @Throws(IOException::class)
    fun getToken(context: Context, account: Account, scope: String): String =
        throw IOException("No Google account service on this device")
}
