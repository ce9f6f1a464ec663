/*
 * Casts the argument to CellIdentityTdscdma and returns its nullable mncString; any other type
 * throws.
 */
package app.cell

import android.telephony.CellIdentityTdscdma

internal object TdscdmaMncText : (Any?) -> String? {
    override fun invoke(value: Any?): String? = (value as CellIdentityTdscdma).mncString
}
