// Stand-in for play-services-auth's GoogleSignIn (com.google.android.gms:play-services-auth, not served):
// only the call the app makes. It answers as a fresh device does: nobody has signed in.
package com.google.android.gms.auth.api.signin

import android.content.Context

object GoogleSignIn {
    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = null
}
