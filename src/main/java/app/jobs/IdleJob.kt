package app.jobs

import app.db.expand.AbstractExpandBase

/** Emitted by the VPN network flow when the network's capabilities change. */
object IdleJob : AbstractExpandBase()
