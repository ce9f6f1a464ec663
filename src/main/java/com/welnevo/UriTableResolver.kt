package com.welnevo

import android.content.Context
import android.net.Uri

/**
 * Maps SdkContentProvider URIs (content://<package>.welnevo.sdkprovider/<table>) to the SDK's
 * tables.
 */
class UriTableResolver(context: Context) {
    val authority: String = context.packageName + AUTHORITY_SUFFIX

    /**
     * Null for another authority or a table the SDK does not have.
     */
    fun getTableName(uri: Uri): String? {
        if (uri.authority != authority) return null
        val table = uri.pathSegments.firstOrNull() ?: return null
        return TABLES.firstOrNull { it.getTableName() == table }?.getTableName()
    }

    fun uriFor(tableName: String): Uri = Uri.Builder().scheme("content").authority(authority).appendPath(tableName).build()

    companion object {
        const val AUTHORITY_SUFFIX = ".welnevo.sdkprovider"

        val TABLES: List<DatabaseTable> = listOf(JobResultsTable(), TaskStatsTable())
    }
}
