package location

/**
 * The word parts the SDK joins into provider and key names (DefaultProviderKeyProvider and the
 * other *KeyProvider classes). The parts are hidden text that the first commit does not hold; this
 * class holds none of them, so the default provider name is empty and matches no platform provider.
 */
class TextParts {
    fun providerWord(): String = ""
}
