package utils

import android.util.Base64

/** The bytes as URL-safe Base64 text without line breaks or padding. */
fun ByteArray.encodeBase64(): String =
    Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
