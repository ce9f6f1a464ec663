/*
 * Holds one key and its value, both as plain strings.
 */
package com.welnevo

internal data class KeyValueTableRow(val key: String, val value: String)
