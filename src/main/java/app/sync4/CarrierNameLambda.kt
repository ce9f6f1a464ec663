/*
 * Reads the network operator name from the telephony service; a missing service or any thrown
 * error gives null.
 */
package app.sync4

import android.content.Context
import android.telephony.TelephonyManager

class CarrierNameLambda(private val session: SyncRepository) : () -> String? {
    override fun invoke(): String? = runCatching {
        (session.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
    }.getOrNull()
}
