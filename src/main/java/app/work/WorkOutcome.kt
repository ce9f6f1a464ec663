package app.work

/**
 * The consent state a task found: status 1 declined, 2 granted, anything else unknown; kind is the
 * consent kind (which prompt applies, see ConsentDialog and ConsentRegions).
 */
class WorkOutcome(private val status: Int, private val kind: Int) : NonInstantiable() {
    fun status(): Int = status

    fun kind(): Int = kind
}
