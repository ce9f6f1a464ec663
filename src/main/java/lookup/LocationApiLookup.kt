/*
 * Uses reflection to call a LocationServices method whose name comes from the owner and which
 * takes one Context, and passes the owner's context to it.
 */
package lookup

import android.content.Context
import com.google.android.gms.location.LocationServices

class LocationApiLookup(private val owner: LookupOwner) : () -> Any {
    override fun invoke(): Any {
        val method = LocationServices::class.java.getDeclaredMethod(owner.locationApiMethodName, Context::class.java)
        // The null receiver means the named method is called as a static method.
        return method.invoke(null, owner.context)
    }
}
