package app.work

/**
 * Base of the results the background consent tasks hand back; only its subclasses are created.
 */
abstract class NonInstantiable
