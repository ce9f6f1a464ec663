/*
 * Data holder for analytics request settings that also serves as a SettingsSource. The headers
 * property is marked @Transient, and toString comes from BaseSettings rather than the data class.
 */
package app.config

import app.attestation.BaseSettings
import app.data.SettingsSource
import app.http.Headers

data class AnalyticsSettings(
    val segments: List<String>,
    val contentId: String?,
    val source: String,
    val locale: String?,
    val region: String,
    val version: String,
    val count: Int,
    val label: String,
    val url: String,
    val options: List<String>,
    val token: String,
    @Transient val headers: Headers,
) : BaseSettings(0), SettingsSource {
    override fun toString(): String = super.toString()
}
