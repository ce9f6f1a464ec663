/*
 * Holds a failure's cause with flags marking it as retryable or fatal.
 */
package errors

data class FailureState(
    val error: Throwable,
    val retryable: Boolean,
    val fatal: Boolean,
) {
    /**
     * Calls Any.toString, which swaps the generated data-class text for the class name and hash.
     */
    override fun toString(): String = super.toString()
}
