package platform

import osinfo.OperatingSystem
import osinfo.PlatformKeys

/**
 * A platform filter 
 */
abstract class PlatformFilter(val platforms: MutableList<OperatingSystem> = mutableListOf()) {

    /**
     * Returns this so several platforms can be added in one chained expression.
     */
    public fun addPlatform(platform: OperatingSystem): PlatformFilter {
        this.platforms.add(platform)
        return this
    }

    /**
     * Picks a random key of the selected platforms, or of all platforms when none is selected
     */
    protected fun resolveKey(): String {
        val keys = mutableListOf<String>()
        // An empty selection stands for every platform, so all three key lists are collected.
        val isEmpty = this.platforms.isEmpty()

        if (isEmpty || this.platforms.contains(OperatingSystem.LINUX)) {
            keys.addAll(PlatformKeys.linuxKeys());
        }
        if (isEmpty || this.platforms.contains(OperatingSystem.MACOS)) {
            keys.addAll(PlatformKeys.macosKeys());
        }
        if (isEmpty || this.platforms.contains(OperatingSystem.WINDOWS)) {
            keys.addAll(PlatformKeys.windowsKeys());
        }

        // A new key is drawn on each call; random() throws NoSuchElementException if the collected
        // list is empty.
        return keys.random();
    }

    /**
     * Computes the transformation
     *
     * @return The result
     */
    public fun resolve(): String {
        return transform(resolveKey())
    }

    /**
     * @param key The platform specific name
     * @return The transformed filter name
     */
    protected abstract fun transform(key: String): String
}
