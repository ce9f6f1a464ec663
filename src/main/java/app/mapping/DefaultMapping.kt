package app.mapping

import app.db.state.DefaultState

/** Emitted by the VPN network flow when the network is lost. */
object DefaultMapping : DefaultState
