// Stand-in for play-services-auth's GoogleSignInAccount (not served): the signed-in Google account.
package com.google.android.gms.auth.api.signin

import android.accounts.Account

class GoogleSignInAccount(val account: Account?)
