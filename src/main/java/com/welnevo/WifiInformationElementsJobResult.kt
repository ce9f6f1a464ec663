/*
 * Job result that writes its Wi-Fi information elements string into a JSON object only when that
 * string is present.
 */
package com.welnevo

import org.json.JSONObject

internal data class WifiInformationElementsJobResult(
    override val id: Long,
    override val taskId: Long,
    override val taskName: String,
    override val timeOfResult: Long,
    override val dataEndpoint: String,
    override val jobType: String,
    val wifiInformationElements: String?
) : JobResult2() {

    override fun appendToJson(json: JSONObject) {
        // When the value is null no key is written, so the JSON lacks the field instead of holding
        // null.
        wifiInformationElements?.let {
            json.put("wifi_information_elements", it)
        }
    }
}
