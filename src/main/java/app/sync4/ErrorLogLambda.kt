/*
 * Wraps ErrorLogger.log as a one-argument function from Throwable to Unit.
 */
package app.sync4

import app.config.ErrorLogger

object ErrorLogLambda : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = ErrorLogger.log(p1)
}
