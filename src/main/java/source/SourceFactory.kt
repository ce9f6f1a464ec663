package source

import setup.ConfigBuilder

/** Holds the configuration the SDK's start was given (set by AudioContentProvider before anything else). */
class SourceFactory(val config: ConfigBuilder)
