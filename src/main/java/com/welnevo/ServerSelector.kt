package com.welnevo

/**
 * Picks the server a throughput test runs against.
 */
class ServerSelector {
    companion object {
        /** The first configured server; none when the config names no server. */
        fun <T> select(servers: List<T>): T? = servers.firstOrNull()
    }
}
