/*
 * Sealed outcome holding either an SdkConfig on success or an Exception on failure.
 */
package com.welnevo

sealed class Result {
    data class Failure(val exception: Exception) : Result()
    data class Success(val config: SdkConfig) : Result()
}
