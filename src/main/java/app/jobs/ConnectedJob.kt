package app.jobs

import app.db.expand.AbstractExpandBase

/** Emitted by the Wi-Fi network flow when the network's capabilities change. */
object ConnectedJob : AbstractExpandBase()
