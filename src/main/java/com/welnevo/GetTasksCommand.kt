/*
 * A command whose run always throws IllegalStateException and never returns.
 */
package com.welnevo

internal data class GetTasksCommand(val serviceLocator: ServiceLocator) : Command {
    override fun run(): Nothing = throw IllegalStateException("This method not allowed for external flavour.")
}
