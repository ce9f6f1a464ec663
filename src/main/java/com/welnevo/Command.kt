package com.welnevo

/**
 * A request the SDK carries out when it is run.
 */
internal interface Command {
    fun run()
}
