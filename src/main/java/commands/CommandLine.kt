package commands

import arguments.CommandArgument

/**
 * The arguments in order, each as `-name` followed by its value.
 */
fun toStrings(arguments: List<CommandArgument>): List<String> =
    arguments.flatMap { listOf("-${it.name}", it.value) }
