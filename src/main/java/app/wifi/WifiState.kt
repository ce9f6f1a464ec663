package app.wifi

import app.db.state.DefaultState

/** Emitted by the Wi-Fi network flow when the network is lost. */
object WifiState : DefaultState
