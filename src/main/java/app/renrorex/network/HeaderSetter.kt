package app.renrorex.network

import vf.C_2

object HeaderSetter : (C_2.a_2, String, String) -> Unit {
    operator override fun invoke(
        key: C_2.a_2,
        path: String,
        value: String
    ) {
        // Argument order is passed through unchanged.
        key.a(
            path,
            value,
        )
    }
}
