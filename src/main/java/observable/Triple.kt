/*
 * Immutable three-value holder with data-class equality, copy and component destructuring.
 */
package observable

public data class Triple<out A, out B, out C>(
    val first: A,
    val second: B,
    val third: C,
)
