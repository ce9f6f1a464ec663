/*
 * Casts the argument to CellIdentityLte and returns its nullable mncString; any other type throws.
 */
package app.cell

import android.telephony.CellIdentityLte

internal object LteMncText : (Any?) -> String? {
    override fun invoke(value: Any?): String? = (value as CellIdentityLte).mncString
}
