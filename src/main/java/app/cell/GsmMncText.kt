/*
 * Casts the argument to CellIdentityGsm and returns its nullable mncString; any other type throws.
 */
package app.cell

import android.telephony.CellIdentityGsm

internal object GsmMncText : (Any?) -> String? {
    override fun invoke(value: Any?): String? = (value as CellIdentityGsm).mncString
}
