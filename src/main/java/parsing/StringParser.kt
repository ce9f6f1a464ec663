package parsing

object StringParser {
    /**
     * Creates an instance of the class named [className] through its no-argument constructor, as
     * a [type]; throws when the class cannot be loaded, created or cast.
     */
    @JvmStatic
    fun <T> parse(className: String, type: Class<T>): T =
        type.cast(Class.forName(className).getDeclaredConstructor().newInstance())
}
