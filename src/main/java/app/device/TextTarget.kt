package app.device

/** The name of the elvatro settings store, read lazily by MetricsSource.lazyConfig. */
object TextTarget : () -> Any? {
    override fun invoke(): Any? = "settings"
}
