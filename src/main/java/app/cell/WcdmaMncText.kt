/*
 * Casts the argument to CellIdentityWcdma and returns its nullable mncString; any other type
 * throws.
 */
package app.cell

import android.telephony.CellIdentityWcdma

internal object WcdmaMncText : (Any?) -> String? {
    override fun invoke(value: Any?): String? = (value as CellIdentityWcdma).mncString
}
