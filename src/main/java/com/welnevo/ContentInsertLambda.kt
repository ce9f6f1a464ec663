/*
 * Packs a fixed URI and values into a function that inserts them through a provider client, or
 * returns null if the client is null.
 */
package com.welnevo

import android.content.ContentProviderClient
import android.content.ContentValues
import android.net.Uri

internal class ContentInsertLambda(
    private val uri: Uri,
    private val values: ContentValues
) : (ContentProviderClient?) -> Uri? {
    override fun invoke(client: ContentProviderClient?): Uri? {
        return client?.insert(uri, values)
    }
}
