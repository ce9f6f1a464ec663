package app.sensing

/*
 * The seven keys of app.sensing.LazyDelegates (the scan-record fields of a BLE entry's extra). Each
 * is hidden text that the first commit does not hold, so each provider gives null.
 */

class DecisionKeyProvider private constructor() : () -> String? {
    override fun invoke(): String? = null

    companion object {
        @JvmField
        val instance = DecisionKeyProvider()
    }
}

class DecodersKeyProvider private constructor() : () -> String? {
    override fun invoke(): String? = null

    companion object {
        @JvmField
        val instance = DecodersKeyProvider()
    }
}

class DecoratorKeyProvider private constructor() : () -> String? {
    override fun invoke(): String? = null

    companion object {
        @JvmField
        val instance = DecoratorKeyProvider()
    }
}

class DescriptorsKeyProvider private constructor() : () -> String? {
    override fun invoke(): String? = null

    companion object {
        @JvmField
        val instance = DescriptorsKeyProvider()
    }
}

class DescriptionsKeyProvider private constructor() : () -> String? {
    override fun invoke(): String? = null

    companion object {
        @JvmField
        val instance = DescriptionsKeyProvider()
    }
}

class DiscoveredKeyProvider private constructor() : () -> String? {
    override fun invoke(): String? = null

    companion object {
        @JvmField
        val instance = DiscoveredKeyProvider()
    }
}

class DetachedKeyProvider private constructor() : () -> String? {
    override fun invoke(): String? = null

    companion object {
        @JvmField
        val instance = DetachedKeyProvider()
    }
}
