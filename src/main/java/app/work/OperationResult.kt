package app.work

/**
 * Base of the results that carry a value or a failure (IntPairResult, FailureResult). The
 * constructor argument is unused; the Java subclasses pass null.
 */
abstract class OperationResult(@Suppress("UNUSED_PARAMETER") marker: Any?) : NonInstantiable()
