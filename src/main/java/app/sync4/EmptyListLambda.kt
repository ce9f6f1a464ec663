/*
 * Ignores its input list and returns whatever T_2.d() gives.
 */
package app.sync4

import kotlin.collections.T_2

object EmptyListLambda : Function1<List<Equalized>, List<StreamRule>> {
    override fun invoke(p1: List<Equalized>) = T_2.d()
}
