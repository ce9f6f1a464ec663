package app.media.control

import R6.b_2
import R6.c_2
import app.renrorex.common.CommonApplication

object ProviderFactory : () -> b_2 {
	
	/**
	 * Each call builds a new b_2 from the application instance.
	 */
	override fun invoke() = CommonApplication.invoke().let(c_2::a)
}
