package app.db.state

/** Emitted by the cellular network flow when the network is lost. */
object NullState : DefaultState
