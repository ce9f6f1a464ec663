/*
 * Immutable value holding a nullable id and a nullable start time.
 */
package com.welnevo

data class DeviceConnectionCoreResult(
  val id: String?,
  val startTime: Long?
)
